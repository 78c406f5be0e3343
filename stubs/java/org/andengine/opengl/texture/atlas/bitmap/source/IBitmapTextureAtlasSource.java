/** Stand-in for AndEngine's IBitmapTextureAtlasSource: a bitmap placed in a BitmapTextureAtlas (stubs/java, see README). */
package org.andengine.opengl.texture.atlas.bitmap.source;

import android.graphics.Bitmap;

public interface IBitmapTextureAtlasSource {
	int getTextureX();

	int getTextureY();

	void setTexturePosition(int pTextureX, int pTextureY);

	int getTextureWidth();

	int getTextureHeight();

	IBitmapTextureAtlasSource deepCopy();

	/** Called when the atlas loads. */
	Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig);
}
