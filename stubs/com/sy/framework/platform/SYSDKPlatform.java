/*
 * Stand-in for the YouGu platform's sign-in and billing (not rebuilt): it keeps the listener
 * and answers each call through it, posted on the main thread. It keeps what the game gave
 * it for tests to read; a payment answers unpaid (8) unless a test's own call sets paid.
 */
package com.sy.framework.platform;

import android.os.Handler;
import android.os.Looper;

import com.sy.framework.SYSDKListener;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class SYSDKPlatform {
	private static SYSDKPlatform instance;
	public SYSDKListener listener;
	public Map<String, String> roleInfo;
	public Map<String, String> payInfo;
	public int roleLevel;
	public boolean paid;

	public static SYSDKPlatform getInstance() {
		if (instance == null)
			instance = new SYSDKPlatform();
		return instance;
	}

	public void setListener(SYSDKListener listener) {
		this.listener = listener;
	}

	public void answer(final int action, final Map<String, String> result) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onCallBack(action, result);
			}
		});
	}

	public void doLogin() {
		Map<String, String> result = new HashMap<String, String>();
		result.put("userId", UUID.randomUUID().toString().substring(0, 8));
		result.put("token", UUID.randomUUID().toString());
		result.put("platformId", "yougu");
		answer(3, result);
	}

	public void doAccountSwitch() {
		answer(5, new HashMap<String, String>());
	}

	public void doExit() {
		answer(9, new HashMap<String, String>());
	}

	public void doAntiAddictionQuery() {
		answer(13, new HashMap<String, String>());
	}

	public void doPay(Map<String, String> payInfo) {
		this.payInfo = payInfo;
		answer(paid ? 7 : 8, new HashMap<String, String>());
	}

	public void setRoleInfo(Map<String, String> roleInfo) {
		this.roleInfo = roleInfo;
	}

	public void onRoleLevelUpgrade(int roleLevel) {
		this.roleLevel = roleLevel;
	}
}
