/*
 * Stand-in for the YouGu platform SDK (sign-in and billing are not rebuilt): init answers
 * 1 when the app's name, shortName and direction are all given, else 2.
 */
package com.sy.framework;

import android.app.Activity;
import android.util.Log;

import com.sy.framework.platform.SYSDKPlatform;

import java.util.Map;

public class SYSDK {
	private static SYSDK instance;

	public static SYSDK getInstance() {
		if (instance == null)
			instance = new SYSDK();
		return instance;
	}

	public void setDebug(boolean debug) {
		Log.d("SYSDK", "setDebug: " + debug);
	}

	public void init(Activity activity, Map<String, String> appInfo) {
		boolean given = appInfo.get("name") != null && appInfo.get("shortName") != null && appInfo.get("direction") != null;
		SYSDKPlatform.getInstance().answer(given ? 1 : 2, appInfo);
	}

	public void release() {
		Log.d("SYSDK", "release");
	}
}
