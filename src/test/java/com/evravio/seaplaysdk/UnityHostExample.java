package com.evravio.seaplaysdk;

import com.evravio.seaplaysdk.manager.SDKManager;
import com.sy.framework.platform.SYSDKPlatform;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Unity's part (the README's start command): starts the game's activity, then calls SDKManager as the game's scripts do; UnityPlayer prints each message the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	static void expect(String method) throws InterruptedException {
		GameHost.await(method);
		UnityPlayer.messages.clear();
	}

	@Test
	public void play() throws Exception {
		GameHost.start("http://127.0.0.1:1/");
		SDKManager sdk = SDKManager.getInstance();
		System.out.println("GetChannelLabel: " + sdk.GetChannelLabel());
		sdk.Login("Login");
		expect("OnLoginSuccess");
		sdk.SendRoleInfo(String.format(GameJobsTest.ROLE, 2, 1));
		System.out.println("platform role info: " + SYSDKPlatform.getInstance().roleInfo);
		sdk.SendRoleInfo(String.format(GameJobsTest.ROLE, 4, 2));
		System.out.println("platform role level: " + SYSDKPlatform.getInstance().roleLevel);
		sdk.LoginRapidly();
		expect("OnLoginSuccess");
		sdk.Login("SwitchAccount");
		expect("OnLogout");
		sdk.Logout();
		expect("OnLogout");
		sdk.SendStatisticsEvent(1);
		sdk.QuitGame();
		expect("OnQuitGame");
	}
}
