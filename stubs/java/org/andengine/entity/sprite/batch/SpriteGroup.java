/** Stand-in for AndEngine's SpriteGroup: a batch of child sprites sharing one texture; here a plain entity (stubs/java, see README). */
package org.andengine.entity.sprite.batch;

import org.andengine.entity.Entity;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteGroup extends Entity {
	protected final ITexture mTexture;
	protected final int mCapacity;

	public SpriteGroup(final ITexture pTexture, final int pCapacity, final VertexBufferObjectManager pVertexBufferObjectManager) {
				this.mTexture = pTexture;
		this.mCapacity = pCapacity;
	}

	public ITexture getTexture() {
		return this.mTexture;
	}
}
