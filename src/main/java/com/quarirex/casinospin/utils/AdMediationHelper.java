/*
 * Wraps the AppLovin SDK for one activity. onCreate initialises the SDK, and displayAds shows an
 * interstitial if one is ready; any exception is printed rather than thrown. onResume, onPause and
 * onBackPressed do nothing.
 */
package com.quarirex.casinospin.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;

public class AdMediationHelper
{
	public static final String TAG = "casinoSpin";

	boolean mIsOldAndroid = false;
	private Activity mActivity;
	private boolean mInitialized;
	private Handler mHandler = new Handler();

	public AdMediationHelper(Activity pActivity, int pResId, String pTag)
	{
		try
		{
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO)
			{
				mIsOldAndroid = true;
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		this.mActivity = pActivity;
	}

	public void onCreate()
	{
		if (!mInitialized)
		{
			mInitialized = true;
		}
		try
		{
			// Initialises the SDK on every onCreate call, whatever mInitialized holds.
			AppLovinSdk.initializeSdk(mActivity);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void onResume()
	{
	}

	public void onPause()
	{
	}

	public void onBackPressed()
	{
	}


	public void displayAds()
	{
		// The no-argument Handler is bound to the Looper of the thread that built this helper, so
		// the check and show run on that thread.
		mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					// When no ad is ready nothing happens; this code does not request one.
					if (AppLovinInterstitialAd.isAdReadyToDisplay(mActivity))
					{
						AppLovinInterstitialAd.show(mActivity);
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
	}
}
