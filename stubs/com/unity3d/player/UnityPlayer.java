/*
 * Stand-in for Unity's player (the engine is not rebuilt): it keeps the game's activity,
 * and UnitySendMessage delivers to the game's side by printing each message and keeping it
 * for the example and the tests to read.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	public static Activity currentActivity;
	public static final List<String[]> messages = new ArrayList<String[]>();

	public static void UnitySendMessage(String gameObject, String method, String message) {
		System.out.println(gameObject + "." + method + "(" + message + ")");
		messages.add(new String[] { gameObject, method, message });
	}
}
