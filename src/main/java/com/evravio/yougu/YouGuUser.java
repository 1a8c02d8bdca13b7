/*
 * U8 user plug-in for the YouGu channel. Constructing it initialises the YouGuSdk singleton, and
 * each IUser call is passed straight on to that SDK.
 */
package com.evravio.yougu;

import android.app.Activity;

import com.u8.sdk.IUser;
import com.u8.sdk.UserExtraData;

public class YouGuUser implements IUser {

	public YouGuUser(Activity activity) {
		YouGuSdk.getInstance().initSDK();
	}

	@Override
	public void login() {
		YouGuSdk.getInstance().login();
	}

	/**
	 * 平台只有帐号切换，切换和登出都走帐号切换
	 */
	@Override
	public void switchLogin() {
		YouGuSdk.getInstance().accountSwitch();
	}

	@Override
	public void logout() {
		YouGuSdk.getInstance().accountSwitch();
	}

	@Override
	public void exit() {
		YouGuSdk.getInstance().exit();
	}

	@Override
	public void submitExtraData(UserExtraData data) {
		YouGuSdk.getInstance().submitExtraData(data);
	}

	/**
	 * 所有方法均视为支持
	 */
	@Override
	public boolean isSupportMethod(String methodName) {
		// Because every method counts as supported, logout is offered to callers too, and it
		// switches account.
		return true;
	}
}
