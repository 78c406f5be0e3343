package com.facebook;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's AccessTokenTracker: while tracking, told of each change of the current AccessToken (stubs/java, see README). */
public abstract class AccessTokenTracker {
	static final List<AccessTokenTracker> sTracking = new ArrayList<>();

	protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
			AccessToken currentAccessToken);

	public void startTracking() {
		if (!sTracking.contains(this)) {
			sTracking.add(this);
		}
	}

	public void stopTracking() {
		sTracking.remove(this);
	}
}
