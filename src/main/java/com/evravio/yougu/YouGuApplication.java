/*
 * Hooks the U8 SDK into the Application lifecycle: each override first runs the
 * SPlatformApplication behaviour and then forwards the same event to the U8SDK singleton, so both
 * layers see app creation, base-context attachment, configuration changes and termination.
 */
package com.evravio.yougu;

import android.content.Context;
import android.content.res.Configuration;

import com.s.plugin.platform.SPlatformApplication;
import com.u8.sdk.U8SDK;

public class YouGuApplication extends SPlatformApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		U8SDK.getInstance().onAppCreate(this);
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		U8SDK.getInstance().onAppAttachBaseContext(this, base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onConfigurationChanged(newConfig);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		U8SDK.getInstance().onTerminate();
	}
}
