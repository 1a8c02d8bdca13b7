package com.evravio.seaplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.u8.sdk.PayParams;
import com.u8.server.OrderServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
	OrderServer server;

	@After
	public void stop() {
		if (server != null)
			server.stop();
	}

	@Test
	public void orderServerAnswersAreRead() throws Exception {
		server = new OrderServer(false);
		PayParams params = new PayParams();
		params.setExtension("e30=");
		U8Order order = U8OrderUtils.getOrder(server.url(), params, "yougu");
		assertEquals(1, order.getState());
		assertEquals("e30=", order.getExtension());
		assertTrue(order.getOrder().matches("\\d+"));
		server.stop();
		assertNull(U8OrderUtils.getOrder(server.url(), params, "yougu"));
		server = new OrderServer(true);
		assertEquals(13, U8OrderUtils.getOrder(server.url(), params, "yougu").getState());
	}
}
