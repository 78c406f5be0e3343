package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the Facebook SDK's LoginManager: a sign-in service with one stand-in user, no
 * dialog and no server (stubs/java, see README). A login completes on the main looper's next
 * turn: it sets the current AccessToken (the requested permissions) and Profile, which tells
 * the ProfileTrackers, then reports success to the registered callback through
 * CallbackManager.onActivityResult. A result for REQUEST_CODE other than RESULT_OK while a
 * login is open is a closed login dialog: onCancel, and that login does not complete.
 */
public class LoginManager {
	/** Request code of the sign-in's result. */
	public static final int REQUEST_CODE = 0xFACE;

	private static final String USER_ID = "100000000000001";
	private static final LoginManager sInstance = new LoginManager();

	private CallbackManager mCallbackManager;
	private boolean mLoginPending;
	/** The permissions of the login now open, until it completes or is cancelled. */
	private List<String> mOpenLogin;

	public static LoginManager getInstance() {
		return sInstance;
	}

	public void registerCallback(CallbackManager callbackManager,
			final FacebookCallback<LoginResult> callback) {
		mCallbackManager = callbackManager;
		callbackManager.setResultHandler((requestCode, resultCode, data) -> {
			if (requestCode == REQUEST_CODE && resultCode != Activity.RESULT_OK && mOpenLogin != null) {
				mOpenLogin = null;
				callback.onCancel();
				return true;
			}
			if (requestCode != REQUEST_CODE || !mLoginPending) {
				return false;
			}
			mLoginPending = false;
			callback.onSuccess(new LoginResult(AccessToken.getCurrentAccessToken()));
			return true;
		});
	}

	public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
		logIn(new ArrayList<>(permissions));
	}

	/** Keeps the permissions already granted and adds the requested ones. */
	public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
		AccessToken current = AccessToken.getCurrentAccessToken();
		List<String> granted = new ArrayList<>(permissions);
		if (current != null) {
			granted.addAll(current.getPermissions());
		}
		logIn(granted);
	}

	private void logIn(final List<String> granted) {
		mOpenLogin = granted;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (mOpenLogin != granted) {
				return;
			}
			mOpenLogin = null;
			AccessToken.setCurrentAccessToken(new AccessToken(USER_ID, granted));
			Profile.setCurrentProfile(new Profile(USER_ID, "Alex", "Spinner"));
			mLoginPending = true;
			if (mCallbackManager != null) {
				mCallbackManager.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, null);
			}
		});
	}
}
