package com.applovin.sdk;

import android.content.Context;

/** Stand-in for the AppLovin SDK entry point: initialising does nothing (stubs/java, see README). */
public class AppLovinSdk {
	public static void initializeSdk(Context context) {
	}
}
