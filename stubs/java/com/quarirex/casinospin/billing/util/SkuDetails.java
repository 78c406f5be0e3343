package com.quarirex.casinospin.billing.util;

/** Stand-in for the billing helper's SkuDetails: a product's price (stubs/java, see README). */
public class SkuDetails {
	private final String mPrice;

	SkuDetails(String price) {
		mPrice = price;
	}

	public String getPrice() {
		return mPrice;
	}
}
