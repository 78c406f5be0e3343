package com.facebook;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the Facebook SDK's AccessToken: the signed-in user and granted permissions; never expires; setting it tells the AccessTokenTrackers (stubs/java, see README). */
public class AccessToken {
	private static AccessToken sCurrent;

	private final String mUserId;
	private final Set<String> mPermissions;

	public AccessToken(String userId, Collection<String> permissions) {
		mUserId = userId;
		mPermissions = Collections.unmodifiableSet(new HashSet<>(permissions));
	}

	public static AccessToken getCurrentAccessToken() {
		return sCurrent;
	}

	public static void setCurrentAccessToken(AccessToken token) {
		AccessToken old = sCurrent;
		sCurrent = token;
		if (old != token) {
			// A copy, since trackers stop themselves while being told.
			for (AccessTokenTracker tracker : new ArrayList<>(AccessTokenTracker.sTracking)) {
				tracker.onCurrentAccessTokenChanged(old, token);
			}
		}
	}

	public boolean isExpired() {
		return false;
	}

	public Set<String> getPermissions() {
		return mPermissions;
	}

	public String getUserId() {
		return mUserId;
	}
}
