/** Stand-in for the TexturePacker extension's TexturePackTextureRegionLibrary: a pack's regions by id (stubs/java, see README). */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
	private final Map<Integer, TexturePackerTextureRegion> mRegions = new HashMap<Integer, TexturePackerTextureRegion>();

	public void put(final TexturePackerTextureRegion pRegion) {
		this.mRegions.put(pRegion.getId(), pRegion);
	}

	/** The region with that id, or null. */
	public TexturePackerTextureRegion get(final int pId) {
		return this.mRegions.get(pId);
	}
}
