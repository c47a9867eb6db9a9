package com.ZalreNix.lib;

/**
 * A product added by the game; the billing backends read its title and price string.
 */
public class Product {
	public String mTitle;
	public String mPriceStr;
	
	/**
	 * Only the title and price string are kept; the id, description and numeric price are dropped.
	 */
	public Product(String pProductId, String pTitle, String pDesc, String pPriceStr, float pPrice) {
		mTitle = pTitle;
		mPriceStr = pPriceStr;
	}
}
