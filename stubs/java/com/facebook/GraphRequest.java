package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphRequest: a post to the Graph API (stubs/java, see README).
 * There is no server: on the main looper's next turn the post is kept in sPosted ("path json",
 * for tests to read) and the callback gets a successful response holding a new object id.
 */
public class GraphRequest {
	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	private static final List<String> sPosted = new ArrayList<>();

	private final String mGraphPath;
	private final JSONObject mGraphObject;
	private final Callback mCallback;

	private GraphRequest(String graphPath, JSONObject graphObject, Callback callback) {
		mGraphPath = graphPath;
		mGraphObject = graphObject;
		mCallback = callback;
	}

	public static GraphRequest newPostRequest(AccessToken accessToken, String graphPath,
			JSONObject graphObject, Callback callback) {
		return new GraphRequest(graphPath, graphObject, callback);
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(() -> {
			sPosted.add(mGraphPath + " " + mGraphObject);
			JSONObject result = new JSONObject();
			try {
				result.put("id", "post_" + sPosted.size());
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
			if (mCallback != null) {
				mCallback.onCompleted(new GraphResponse(result));
			}
		});
	}
}
