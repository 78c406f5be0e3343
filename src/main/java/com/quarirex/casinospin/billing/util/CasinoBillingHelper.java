package com.quarirex.casinospin.billing.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.quarirex.casinospin.activities.GameActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Runs in-app billing for the game: setup, inventory query, purchase and consumption. Spins or
 * anti-skull are credited only after a pack is consumed.
 */
public class CasinoBillingHelper {

	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10101;
	static final String TAG = "billing";

	// SKUs for our products: the bikini upgrade (non-consumable) and the
	// consumable packs
	public static final String SKU_SPINA_BIKINI = "bikini_mode";
	public static final String SKU_SMALL_PACK = "small_pack";
	public static final String SKU_MEDIUM_PACK = "med_pack";
	public static final String SKU_MEGA_PACK = "mega_pack";
	public static final String SKU_ULTIMATE_PACK = "ultimate_pack";
	public static final String SKU_ANTI_SKULL = "anti_skull";
	/**
	 * Amounts credited per pack once consumption succeeds. Prices come from the inventory query
	 * instead.
	 */
	public static final Integer SMALL_PACK_VAL = 25;
	public static final Integer MEDIUM_PACK_VAL = 50;
	public static final Integer MEGA_PACK_VAL = 250;
	public static final Integer ULTIMATE_PACK_VAL = 500;
	public static final Integer ANTI_SKULL_VAL = 50;

	private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	private GameActivity mActivity;

	// The helper object
	public IabHelper mHelper;
	/**
	 * Consumable SKUs. Stays null until setup succeeds, and the listeners below read it on that
	 * assumption.
	 */
	private List<String> additionalSkuList;

	public boolean mHasBaughtSpinaBikini;
	
	private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
	
	private IabHelper.QueryInventoryFinishedListener mGotInventoryListener;
	
	/**
	 * Null until an inventory query succeeds. Holds only SKUs that returned details.
	 */
	public Map<String, String> priceHash;

	public CasinoBillingHelper(GameActivity mActivity) {
		this.mActivity = mActivity;
		
		createListeners();
	}

	private void createListeners() {
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

				if (result.isFailure()) {
					complain("Error purchasing: " + result);
					setWaitScreen(false);
					return;
				}
				Log.d(TAG, "Purchase successful.");
				

				// Trying to set flag as if has bought
				mActivity.mGameSettings.setHasBought(true);

				// Consumables are not credited here. Crediting waits for the consume callback, so
				// a pack is never credited twice.
				if (additionalSkuList.contains(purchase.getSku())) {
					// bought a consumable pack. So consume it.
					Log.d(TAG, "Purchase is " + purchase.getSku() + ". Starting consumption.");
					try {
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					} catch (Exception e) {
						e.printStackTrace();
						setWaitScreen(false);
					}
				} else if (purchase.getSku().equals(SKU_SPINA_BIKINI)) {
					mActivity.mGameStoreMenuScene.removeBikniEntry();
					mActivity.mGameSettings.setBooleanAttribute("bikiniMode", true);

					// bought the bikini upgrade
					Log.d(TAG, "Purchase is BIKINI upgrade. Congratulating user.");
					alert("Thank you for upgrading to Bikini Mode!\nChanges will take effect upon game restart.");
					mHasBaughtSpinaBikini = true;
					
					updateBikiniOnSettings();
					setWaitScreen(false);
				}
			}
		};
		
		mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
			public void onConsumeFinished(Purchase purchase, IabResult result) {
				Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

				// Credit only after a successful consume. On failure the purchase stays owned and
				// is consumed and credited on the next inventory query.
				if (result.isSuccess()) {
					// successfully consumed, so we credit the item to the
					// player's store
					Log.d(TAG, "Consumption successful. Provisioning.");

					String sku = purchase.getSku();
					if (sku.equals(SKU_SMALL_PACK)) {
						mActivity.mGameSettings.getCasinoStore().addSpins(SMALL_PACK_VAL);
					} else if (sku.equals(SKU_MEDIUM_PACK)) {
						mActivity.mGameSettings.getCasinoStore().addSpins(MEDIUM_PACK_VAL);
					} else if (sku.equals(SKU_MEGA_PACK)) {
						mActivity.mGameSettings.getCasinoStore().addSpins(MEGA_PACK_VAL);
					} else if (sku.equals(SKU_ULTIMATE_PACK)) {
						mActivity.mGameSettings.getCasinoStore().addSpins(ULTIMATE_PACK_VAL);
					} else if (sku.equals(SKU_ANTI_SKULL)) {
						mActivity.mGameSettings//
								.getCasinoStore()//
								.addAntiSkull(ANTI_SKULL_VAL);
					}

					// Only spin packs refresh the token display, so anti-skull purchases leave it
					// as is. A store not built yet (a pack consumed at start-up, before the fonts
					// load) reads the balance when it is built.
					if (!sku.equals(SKU_SPINA_BIKINI) && !sku.equals(SKU_ANTI_SKULL)
							&& mActivity.mGameStoreMenuScene != null) {
						mActivity.mGameStoreMenuScene.updateTokenUI();
					}
				} else {
					complain("Error while consuming: " + result);
				}
				// Runs on both success and failure.
				setWaitScreen(false);
				Log.d(TAG, "End consumption flow.");
			}
		};
		
		// Listener that's called when we finish querying the items and
		// subscriptions we own
		mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
			public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
				try {
					Log.d(TAG, "Query inventory finished.");

					// Is it a failure?
					if (result.isFailure()) {
						Log.e(TAG, "**** Casino Spin Error: " + result);
						complain("Error " + result);
						return;
					}

					Log.d(TAG, "Query inventory was successful.");

					// Do we have the bikini upgrade?
					mHasBaughtSpinaBikini = inventory.hasPurchase(SKU_SPINA_BIKINI);
					Log.d(TAG,//
							"User "//
									+ (mHasBaughtSpinaBikini ? "has Bikni" : "doesn't have Bikini"));
					
					// Prices
					priceHash = new HashMap<String, String>();

					for (String sku : additionalSkuList) {
						// Packs still owned from an interrupted or failed consume are consumed
						// now. They are credited through the same listener as new purchases.
						if (inventory.hasPurchase(sku))
						{
							// Purchase has already taken place. Need to consume it.
							Log.d(TAG, "We have token. Consuming it.");
							mHelper.consumeAsync(inventory.getPurchase(sku), mConsumeFinishedListener);
						}
						
						SkuDetails details = inventory.getSkuDetails(sku);
						if (details != null) {
							String price = details.getPrice();
							priceHash.put(sku, price);
						}
					}

					setWaitScreen(false);
					Log.d(TAG, "Initial inventory query finished; enabling main UI.");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	private void updateBikiniOnSettings() {
			if (mActivity.mGameSettingScene != null) {
				mActivity.mGameSettingScene.createBikniEntry();
			}
	}

	/**
	 * Must run before any purchase call, since mHelper is null until then. Setup finishes
	 * asynchronously.
	 */
	public void onCreate(Bundle savedInstanceState) {
		// Create the helper, passing it our context and the public key to
		// verify signatures with
		mHelper = new IabHelper(mActivity,
				"YOUR_BASE64_ENCODED_PUBLIC_KEY");

		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(false);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.

		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// IAB is fully set up. Now, let's get an inventory of stuff we
				// own.
				Log.d(TAG, "Setup successful. Querying inventory.");

				// Building list of tokens;
				additionalSkuList = new ArrayList<String>();
				additionalSkuList.add(SKU_SMALL_PACK);
				additionalSkuList.add(SKU_MEDIUM_PACK);
				additionalSkuList.add(SKU_MEGA_PACK);
				additionalSkuList.add(SKU_ULTIMATE_PACK);
				additionalSkuList.add(SKU_ANTI_SKULL);

				try {
					// Passing true asks for SKU details, which is where the prices come from.
					mHelper.queryInventoryAsync(true, additionalSkuList, null, mGotInventoryListener);
				} catch (Exception e) {
					e.printStackTrace();
					setWaitScreen(false);
				}

			}
		});
	}

	/**
	 * Clearing mHelper makes a second call do nothing.
	 */
	public void onDestroy() {
		try {
			if (mHelper != null) {
				mHelper.dispose();
				mHelper = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onBuyBySKU(String SKU) {
		try {

			// Only the one-time bikini upgrade is guarded. Packs can be bought repeatedly.
			if (SKU_SPINA_BIKINI.equals(SKU) && mHasBaughtSpinaBikini) {
				Log.d(TAG, "User already purchased Bikini, skipping onBuyBySKU(String SKU).");
				return;
			}

			Log.d(TAG, "onBuySmallPackClicked clicked.");
			setWaitScreen(true);

			Log.d(TAG, "Launching purchase flow for purchasing items.");
			mHelper.launchPurchaseFlow(mActivity, SKU, RC_REQUEST, mPurchaseFinishedListener);

		} catch (Exception e) {
			e.printStackTrace();
			Log.d(TAG, "Exception in purchase process: " + e.getMessage());
		}
	}

	void saveData() {
	}

	public void onUpgradeAppButtonClicked() {
		Log.d(TAG, "Upgrade button clicked; launching purchase flow for upgrade.");
		setWaitScreen(true);

		try {
			mHelper.launchPurchaseFlow(mActivity, SKU_SPINA_BIKINI, RC_REQUEST, mPurchaseFinishedListener);
		} catch (Exception e) {
			e.printStackTrace();
			setWaitScreen(false);
		}
	}

	/**
	 * Empty, so every call here has no visible effect.
	 */
	private void setWaitScreen(boolean b) {

	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(mActivity);
		bld.setMessage(message);
		bld.setNeutralButton("OK", null);
		Log.d(TAG, "Showing alert dialog: " + message);
		bld.create().show();
	}

	@SuppressLint("DefaultLocale")
	void complain(String message) {
		String PURCHASE_FAILED_MSG = "User canceled";

		if (message != null) {
			message.toUpperCase(Locale.US).contains(PURCHASE_FAILED_MSG.toUpperCase(Locale.US));
		}
		Log.d(TAG, "**** Casino Spin Error: " + message);
	}

}
