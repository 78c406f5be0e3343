package com.quarirex.casinospin.utils;

import com.quarirex.casinospin.activities.GameActivity;

import java.util.Arrays;
import java.util.List;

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

	public void postScoreToFacebook(int score)
	{
	}

	public void onFacebookSendFriendsRequest()
	{
	}

	private void facebookSendFriendsRequestAfterLoggedIn()
	{
	}

	private void postFacebookScoreAfterLoggedIn(int score)
	{
	}

	public void publishStory(String pMessage) {
	}

	private void shareFacebookTextAfterLoggedIn(final String text)
	{
	}
}
