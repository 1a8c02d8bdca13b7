/*
 * U8SDK channel framework (not served): small working replacement. A channel's pay result.
 */
package com.u8.sdk;

public class PayResult {
	private String productID;
	private String productName;

	public void setProductID(String productID) { this.productID = productID; }
	public void setProductName(String productName) { this.productName = productName; }
}
