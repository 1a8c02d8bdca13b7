/*
 * U8SDK channel framework (not served): small working replacement. The listener that U8SDK
 * hands each channel result to; the game's activity sets it.
 */
package com.u8.sdk;

public interface IU8SDKListener {
	void onInitResult(InitResult result);

	void onLoginResult(String data);

	void onSwitchAccount();

	void onExitGame(boolean sdkExit);

	void onResult(int code, String msg);

	void onPayResult(PayResult result);
}
