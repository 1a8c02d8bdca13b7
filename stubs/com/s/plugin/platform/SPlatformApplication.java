/*
 * Stand-in for the YouGu platform SDK's application (sign-in and billing are not rebuilt):
 * a plain Application.
 */
package com.s.plugin.platform;

import android.app.Application;

public class SPlatformApplication extends Application {
}
