/*
 * U8SDK channel framework (not served): small working replacement. A channel's init result.
 */
package com.u8.sdk;

public class InitResult {
	private boolean sdkExit;
	private String extension;

	public void setSDKExit(boolean sdkExit) { this.sdkExit = sdkExit; }
	public void setExtension(String extension) { this.extension = extension; }
	public String getExtension() { return extension; }
}
