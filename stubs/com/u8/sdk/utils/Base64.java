/*
 * U8SDK channel framework (not served): small working replacement. Hands on to the JDK's Base64.
 */
package com.u8.sdk.utils;

public class Base64 {
	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}
}
