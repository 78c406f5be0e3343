package com.quarirex.casinospin.billing.util;

/** Stand-in for the billing helper's Purchase: an owned SKU (stubs/java, see README). */
public class Purchase {
	private final String mSku;

	Purchase(String sku) {
		mSku = sku;
	}

	public String getSku() {
		return mSku;
	}

	@Override
	public String toString() {
		return "Purchase: " + mSku;
	}
}
