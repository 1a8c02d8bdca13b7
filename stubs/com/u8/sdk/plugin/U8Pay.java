/*
 * U8SDK channel framework (not served): small working replacement. Hands each payment to
 * the channel's pay plug-in.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.IPay;
import com.u8.sdk.PayParams;
import com.u8.sdk.PluginFactory;

public class U8Pay {
	private static U8Pay instance;
	private IPay payPlugin;

	public static U8Pay getInstance() {
		if (instance == null)
			instance = new U8Pay();
		return instance;
	}

	public void init() {
		payPlugin = (IPay) PluginFactory.getInstance().initPlugin(2);
	}

	public void pay(PayParams payParams) {
		if (payPlugin != null)
			payPlugin.pay(payParams);
	}
}
