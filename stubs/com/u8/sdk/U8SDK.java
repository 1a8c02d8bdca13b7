/*
 * U8SDK channel framework (not served): small working replacement. It reads the app's config
 * (assets/u8_config.properties: channel name, plug-in classes by type, channel params), keeps
 * the game's activity, creates the plug-ins, hands the activity's events to the plug-in's
 * callback and the channel's results to the game's listener.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;

import java.io.InputStream;
import java.io.InputStreamReader;

public class U8SDK {
	private static final String TAG = "U8SDK";
	private static U8SDK instance;

	private Activity context;
	private SDKParams sdkParams;
	private IU8SDKListener listener;
	private ActivityCallbackAdapter callback = new ActivityCallbackAdapter(); // 插件未设置时不做处理

	public static U8SDK getInstance() {
		if (instance == null)
			instance = new U8SDK();
		return instance;
	}

	public void onAppAttachBaseContext(Application application, Context base) {
		sdkParams = new SDKParams();
		try {
			InputStream in = base.getAssets().open("u8_config.properties");
			sdkParams.load(new InputStreamReader(in, "UTF-8"));
			in.close();
		} catch (Exception e) {
			Log.e(TAG, "u8_config.properties not read", e);
		}
	}

	public void onAppCreate(Application application) {
		Log.d(TAG, "onAppCreate: " + getCurrChannelName());
	}

	public void onTerminate() {
		Log.d(TAG, "onTerminate");
	}

	public void init(Activity activity) {
		context = activity;
		U8User.getInstance().init();
		U8Pay.getInstance().init();
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public String getCurrChannelName() {
		return sdkParams.getString("U8_Channel");
	}

	public void setSDKListener(IU8SDKListener listener) {
		this.listener = listener;
	}

	public void setActivityCallback(ActivityCallbackAdapter callback) {
		this.callback = callback;
	}

	public void runOnMainThread(Runnable runnable) {
		context.runOnUiThread(runnable);
	}

	public void onInitResult(InitResult result) {
		listener.onInitResult(result);
	}

	public void onLoginResult(String data) {
		listener.onLoginResult(data);
	}

	public void onSwitchAccount() {
		listener.onSwitchAccount();
	}

	public void onExitGame(boolean sdkExit) {
		listener.onExitGame(sdkExit);
	}

	public void onResult(int code, String msg) {
		listener.onResult(code, msg);
	}

	public void onPayResult(PayResult result) {
		listener.onPayResult(result);
	}

	public void onCreate(Bundle savedInstanceState) {
		callback.onCreate(savedInstanceState);
	}

	public void onStart() {
		callback.onStart();
	}

	public void onPause() {
		callback.onPause();
	}

	public void onResume() {
		callback.onResume();
	}

	public void onStop() {
		callback.onStop();
	}

	public void onRestart() {
		callback.onRestart();
	}

	public void onDestroy() {
		callback.onDestroy();
	}

	public void onNewIntent(Intent intent) {
		callback.onNewIntent(intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		callback.onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		callback.onConfigurationChanged(newConfig);
	}

	public void onBackPressed() {
		callback.onBackPressed();
	}
}
