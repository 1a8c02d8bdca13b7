/*
 * U8SDK channel framework (not served): small working replacement. A channel's pay result.
 */
package com.u8.sdk;

public class PayResult {
	private String productID;
	private String productName;
	private String extension;

	public void setProductID(String productID) { this.productID = productID; }
	public String getProductName() { return productName; }
	public void setProductName(String productName) { this.productName = productName; }
	public String getExtension() { return extension; }
	public void setExtension(String extension) { this.extension = extension; }
}
