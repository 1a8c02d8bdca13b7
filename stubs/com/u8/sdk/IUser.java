/*
 * U8SDK channel framework (not served): small working replacement. A channel's user plug-in.
 */
package com.u8.sdk;

public interface IUser {
	void login();

	void switchLogin();

	void logout();

	void exit();

	void submitExtraData(UserExtraData data);

	boolean isSupportMethod(String methodName);
}
