/*
 * Unity's game activity that connects the U8 channel SDK in both directions. onCreate registers a
 * listener that turns each SDK result into a GameManager call back to the game, then initialises
 * the SDK. Every lifecycle, new-intent, activity-result, configuration and back-press event is
 * passed on to U8SDK. Each one goes after the Unity activity's own handling, except back, which
 * U8SDK sees first.
 */
package com.evravio.seaplaysdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.evravio.seaplaysdk.manager.GameManager;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 游戏主界面，U8SDK的结果通过GameManager返回给游戏
 */
public class MainActivity extends UnityPlayerActivity {
	protected static final String TAG = "U8SDK";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The listener is set before init and onCreate so that any result those two calls produce
		// already has a receiver.
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() {

			@Override
			public void onInitResult(InitResult result) {
				Log.d(TAG, "onInitResult: " + result.getExtension());
			}

			@Override
			public void onLoginResult(String data) {
				GameManager.getInstance().onLoginSuccess(data);
			}

			@Override
			public void onSwitchAccount() {
				// An account switch reaches the game as a logout with an empty message.
				GameManager.getInstance().onLogout("");
			}

			@Override
			public void onExitGame(boolean sdkExit) {
				if (sdkExit) { // 渠道退出
					GameManager.getInstance().QuitGame();
				} else { // 渠道没有退出界面，由游戏退出
					GameManager.getInstance().SelfQuitGame();
				}
			}

			@Override
			public void onResult(int code, String msg) {
				Log.d(TAG, "onResult: " + code + " " + msg);
				// Codes other than 5 and 11 are only logged. For example, code 21 with a
				// missing-parameter message sends the game nothing.
				if (code == 5) { // 登录失败
					GameManager.getInstance().LoginClosedNotice();
				} else if (code == 11) { // 支付失败
					GameManager.getInstance().RechargeClosedNotice();
				}
			}

			@Override
			public void onPayResult(PayResult result) {
				// Any pay result, whatever it holds, is sent to the game as the same notice used
				// for code 11. The game therefore cannot tell a paid payment from a failed one by
				// this message.
				GameManager.getInstance().RechargeClosedNotice();
			}
		});
		U8SDK.getInstance().init(this);
		U8SDK.getInstance().onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		U8SDK.getInstance().onStart();
	}

	@Override
	protected void onPause() {
		super.onPause();
		U8SDK.getInstance().onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		U8SDK.getInstance().onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		U8SDK.getInstance().onStop();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		U8SDK.getInstance().onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		U8SDK.getInstance().onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		U8SDK.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		U8SDK.getInstance().onBackPressed();
		super.onBackPressed();
	}
}
