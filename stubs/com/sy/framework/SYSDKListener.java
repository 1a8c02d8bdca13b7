/*
 * Stand-in for the YouGu platform SDK (sign-in and billing are not rebuilt): the listener
 * that the platform answers through.
 */
package com.sy.framework;

import java.util.Map;

public interface SYSDKListener {
	void onCallBack(int action, Map<String, String> result);
}
