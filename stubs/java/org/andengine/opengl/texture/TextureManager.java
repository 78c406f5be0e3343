/** Stand-in for AndEngine's TextureManager: tracks which textures are loaded (stubs/java, see README). */
package org.andengine.opengl.texture;

import java.util.LinkedHashSet;
import java.util.Set;

public class TextureManager {
	private final Set<ITexture> mLoaded = new LinkedHashSet<ITexture>();

	public synchronized boolean loadTexture(final ITexture pTexture) {
		// Loads at once here; the engine queues it for the GL thread.
		if (pTexture instanceof Texture && !pTexture.isLoadedToHardware()) {
			((Texture) pTexture).onLoadToHardware();
			((Texture) pTexture).setLoaded(true);
		}
		return this.mLoaded.add(pTexture);
	}

	public synchronized boolean unloadTexture(final ITexture pTexture) {
		if (pTexture instanceof Texture) {
			((Texture) pTexture).setLoaded(false);
		}
		return this.mLoaded.remove(pTexture);
	}
}
