/*
 * U8SDK channel framework (not served): small working replacement. The app's U8 config,
 * read from assets by U8SDK.
 */
package com.u8.sdk;

import java.util.Properties;

public class SDKParams extends Properties {
	public String getString(String key) {
		return getProperty(key);
	}
}
