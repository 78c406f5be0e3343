/*
 * Downloads a Facebook user's profile picture off the UI thread and turns it into an AndEngine
 * texture region for the game menu. doInBackground calls getUserPic, which yields null on any
 * error. On the UI thread, onPostExecute then wraps the bitmap in DynamicTextureAtlasSource, loads
 * the atlas and passes the region to GameMenuScene.addProfilePic. Nothing is added when the
 * download or decode fails.
 */
package com.quarirex.casinospin.facebook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.AsyncTask;

import com.quarirex.casinospin.scenes.GameMenuScene;
import com.quarirex.casinospin.utils.DebugUtil;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.source.BaseTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;
import org.andengine.opengl.texture.region.TextureRegion;

/**
 * Gets user's Facebook picture.<br>
 * This class downloads the picture async<br>
 * and when it's done dynamically creates a texture region.
 * 
 */
public class DownloadFaceBookProfilePicTask extends AsyncTask<Object, Integer, Bitmap> {

	private String mFacebookUserId;
	private GameMenuScene mGameMenuScene;

	public DownloadFaceBookProfilePicTask(GameMenuScene gameMenuScene, String facebookUserId) {
		mFacebookUserId = facebookUserId;
		mGameMenuScene = gameMenuScene;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		return getUserPic(mFacebookUserId);
	}

	/**
	 * This is a blocking fetch, so it must run off the UI thread. Any exception is logged and
	 * leaves bm null, and decodeStream also returns null for data it cannot decode.
	 */
	public Bitmap getUserPic(String userID) {

		DebugUtil.traceDebug(DebugUtil.FB_TAG, "Loading Picture");
		final String FACEBOOK_PROFILE_PIC_QUERY = "https://graph.facebook.com/" + userID + "/picture?type=normal";

		Bitmap bm = null;
		try {

			URL aURL = new URL(FACEBOOK_PROFILE_PIC_QUERY);
			URLConnection conn = aURL.openConnection();
			// Closed once decoded, or when decoding fails.
			try (InputStream is = (InputStream) conn.getContent()) {
				bm = BitmapFactory.decodeStream(is);
			}
		}
		catch (Exception e) {

			DebugUtil.traceDebug(DebugUtil.FB_TAG, "Loading Picture FAILED");
			e.printStackTrace();
		}
		return bm;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		super.onPostExecute(result);

		if (result != null) {
			try {
				// The atlas is 512x512, so the decoded picture has to fit inside it.
				BitmapTextureAtlas bitmapTextureAtlas = new BitmapTextureAtlas(mGameMenuScene.mEngine.getTextureManager(), 512, 512,
						BitmapTextureFormat.RGBA_8888, TextureOptions.BILINEAR);
				// The region is placed at the atlas's top-left corner and sized to the bitmap.
				TextureRegion textureRegion = BitmapTextureAtlasTextureRegionFactory.createFromSource(bitmapTextureAtlas,
						new DynamicTextureAtlasSource(0, 0, result.getWidth(), result.getHeight(), result), 0, 0);
				bitmapTextureAtlas.load();
				mGameMenuScene.addProfilePic(textureRegion);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Texture source that hands an in-memory bitmap to the atlas instead of reading an asset file.
	 */
	class DynamicTextureAtlasSource extends BaseTextureAtlasSource implements IBitmapTextureAtlasSource {

		Bitmap mBitmap;

		public DynamicTextureAtlasSource(int texturePositionX, int texturePositionY, int textureWidth, int textureHeight, Bitmap bitmap) {
			super(texturePositionX, texturePositionY, textureWidth, textureHeight);

			mBitmap = bitmap;
		}

		@Override
		public IBitmapTextureAtlasSource deepCopy() {
			// The copy keeps the same position, size and Bitmap reference.
			return new DynamicTextureAtlasSource(super.mTextureX, super.mTextureY, super.mTextureWidth, super.mTextureHeight, this.mBitmap);
		}

		@Override
		public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {

			// Redraws the downloaded picture onto a fresh transparent bitmap of the same size, in
			// the config the atlas requests, so the atlas receives pixels in its own format.
			Bitmap b = Bitmap.createBitmap(mBitmap.getWidth(), mBitmap.getHeight(), pBitmapConfig);

			Canvas can = new Canvas(b);
			can.drawColor(Color.TRANSPARENT);
			can.drawBitmap(mBitmap, 0, 0, null);
			return b;

		}

	}
}
