/*
 * U8 pay plugin that hands every payment to the YouGuSdk singleton and reports every method name
 * as supported; it ignores the Activity it is given.
 */
package com.evravio.yougu;

import android.app.Activity;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;

public class YouGuPay implements IPay {

	@Override
	public void pay(PayParams payParams) {
		YouGuSdk.getInstance().pay(payParams);
	}
	
	/**
	 * 所有方法均视为支持
	 */
	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	public YouGuPay(Activity activity) {
	}

}
