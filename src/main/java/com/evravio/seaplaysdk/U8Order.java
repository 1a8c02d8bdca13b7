/*
 * Holds the game server's answer to an order request (state, order ID, extension), built by
 * U8OrderUtils.getOrder and only read afterwards.
 */
package com.evravio.seaplaysdk;

/**
 * 游戏服务器返回的订单
 */
public class U8Order {
	private int state;
	private String order;
	private String extension;

	public U8Order(int state, String order, String extension) {
		this.state = state;
		this.order = order;
		this.extension = extension;
	}

	public int getState() {
		return state;
	}

	public String getOrder() {
		return order;
	}

	public String getExtension() {
		return extension;
	}
}
