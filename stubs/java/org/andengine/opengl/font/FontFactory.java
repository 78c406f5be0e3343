/** Stand-in for AndEngine's FontFactory: builds a Font from a font file in the assets (stubs/java, see README). */
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** A missing or unreadable font file throws, as the engine's Typeface loading does. */
	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture, final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path)) {
			final java.awt.Font awtFont = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(pSize);
			return new Font(pFontManager, pTexture, awtFont, pAntiAlias, pColor);
		} catch (final IOException e) {
			throw new UncheckedIOException("Could not load font: " + path, e);
		} catch (final FontFormatException e) {
			throw new IllegalArgumentException("Not a font: " + path, e);
		}
	}
}
