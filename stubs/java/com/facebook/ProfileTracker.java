package com.facebook;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook SDK's ProfileTracker: while tracking, told of each change of the current Profile (stubs/java, see README). */
public abstract class ProfileTracker {
	static final List<ProfileTracker> sTracking = new ArrayList<>();

	protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

	public void startTracking() {
		if (!sTracking.contains(this)) {
			sTracking.add(this);
		}
	}

	public void stopTracking() {
		sTracking.remove(this);
	}
}
