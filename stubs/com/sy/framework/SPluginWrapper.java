/*
 * Stand-in for the YouGu platform SDK (sign-in and billing are not rebuilt): it only logs
 * the activity events that it is handed.
 */
package com.sy.framework;

import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

public class SPluginWrapper {
	private static void log(String event) {
		Log.d("SPluginWrapper", event);
	}

	public static void onStart() { log("onStart"); }
	public static void onPause() { log("onPause"); }
	public static void onResume() { log("onResume"); }
	public static void onStop() { log("onStop"); }
	public static void onRestart() { log("onRestart"); }
	public static void onDestroy() { log("onDestroy"); }
	public static void onNewIntent(Intent intent) { log("onNewIntent"); }
	public static void onActivityResult(int requestCode, int resultCode, Intent data) { log("onActivityResult " + requestCode); }
	public static void onConfigurationChanged(Configuration newConfig) { log("onConfigurationChanged"); }
	public static void onBackPressed() { log("onBackPressed"); }
}
