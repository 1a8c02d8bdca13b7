/*
 * U8SDK channel framework (not served): small working replacement. A channel's pay plug-in.
 */
package com.u8.sdk;

public interface IPay {
	void pay(PayParams payParams);

	boolean isSupportMethod(String methodName);
}
