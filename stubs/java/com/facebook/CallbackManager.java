package com.facebook;

import android.content.Intent;

/** Stand-in for the Facebook SDK's CallbackManager: hands activity results to the sign-in callback registered on it (stubs/java, see README). */
public class CallbackManager {
	/** What LoginManager registers: takes a result and says whether it was the sign-in's. */
	public interface ResultHandler {
		boolean onActivityResult(int requestCode, int resultCode, Intent data);
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}

	private ResultHandler mHandler;

	public void setResultHandler(ResultHandler handler) {
		mHandler = handler;
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		return mHandler != null && mHandler.onActivityResult(requestCode, resultCode, data);
	}
}
