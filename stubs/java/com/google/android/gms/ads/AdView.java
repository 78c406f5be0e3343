package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for AdMob's AdView: a plain View that records the ad request and shows nothing (stubs/java, see README). */
public class AdView extends View {
	private AdRequest mAdRequest;

	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		mAdRequest = adRequest;
	}

	public void destroy() {
	}
}
