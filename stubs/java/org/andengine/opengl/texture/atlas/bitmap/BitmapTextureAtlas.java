/**
 * Stand-in for AndEngine's BitmapTextureAtlas: a texture holding bitmap sources. Loading it asks
 * each source for its bitmap, as an upload would, and drops the pixels (stubs/java, see README).
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.Texture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.bitmap.BitmapTextureFormat;

public class BitmapTextureAtlas extends Texture {
	private final BitmapTextureFormat mBitmapTextureFormat;
	private final List<IBitmapTextureAtlasSource> mSources = new ArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final BitmapTextureFormat pBitmapTextureFormat, final TextureOptions pTextureOptions) {
		super(pTextureManager, pWidth, pHeight, pTextureOptions);
		this.mBitmapTextureFormat = pBitmapTextureFormat;
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pTextureX, final int pTextureY) {
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + pSource.getTextureWidth() > this.mWidth || pTextureY + pSource.getTextureHeight() > this.mHeight) {
			throw new IllegalArgumentException("Source does not fit the atlas");
		}
		pSource.setTexturePosition(pTextureX, pTextureY);
		this.mSources.add(pSource);
	}

	@Override
	protected void onLoadToHardware() {
		for (final IBitmapTextureAtlasSource source : this.mSources) {
			// The format only picks the Bitmap.Config asked of each source; no pixels are
			// converted or written to the texture.
			final Bitmap bitmap = source.onLoadBitmap(this.mBitmapTextureFormat.getBitmapConfig());
			if (bitmap == null) {
				throw new IllegalArgumentException("Source returned no bitmap");
			}
			bitmap.recycle();
		}
	}
}
