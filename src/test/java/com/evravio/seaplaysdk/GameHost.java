/*
 * Shared test helpers. start resets SDKManager, builds MainActivity through to its resumed state,
 * calls SDKManager.Init and runs the main looper. await runs the looper repeatedly until the game
 * receives a named message.
 */
package com.evravio.seaplaysdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evravio.seaplaysdk.manager.SDKManager;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * Unity's part in the tests: starts the game's activity as a new process would and waits for the game's messages.
 */
public class GameHost {

	static MainActivity start(String orderUrl) throws Exception {
		System.setProperty("orderUrl", orderUrl);
		Field instance = SDKManager.class.getDeclaredField("_instance"); // 新进程，重新创建
		instance.setAccessible(true);
		instance.set(null, null);
		UnityPlayer.messages.clear();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		SDKManager.getInstance().Init();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 等待游戏收到该消息，返回其内容 */
	static String await(String method) throws InterruptedException {
		// Up to 500 rounds of idling plus 10 ms sleeps, about five seconds. The payload (element
		// 2) of the first matching message is returned and stays in the list.
		for (int i = 0; i < 500; i++) {
			idle();
			for (String[] message : UnityPlayer.messages) {
				if (message[1].equals(method))
					return message[2];
			}
			Thread.sleep(10);
		}
		throw new AssertionError("the game did not receive " + method);
	}
}
