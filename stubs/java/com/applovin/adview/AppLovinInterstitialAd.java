package com.applovin.adview;

import android.content.Context;

/** Stand-in for AppLovin's interstitial ad: no interstitial is ever ready, so none is shown (stubs/java, see README). */
public class AppLovinInterstitialAd {
	public static boolean isAdReadyToDisplay(Context context) {
		return false;
	}

	public static void show(Context context) {
	}
}
