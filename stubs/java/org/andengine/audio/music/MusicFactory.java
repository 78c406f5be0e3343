/** Stand-in for AndEngine's MusicFactory: makes a Music for a file in the assets, which must exist (stubs/java, see README). */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			// Only its presence is checked.
		}
		final Music music = new Music(pMusicManager);
		pMusicManager.add(music);
		return music;
	}
}
