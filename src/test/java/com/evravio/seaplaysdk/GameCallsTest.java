/*
 * Robolectric tests that call SDKManager as the game's scripts would and check both ends. One end
 * is what reaches the YouGu platform singleton (role info, role level) or the log; the other is
 * what reaches the game as UnityPlayer messages. Each test starts from GameHost.start, which
 * rebuilds the activity and SDKManager. The platform's recorded role data is reset because that
 * getInstance singleton keeps what an earlier test stored. Log checks read ShadowLog; message
 * checks use await, which runs the main looper until the message arrives.
 */
package com.evravio.seaplaysdk;

import static com.evravio.seaplaysdk.GameHost.await;
import static com.evravio.seaplaysdk.GameHost.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.evravio.seaplaysdk.manager.SDKManager;
import com.evravio.yougu.YouGuSdk;
import com.sy.framework.platform.SYSDKPlatform;
import com.u8.sdk.U8SDK;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	/**
	 * Role JSON template: the first %d is the game's role type and the second the player level.
	 * For example, String.format(ROLE, 4, 12) gives type "4" and level "12"; gangname is empty.
	 */
	static final String ROLE = "{\"type\":\"%d\",\"serverid\":\"7\",\"servername\":\"S7\",\"accountid\":\"a1\",\"playerid\":\"p1\","
			+ "\"playername\":\"Hero\",\"playerlevel\":\"%d\",\"platformid\":\"yougu\",\"rolecreatetime\":\"1700000000\",\"chargenum\":\"0\","
			+ "\"soulnum\":\"50\",\"goldnum\":\"0\",\"viplevel\":\"2\",\"experience\":\"0\",\"gangid\":\"\",\"gangname\":\"\",\"ganglevel\":\"0\","
			+ "\"gangleaderid\":\"\",\"power\":\"900\"}";

	SDKManager sdk;
	SYSDKPlatform platform = SYSDKPlatform.getInstance();

	@Before
	public void start() throws Exception {
		GameHost.start("http://127.0.0.1:1/");
		sdk = SDKManager.getInstance();
		platform.roleInfo = null;
		platform.roleLevel = 0;
	}

	/**
	 * This is a substring match on each message under the tag, so a shorter expected text also
	 * matches longer messages that contain it.
	 */
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text))
				return true;
		}
		return false;
	}

	@Test
	public void startInitsThePlatformAndGivesTheChannel() {
		assertTrue(logged("U8SDK", "onInitResult: 初始化成功"));
		assertEquals("yougu", sdk.GetChannelLabel());
	}

	@Test
	public void loginAndQuickLoginGiveTheLoginData() throws Exception {
		sdk.Login("Login");
		JSONObject login = new JSONObject(await("OnLoginSuccess"));
		assertEquals("yougu", login.getString("platformId"));
		assertTrue(login.has("uid") && login.has("token"));
		// await leaves what it found in the list, so the list is cleared here; otherwise the
		// second await would return the first login at once.
		UnityPlayer.messages.clear();
		sdk.LoginRapidly();
		// Quick login must give back exactly the same login JSON as the full login.
		assertEquals(login.toString(), await("OnLoginSuccess"));
	}

	@Test
	public void otherModesLogIn() throws Exception {
		sdk.Login("Start");
		await("OnLoginSuccess");
	}

	@Test
	public void switchAccountAndLogoutLogOut() throws Exception {
		sdk.Login("SwitchAccount");
		await("OnLogout");
		UnityPlayer.messages.clear();
		sdk.Logout();
		await("OnLogout");
	}

	@Test
	public void roleInfoReachesThePlatform() {
		// Type 4 is expected to set only the level (12), with no role info. Type 2 is expected to
		// give role info with isNewRole "1" and the empty gangname shown as "无". Renaming the
		// power key is expected to give no role info at all.
		sdk.SendRoleInfo(String.format(ROLE, 4, 12));
		assertEquals(12, platform.roleLevel);
		assertNull(platform.roleInfo);
		sdk.SendRoleInfo(String.format(ROLE, 2, 1));
		assertEquals("1", platform.roleInfo.get("isNewRole"));
		assertEquals("无", platform.roleInfo.get("partyName"));
		platform.roleInfo = null;
		sdk.SendRoleInfo(String.format(ROLE, 2, 1).replace("\"power\"", "\"might\""));
		assertNull(platform.roleInfo);
	}

	@Test
	public void gameRoleTypesMapToU8Types() {
		// Only type 1 of these three may set role info, and it must carry the level "5".
		sdk.SendRoleInfo(String.format(ROLE, 3, 5)); // 无对应类型
		sdk.SendRoleInfo(String.format(ROLE, 8, 5)); // 退出游戏
		assertNull(platform.roleInfo);
		sdk.SendRoleInfo(String.format(ROLE, 1, 5)); // 角色登录
		assertEquals("5", platform.roleInfo.get("roleLevel"));
	}

	@Test
	public void quitAsksThePlatform() throws Exception {
		sdk.QuitGame();
		await("OnQuitGame");
		// Quitting must also log ReleaseResource under the GameCall tag.
		assertTrue(logged("GameCall", "ReleaseResource"));
	}

	@Test
	public void platformAnswersReachTheGame() throws Exception {
		platform.answer(10, new HashMap<String, String>()); // 平台没有退出界面
		await("OnNo3rdExiterProvide");
		platform.answer(4, new HashMap<String, String>()); // 登录失败
		await("LoginClosedNotice");
	}

	@Test
	public void missingChannelParamIsReported() {
		// With direction removed, re-running the activity's onCreate path must report code 21
		// naming the key. MainActivity's listener only logs that code.
		U8SDK.getInstance().getSDKParams().remove("direction");
		U8SDK.getInstance().onCreate(null);
		assertTrue(logged("U8SDK", "onResult: 21 YouGuSdk SDKParams: direction is null"));
	}

	@Test
	public void lifecycleEventsReachThePlatform() {
		// This test calls no onResume, so the onResume line checked below comes from the activity
		// setup in GameHost.start.
		MainActivity activity = (MainActivity) UnityPlayer.currentActivity;
		activity.onConfigurationChanged(new Configuration());
		activity.onBackPressed();
		assertTrue(logged("SPluginWrapper", "onConfigurationChanged"));
		assertTrue(logged("SPluginWrapper", "onBackPressed"));
		assertTrue(logged("SPluginWrapper", "onResume"));
	}

	@Test
	public void eventsAndRealNameQuery() {
		sdk.SendStatisticsEvent(3);
		assertTrue(logged("U8SDK", "sendSpecialEvent: 3"));
		YouGuSdk.getInstance().antiAddictionQuery();
		// The query's answer is handled on the main looper, so it is run before the log is
		// checked.
		idle();
		assertTrue(logged(YouGuSdk.TAG, "msg:实名制查询成功"));
	}
}
