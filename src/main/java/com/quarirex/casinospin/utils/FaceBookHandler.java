package com.quarirex.casinospin.utils;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.quarirex.casinospin.activities.GameActivity;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBookHandler
{
	/**
	 * Request code, so results for this reauthorization can be told apart from other activity
	 * results.
	 */
	public static final int REAUTH_ACTIVITY_CODE = 100;
	public static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
	/**
	 * Arrays.asList gives a fixed-size list, so adding permissions at runtime throws.
	 */
	public static final List<String> PERMISSIONS = Arrays.asList("publish_actions");

	private String TAG = "CasinoSpin";
	private String mStatusText = "";
	private GameActivity mActivity;
	int mScore = 0;

	public FaceBookHandler(GameActivity pActivity)
	{
		mActivity = pActivity;
	}

	/** Work waiting for a login: a story under PENDING_PUBLISH_KEY; a score waits in mScore (0: none). */
	private final Bundle mPending = new Bundle();
	private boolean mPendingFriendsRequest;
	/** Set while a login for pending work is under way. */
	private AccessTokenTracker mAccessTokenTracker;
	/** Set from the start of a login for pending work until the login callback ends it. */
	private boolean mLoginForPendingWork;

	public void postScoreToFacebook(int score)
	{
		// A guest is not asked to log in just for the score.
		if (!GameActivity.isFacebookLoggedIn())
		{
			return;
		}
		if (hasPublishPermissions())
		{
			postFacebookScoreAfterLoggedIn(score);
		}
		else
		{
			mScore = score;
			logInForPendingWork(true);
		}
	}

	public void onFacebookSendFriendsRequest()
	{
		if (GameActivity.isFacebookLoggedIn())
		{
			facebookSendFriendsRequestAfterLoggedIn();
		}
		else
		{
			mPendingFriendsRequest = true;
			logInForPendingWork(false);
		}
	}

	private void facebookSendFriendsRequestAfterLoggedIn()
	{
		post("me/apprequests", "message", "Come and spin the wheel with me on Casino Spin!");
	}

	private void postFacebookScoreAfterLoggedIn(int score)
	{
		post("me/scores", "score", score);
	}

	public void publishStory(String pMessage) {
		if (hasPublishPermissions())
		{
			shareFacebookTextAfterLoggedIn(pMessage);
		}
		else
		{
			mPending.putString(PENDING_PUBLISH_KEY, pMessage);
			logInForPendingWork(true);
		}
	}

	private void shareFacebookTextAfterLoggedIn(final String text)
	{
		post("me/feed", "message", text);
	}

	private boolean hasPublishPermissions()
	{
		return GameActivity.isFacebookLoggedIn()
				&& AccessToken.getCurrentAccessToken().getPermissions().containsAll(PERMISSIONS);
	}

	/**
	 * Logs in for the pending work (with PERMISSIONS when it publishes) and does that work once
	 * the new token arrives. A login already under way is not asked for again.
	 */
	private void logInForPendingWork(boolean pPublish)
	{
		if (mAccessTokenTracker != null)
		{
			return;
		}
		mAccessTokenTracker = new AccessTokenTracker()
		{
			@Override
			protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
					AccessToken currentAccessToken)
			{
				stopTracking();
				mAccessTokenTracker = null;
				doPendingWork();
			}
		};
		mAccessTokenTracker.startTracking();
		mLoginForPendingWork = true;
		if (pPublish)
		{
			LoginManager.getInstance().logInWithPublishPermissions(mActivity, PERMISSIONS);
		}
		else
		{
			LoginManager.getInstance().logInWithReadPermissions(mActivity,
					Arrays.asList("public_profile"));
		}
	}

	/** Whether the login now ending was started for pending work, which leaves the scene as it is. */
	public boolean endLoginForPendingWork()
	{
		boolean forPendingWork = mLoginForPendingWork;
		mLoginForPendingWork = false;
		return forPendingWork;
	}

	/**
	 * Ends a cancelled or failed login: one for pending work stops waiting for its token and
	 * drops that work, which the player declined.
	 */
	public void endCancelledLogin()
	{
		if (endLoginForPendingWork() && mAccessTokenTracker != null)
		{
			mAccessTokenTracker.stopTracking();
			mAccessTokenTracker = null;
			mPendingFriendsRequest = false;
			mPending.remove(PENDING_PUBLISH_KEY);
			mScore = 0;
		}
	}

	/** Work whose permission the login did not give stays pending for the next call. */
	private void doPendingWork()
	{
		if (mPendingFriendsRequest && GameActivity.isFacebookLoggedIn())
		{
			mPendingFriendsRequest = false;
			facebookSendFriendsRequestAfterLoggedIn();
		}
		if (hasPublishPermissions())
		{
			String story = mPending.getString(PENDING_PUBLISH_KEY);
			mPending.remove(PENDING_PUBLISH_KEY);
			if (story != null)
			{
				shareFacebookTextAfterLoggedIn(story);
			}
			if (mScore > 0)
			{
				postFacebookScoreAfterLoggedIn(mScore);
				mScore = 0;
			}
		}
	}

	private void post(final String pGraphPath, String pName, Object pValue)
	{
		try
		{
			GraphRequest.newPostRequest(AccessToken.getCurrentAccessToken(), pGraphPath,
					new JSONObject().put(pName, pValue), new GraphRequest.Callback()
					{
						@Override
						public void onCompleted(GraphResponse response)
						{
							JSONObject result = response.getJSONObject();
							mStatusText = result != null ? "Posted " + result.optString("id")
									: "Facebook error";
							Log.d(TAG, pGraphPath + ": " + mStatusText);
						}
					}).executeAsync();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
