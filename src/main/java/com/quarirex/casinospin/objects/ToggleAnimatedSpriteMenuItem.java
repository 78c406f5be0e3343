/*
 * Menu item whose tiled texture shows frame 1 while the item is selected and frame 0 when it is
 * not. This gives the item a highlighted look while it is selected.
 */
package com.quarirex.casinospin.objects;

import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ToggleAnimatedSpriteMenuItem extends AnimatedSpriteMenuItem {

	public ToggleAnimatedSpriteMenuItem(int pID, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pSpriteVertexBufferObject) {
		super(pID, pTiledTextureRegion, pSpriteVertexBufferObject);
	}

	@Override
	public void onSelected() {
		super.onSelected();
		setCurrentTileIndex(1);
	}

	@Override
	public void onUnselected() {
		super.onUnselected();
		setCurrentTileIndex(0);
	}

}
