/** Stand-in for the TexturePacker extension's TexturePackerTextureRegion: a region of a pack with its id and source image name (stubs/java, see README). */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
	private final int mId;
	private final String mSource;

	public TexturePackerTextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pId, final String pSource, final boolean pRotated) {
		super(pTexture, pX, pY, pWidth, pHeight, pRotated);
		this.mId = pId;
		this.mSource = pSource;
	}

	public int getId() {
		return this.mId;
	}

	public String getSource() {
		return this.mSource;
	}
}
