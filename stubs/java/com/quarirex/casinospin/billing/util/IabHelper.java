package com.quarirex.casinospin.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper IabHelper (stubs/java, see README). It answers unpaid:
 * setup succeeds, the inventory holds no purchase and every purchase flow fails. Only tests set
 * sPurchasesAllowed; then a purchase succeeds and its SKU stays owned until consumed. Results
 * reach the listeners on the main looper's next turn, and none after dispose.
 */
public class IabHelper {
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	/** Test hook, never set by main code: when true, purchases succeed. */
	static boolean sPurchasesAllowed;
	/** The account's owned purchases by SKU; static, like the store's account. */
	static final Map<String, Purchase> sOwned = new HashMap<>();

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mDisposed;

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		final IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful.");
		deliver(() -> listener.onIabSetupFinished(result));
	}

	public void queryInventoryAsync(boolean querySkuDetails, List<String> moreItemSkus,
			List<String> moreSubsSkus, final QueryInventoryFinishedListener listener) {
		final IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refreshed.");
		final Inventory inventory = new Inventory(new HashMap<>(sOwned));
		deliver(() -> listener.onQueryInventoryFinished(result, inventory));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener) {
		if (!sPurchasesAllowed || sOwned.containsKey(sku)) {
			final IabResult result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED,
					"User canceled: no purchase made.");
			deliver(() -> listener.onIabPurchaseFinished(result, null));
			return;
		}
		final Purchase purchase = new Purchase(sku);
		sOwned.put(sku, purchase);
		final IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Purchase successful.");
		deliver(() -> listener.onIabPurchaseFinished(result, purchase));
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final IabResult result = sOwned.remove(purchase.getSku()) != null
				? new IabResult(BILLING_RESPONSE_RESULT_OK, "Consumed " + purchase.getSku() + ".")
				: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Not owned: " + purchase.getSku() + ".");
		deliver(() -> listener.onConsumeFinished(purchase, result));
	}

	/** No result belongs to billing here, since purchase flows start no activity. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
		mDisposed = true;
	}

	private void deliver(final Runnable call) {
		mHandler.post(() -> {
			if (!mDisposed) {
				call.run();
			}
		});
	}
}
