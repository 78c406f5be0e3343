package com.google.android.gms.ads;

/** Stand-in for AdMob's AdRequest: no content, since no ad is ever fetched (stubs/java, see README). */
public class AdRequest {
	private AdRequest() {
	}

	public static class Builder {
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
