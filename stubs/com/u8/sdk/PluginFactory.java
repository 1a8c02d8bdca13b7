/*
 * U8SDK channel framework (not served): small working replacement. Creates the plug-in that
 * the app's config names for a type (1 user, 2 pay), with its Activity constructor.
 */
package com.u8.sdk;

import android.app.Activity;
import android.util.Log;

public class PluginFactory {
	private static PluginFactory instance;

	public static PluginFactory getInstance() {
		if (instance == null)
			instance = new PluginFactory();
		return instance;
	}

	/**
	 * 创建配置中该类型的插件，没有配置或创建失败时返回null
	 */
	public Object initPlugin(int type) {
		String name = U8SDK.getInstance().getSDKParams().getString("U8_Plugin_" + type);
		if (name == null)
			return null;
		try {
			return Class.forName(name).getConstructor(Activity.class).newInstance(U8SDK.getInstance().getContext());
		} catch (Exception e) {
			Log.e("U8SDK", "initPlugin failed: " + name, e);
			return null;
		}
	}
}
