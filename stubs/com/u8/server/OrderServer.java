/*
 * Stand-in for the game vendor's order server (not rebuilt): a JDK HttpServer on 127.0.0.1,
 * on a free port, that answers each order request with a new order id and the request's
 * extension, or with state 13 (recharge closed) when started so.
 */
package com.u8.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

public class OrderServer {
	private final HttpServer server;
	private final AtomicLong orderId = new AtomicLong(System.currentTimeMillis());

	public OrderServer(final boolean rechargeClosed) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/u8server/pay/getOrderID", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				String extension = null;
				for (String field : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
					if (field.startsWith("extension="))
						extension = URLDecoder.decode(field.substring(10), StandardCharsets.UTF_8);
				}
				JSONObject answer = new JSONObject();
				try {
					if (rechargeClosed) {
						answer.put("state", 13);
					} else {
						answer.put("state", 1);
						answer.put("data", new JSONObject().put("orderID", "" + orderId.incrementAndGet()).put("extension", extension));
					}
				} catch (Exception e) {
					throw new IOException(e);
				}
				byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
				exchange.close();
			}
		});
		server.start();
	}

	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/u8server/pay/getOrderID";
	}

	public void stop() {
		server.stop(0);
	}
}
