package com.quarirex.casinospin.billing.util;

import java.util.Map;

/** Stand-in for the billing helper's Inventory: the owned purchases by SKU; the stand-in store lists no prices (stubs/java, see README). */
public class Inventory {
	private final Map<String, Purchase> mPurchases;

	Inventory(Map<String, Purchase> purchases) {
		mPurchases = purchases;
	}

	public boolean hasPurchase(String sku) {
		return mPurchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return mPurchases.get(sku);
	}

	public SkuDetails getSkuDetails(String sku) {
		return null;
	}
}
