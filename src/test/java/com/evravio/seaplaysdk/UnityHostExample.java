/*
 * Runs one full session in order and prints platform state between steps. The steps are login, a
 * type-2 then a type-4 role report, quick login, account switch, logout, a statistics event, a
 * payment against a live OrderServer, and quit.
 */
package com.evravio.seaplaysdk;

import com.evravio.seaplaysdk.manager.SDKManager;
import com.sy.framework.platform.SYSDKPlatform;
import com.u8.server.OrderServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Unity's part (the README's start command): starts the game's activity and the order server stand-in,
 * then calls SDKManager as the game's scripts do; UnityPlayer prints each message the game receives.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	/**
	 * The list is cleared after each await because names such as OnLoginSuccess and OnLogout come
	 * back later, and await would otherwise return the earlier message at once.
	 */
	static void expect(String method) throws InterruptedException {
		GameHost.await(method);
		UnityPlayer.messages.clear();
	}

	@Test
	public void play() throws Exception {
		OrderServer server = new OrderServer(false);
		GameHost.start(server.url());
		SDKManager sdk = SDKManager.getInstance();
		System.out.println("GetChannelLabel: " + sdk.GetChannelLabel());
		sdk.Login("Login");
		expect("OnLoginSuccess");
		sdk.SendRoleInfo(String.format(GameCallsTest.ROLE, 2, 1));
		System.out.println("platform role info: " + SYSDKPlatform.getInstance().roleInfo);
		// After the type-2 role info is printed, this type-4 report is expected to change only the
		// platform's role level, to 2.
		sdk.SendRoleInfo(String.format(GameCallsTest.ROLE, 4, 2));
		System.out.println("platform role level: " + SYSDKPlatform.getInstance().roleLevel);
		sdk.LoginRapidly();
		expect("OnLoginSuccess");
		sdk.Login("SwitchAccount");
		expect("OnLogout");
		sdk.Logout();
		expect("OnLogout");
		sdk.SendStatisticsEvent(1);
		sdk.Pay(600, 1001, 1, PayTest.GAME, PayTest.ROLE);
		expect("RechargeClosedNotice");
		System.out.println("platform pay info: " + SYSDKPlatform.getInstance().payInfo);
		sdk.QuitGame();
		expect("OnQuitGame");
		server.stop();
	}
}
