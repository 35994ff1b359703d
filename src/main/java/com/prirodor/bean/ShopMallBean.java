/*
 * Holds the image URL, credits and shop name as public strings that start out empty.
 */
package com.prirodor.bean;

public class ShopMallBean {

	public String imgUrl;
	public String credits;
	// 具体的名字
	public String shopName;

	public ShopMallBean() {
		super();
		this.imgUrl = "";
		this.credits = "";
		this.shopName = "";
	}
}
