package com.facebook;

import java.util.ArrayList;

/** Stand-in for the Facebook SDK's Profile: the signed-in user's name and id; setting it tells the ProfileTrackers (stubs/java, see README). */
public class Profile {
	private static Profile sCurrent;

	private final String mId;
	private final String mFirstName;
	private final String mLastName;

	public Profile(String id, String firstName, String lastName) {
		mId = id;
		mFirstName = firstName;
		mLastName = lastName;
	}

	public static Profile getCurrentProfile() {
		return sCurrent;
	}

	public static void setCurrentProfile(Profile profile) {
		Profile old = sCurrent;
		sCurrent = profile;
		if (old != profile) {
			// A copy, since trackers stop themselves and new ones start while being told.
			for (ProfileTracker tracker : new ArrayList<>(ProfileTracker.sTracking)) {
				tracker.onCurrentProfileChanged(old, profile);
			}
		}
	}

	public String getId() {
		return mId;
	}

	public String getFirstName() {
		return mFirstName;
	}

	public String getLastName() {
		return mLastName;
	}
}
