/**
 * Stand-in for AndEngine's ITiledTextureRegion: a list of tiles with a current one; the
 * ITextureRegion members answer for the current tile (stubs/java, see README).
 */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();

	int getCurrentTileIndex();

	void setCurrentTileIndex(int pCurrentTileIndex);

	ITextureRegion getTextureRegion(int pTileIndex);

	@Override
	ITiledTextureRegion deepCopy();
}
