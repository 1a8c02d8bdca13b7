/*
 * U8SDK channel framework (not served): small working replacement. A plug-in overrides the
 * activity events it wants; U8SDK hands them on from the game's activity.
 */
package com.u8.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public class ActivityCallbackAdapter {
	public void onCreate(Bundle savedInstanceState) {}
	public void onStart() {}
	public void onPause() {}
	public void onResume() {}
	public void onStop() {}
	public void onRestart() {}
	public void onDestroy() {}
	public void onNewIntent(Intent intent) {}
	public void onActivityResult(int requestCode, int resultCode, Intent data) {}
	public void onConfigurationChanged(Configuration newConfig) {}
	public void onBackPressed() {}
}
