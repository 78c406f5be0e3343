/** Stand-in for AndEngine's ITextureRegion: a rectangle of a texture, in texture pixels (stubs/java, see README). */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {
	ITexture getTexture();

	float getTextureX();

	float getTextureY();

	float getWidth();

	float getHeight();

	ITextureRegion deepCopy();
}
