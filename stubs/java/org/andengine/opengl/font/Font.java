/**
 * Stand-in for AndEngine's Font (a TTF/OTF font rendered into a texture): measures with the
 * same font file through java.awt, headless; draws nothing (stubs/java, see README).
 */
package org.andengine.opengl.font;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

import org.andengine.opengl.texture.ITexture;

public class Font implements IFont {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final java.awt.Font mAwtFont;
	private final FontRenderContext mRenderContext;

	/**
	 * pColor is ignored, as nothing is drawn; the engine's Font takes a Typeface and size where
	 * this takes a java.awt.Font.
	 */
	public Font(final FontManager pFontManager, final ITexture pTexture, final java.awt.Font pAwtFont, final boolean pAntiAlias, final int pColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mAwtFont = pAwtFont;
		this.mRenderContext = new FontRenderContext(null, pAntiAlias, true);
	}

	@Override
	public ITexture getTexture() {
		return this.mTexture;
	}

	@Override
	public float getLineHeight() {
		final LineMetrics metrics = this.mAwtFont.getLineMetrics("Ag", this.mRenderContext);
		return (float) Math.ceil(metrics.getAscent() + metrics.getDescent());
	}

	@Override
	public float measureText(final CharSequence pText) {
		if (pText.length() == 0) {
			return 0;
		}
		return (float) Math.ceil(this.mAwtFont.getStringBounds(pText.toString(), this.mRenderContext).getWidth());
	}

	@Override
	public void load() {
		this.mTexture.load();
		this.mFontManager.loadFont(this);
	}

	@Override
	public void unload() {
		this.mTexture.unload();
		this.mFontManager.unloadFont(this);
	}
}
