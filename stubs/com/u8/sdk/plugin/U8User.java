/*
 * U8SDK channel framework (not served): small working replacement. Hands each user call to
 * the channel's user plug-in.
 */
package com.u8.sdk.plugin;

import android.util.Log;

import com.u8.sdk.IUser;
import com.u8.sdk.PluginFactory;
import com.u8.sdk.UserExtraData;

public class U8User {
	private static U8User instance;
	private IUser userPlugin;

	public static U8User getInstance() {
		if (instance == null)
			instance = new U8User();
		return instance;
	}

	public void init() {
		userPlugin = (IUser) PluginFactory.getInstance().initPlugin(1);
	}

	public void login() {
		if (userPlugin != null)
			userPlugin.login();
	}

	public void switchLogin() {
		if (userPlugin != null)
			userPlugin.switchLogin();
	}

	public void logout() {
		if (userPlugin != null)
			userPlugin.logout();
	}

	public void exit() {
		if (userPlugin != null)
			userPlugin.exit();
	}

	public void submitExtraData(UserExtraData data) {
		if (userPlugin != null)
			userPlugin.submitExtraData(data);
	}

	/**
	 * 没有统计插件，只记录
	 */
	public void sendSpecialEvent(int eventType) {
		Log.d("U8SDK", "sendSpecialEvent: " + eventType);
	}
}
