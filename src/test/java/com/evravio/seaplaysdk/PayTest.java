/*
 * Robolectric tests of the payment path against a local OrderServer. SDKManager.Pay is expected to
 * fetch an order from the URL given to GameHost.start, hand pay info to the platform singleton and
 * end with RechargeClosedNotice for the game. start builds a fresh server and resets the
 * platform's recorded pay info and paid flag, and stop shuts the server after each test. The last
 * two tests call U8OrderUtils.getOrder and YouGuSdk.getPayInfo directly, without starting the
 * activity.
 */
package com.evravio.seaplaysdk;

import static com.evravio.seaplaysdk.GameHost.await;
import static com.evravio.seaplaysdk.GameCallsTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evravio.seaplaysdk.manager.SDKManager;
import com.evravio.yougu.YouGuSdk;
import com.sy.framework.platform.SYSDKPlatform;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.server.OrderServer;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	static final String GAME = "{\"accountid\":\"a1\",\"playerid\":\"p1\",\"gamealias\":\"sea\",\"serverid\":\"7\"}";
	static final String ROLE = "{\"soulnum\":\"50\",\"servername\":\"S7\",\"playername\":\"Hero\",\"playerlevel\":\"12\","
			+ "\"viplevel\":\"2\",\"platformid\":\"yougu\",\"gangname\":\"\",\"productName\":\"60魂玉\"}";

	OrderServer server;
	SYSDKPlatform platform = SYSDKPlatform.getInstance();

	void start(boolean rechargeClosed) throws Exception {
		server = new OrderServer(rechargeClosed);
		GameHost.start(server.url());
		platform.payInfo = null;
		platform.paid = false;
	}

	@After
	public void stop() {
		if (server != null)
			server.stop();
	}

	@Test
	public void payGetsAnOrderAndPaysWithIt() throws Exception {
		start(false);
		SDKManager.getInstance().Pay(600, 1001, 1, GAME, ROLE);
		await("RechargeClosedNotice");
		// extendInfo must be all digits, like an order ID from the server. Pay(600, ...) must give
		// productPrice "6" and coinRate "10", and an unpaid payment must end in onResult code 11.
		assertTrue(platform.payInfo.get("extendInfo").matches("\\d+"));
		assertEquals("6", platform.payInfo.get("productPrice"));
		assertEquals("10", platform.payInfo.get("coinRate"));
		assertTrue(logged("U8SDK", "onResult: 11"));
	}

	@Test
	public void paidPaymentGivesThePayResult() throws Exception {
		start(false);
		platform.paid = true;
		final PayResult[] result = new PayResult[1];
		// The game's listener is read by reflection and wrapped in a proxy. The proxy records a
		// PayResult argument and forwards every call, so the game still gets its messages.
		Field listener = U8SDK.class.getDeclaredField("listener");
		listener.setAccessible(true);
		final IU8SDKListener game = (IU8SDKListener) listener.get(U8SDK.getInstance());
		U8SDK.getInstance().setSDKListener((IU8SDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IU8SDKListener.class }, (proxy, method, args) -> {
					if (args != null && args[0] instanceof PayResult)
						result[0] = (PayResult) args[0];
					return method.invoke(game, args);
				}));
		SDKManager.getInstance().Pay(600, 1001, 1, GAME, ROLE);
		await("RechargeClosedNotice");
		assertTrue(logged(YouGuSdk.TAG, "msg:\u2f40支付成功"));
		assertEquals("60魂玉", result[0].getProductName());
		// The order value handed to the platform must come back unchanged as the pay result's
		// extension.
		assertEquals(platform.payInfo.get("extendInfo"), result[0].getExtension());
		// A paid payment must not also report code 11.
		assertFalse(logged("U8SDK", "onResult: 11"));
	}

	@Test
	public void rechargeClosedOrderPaysNothing() throws Exception {
		start(true);
		SDKManager.getInstance().Pay(600, 1001, 1, GAME, ROLE);
		await("RechargeClosedNotice");
		// A server that answers with recharge closed must still end in the notice, but no pay info
		// may reach the platform.
		assertNull(platform.payInfo);
	}

	@Test
	public void noOrderOrBadJsonPaysNothing() throws Exception {
		start(false);
		// With the server stopped, the order request fails.
		server.stop();
		SDKManager.getInstance().Pay(600, 1001, 1, GAME, ROLE);
		// This polls like await but for a log line, since failed orders send the game no message,
		// as the last assertion checks.
		for (int i = 0; i < 500 && !logged("U8SDK", "获取订单失败"); i++) {
			GameHost.idle();
			Thread.sleep(10);
		}
		assertTrue(logged("U8SDK", "获取订单失败"));
		// An empty game JSON must stop before any order or payment.
		SDKManager.getInstance().Pay(600, 1001, 1, "{}", ROLE);
		GameHost.idle();
		assertNull(platform.payInfo);
		assertTrue(UnityPlayer.messages.isEmpty());
	}

	@Test
	public void orderServerAnswersAreRead() throws Exception {
		server = new OrderServer(false);
		PayParams params = new PayParams();
		params.setExtension("e30=");
		// Only the extension is set, so the other fields are sent as "null" or "0". "e30=" travels
		// form-encoded and must come back unchanged.
		U8Order order = U8OrderUtils.getOrder(server.url(), params, "yougu");
		assertEquals(1, order.getState());
		assertEquals("e30=", order.getExtension());
		assertTrue(order.getOrder().matches("\\d+"));
		server.stop();
		// The stopped server must give null, not an exception.
		assertNull(U8OrderUtils.getOrder(server.url(), params, "yougu"));
		server = new OrderServer(true);
		// A recharge-closed server answers state 13 instead of 1.
		assertEquals(13, U8OrderUtils.getOrder(server.url(), params, "yougu").getState());
	}

	@Test
	public void coinRateComesFromTheRatio() {
		PayParams params = new PayParams();
		params.setRatio(20);
		Map<String, String> payInfo = YouGuSdk.getInstance().getPayInfo(params);
		// The ratio 20 must appear as coinRate "20".
		assertEquals("20", payInfo.get("coinRate"));
	}
}
