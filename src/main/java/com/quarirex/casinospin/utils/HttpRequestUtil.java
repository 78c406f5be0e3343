/*
 * Talks to one URL over Apache HttpClient: a GET whose body is parsed as a JSON array, and a form
 * POST of a player's name, id and score with an MD5 hash. Each request runs in an AsyncTask's
 * doInBackground, and its result goes to an AsyncRetValCallBack from onPostExecute; on any failure
 * that result is null. The GET task is started from a Runnable posted to the activity's mHandler,
 * while the POST task is started on the caller's thread.
 */
package com.quarirex.casinospin.utils;

import android.os.AsyncTask;

import com.quarirex.casinospin.activities.GameActivity;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;

public class HttpRequestUtil
{
	private String mRequestUrl;
	private GameActivity mGameActivity;

	public HttpRequestUtil(GameActivity pGameActivity, String pRequestUrl)
	{
		mGameActivity = pGameActivity;
		mRequestUrl = pRequestUrl;
	}

	private JSONArray getGenericResponse()
	{
		JSONArray jsonArr = null;
		try
		{
			String jsonString = "";
			BasicHttpParams basicHttpParams = new BasicHttpParams();
			// Waits at most 5 seconds to connect and 15 seconds for data; a timeout lands in the
			// catch and null is returned.
			HttpConnectionParams.setConnectionTimeout(basicHttpParams, 5000);
			HttpConnectionParams.setSoTimeout(basicHttpParams, 15000);
			// setting http client to connect to the URL
			HttpClient client = new DefaultHttpClient(basicHttpParams);

			HttpGet httpget = new HttpGet(mRequestUrl);
			HttpResponse response = client.execute(httpget);

			final HttpEntity entity = response.getEntity();
			if (entity != null)
			{
				jsonString = EntityUtils.toString(entity);
				entity.consumeContent();
			}

			client.getConnectionManager().shutdown();

			// With no body jsonString stays empty, which JSONArray rejects, so a reply that is not
			// a JSON array yields null like any other failure.
			jsonArr = new JSONArray(jsonString);
			System.out.println();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return jsonArr;
	}

	public void getResponseAsync(final AsyncRetValCallBack<JSONArray> pCallBack)
	{
		// AsyncTask.execute is meant to run on the UI thread, so the task is created and started
		// inside the posted Runnable.
		mGameActivity.mHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				new LoadResponseTask(pCallBack).execute();
			}
		});
	}

	private HttpResponse postData(String pPlayerName, 
			String pPlayerId, String pPlayerScore)
	{
		String salt = "HASH_SALT_PLACEHOLDER";
		// The hash covers name, id, score and salt joined in that order with no separator; for
		// example name "Ann", id "7" and score "50" hash "Ann750" followed by the salt.
		String calcMD5String = getAsMD5(pPlayerName + pPlayerId + pPlayerScore + salt);

		// create a new HttpClient
		HttpClient httpclient = new DefaultHttpClient();

		// create the HttpPost for the request URL
		HttpPost post = new HttpPost(mRequestUrl);
		HttpResponse response = null;
		try
		{
			// Create a new ArrayList of BasicNameValuePairs
			// this will hold all the name-value
			// pair parameters to be posted
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			// Place the parameters into the nameValuePairs object
			nameValuePairs.add(new BasicNameValuePair("Name", pPlayerName));
			nameValuePairs.add(new BasicNameValuePair("fbID", pPlayerId));
			nameValuePairs.add(new BasicNameValuePair("Score", pPlayerScore));
			nameValuePairs.add(new BasicNameValuePair("Hash", calcMD5String));

			post.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			// execute the request; callbacks read only its status line, so the body is released
			response = httpclient.execute(post);
			EntityUtils.consume(response.getEntity());

		} catch (Exception e)
		{
			e.printStackTrace();
		}
		// This runs whether or not the request threw; after a failure response stays null for the
		// callback.
		httpclient.getConnectionManager().shutdown();
		return response;
	}

	private String getAsMD5(String pMD5String)
	{
		String result = null;

		try
		{
			MessageDigest digest = java.security.MessageDigest
					.getInstance("MD5");
			digest.reset();
			digest.update(pMD5String.getBytes());
			// Signum 1 keeps the number positive, and toString(16) drops leading zero digits, so a
			// digest starting with byte 0x0a gives 31 digits and the loop pads it back to 32.
			result = new BigInteger(1, digest.digest()).toString(16);
			while (result.length() < 32)
			{ // 40 for SHA-1
				result = "0" + result;
			}
		} catch (NoSuchAlgorithmException e)
		{
			// Do nothing
		}

		// If MD5 is unavailable this stays null and is posted as the Hash value.
		return result;
	}

	class SaveScoreTask extends AsyncTask<Object, Integer, HttpResponse>
	{
		AsyncRetValCallBack<HttpResponse> mCallBack;

		SaveScoreTask(AsyncRetValCallBack<HttpResponse> pCallBack) {
			mCallBack = pCallBack;
		}


		@Override
		protected HttpResponse doInBackground(Object... params) {
			// Arguments arrive in the order saveScoreTaskAsync passes them (name, id, score), and
			// each must be a String for the casts.
			return postData((String) params[0], (String) params[1], (String) params[2]);
		}

		@Override
		protected void onPostExecute(HttpResponse result)  {
			super.onPostExecute(result);
			// Runs on the UI thread with postData's response, which is null when the request
			// threw.
			mCallBack.execute(result);
		}
	}

	public void saveScoreTaskAsync(String pPlayerName, 
			String pPlayerId, String pPlayerScore, final AsyncRetValCallBack<HttpResponse> pCallBack)
	{
		// A new task is made on each call because an AsyncTask instance can execute only once.
		new SaveScoreTask(pCallBack).execute(pPlayerName, pPlayerId, pPlayerScore);
	}


	class LoadResponseTask extends AsyncTask<Object, Integer, JSONArray>
	{
		AsyncRetValCallBack<JSONArray> mCallBack;

		LoadResponseTask(AsyncRetValCallBack<JSONArray> pCallBack) {
			mCallBack = pCallBack;
		}


		@Override
		protected JSONArray doInBackground(Object... params) {
			return getGenericResponse();
		}

		@Override
		protected void onPostExecute(JSONArray result)
		{
			super.onPostExecute(result);
			// Hands over the parsed array, or null when the request or the parse failed.
			mCallBack.execute(result);
		}
	}
}
