/*
 * Menu item whose tile frame shows its state: tile 0 when idle, 1 when selected, and 2 whenever it
 * is disabled, whatever the selection. enable stores the flag and replays the matching selection
 * handler so the frame changes at once.
 */
package com.quarirex.casinospin.objects;

import org.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSpriteMenuItemDisabled extends AnimatedSpriteMenuItem {

	private boolean mIsDisabled = false;

	/**
	 * Remembers the last selection callback so updateState can redraw the right frame.
	 */
	private boolean mSelected = false;

	public AnimatedSpriteMenuItemDisabled(int pMenuItemID, TiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager vbo) {
		super(pMenuItemID, pTiledTextureRegion, vbo);
	}

	@Override
	public void onSelected() {

		mSelected = true;

		if (mIsDisabled) {
			this.setCurrentTileIndex(2);
		}
		else {
			this.setCurrentTileIndex(1);
		}
	}

	@Override
	public void onUnselected() {
		mSelected = false;

		if (mIsDisabled) {
			this.setCurrentTileIndex(2);
		}
		else {
			this.setCurrentTileIndex(0);
		}
	}

	public void enable(boolean enable) {
		if (enable) {
			mIsDisabled = false;
			updateState();
		}
		else {
			mIsDisabled = true;
			updateState();
		}
	}

	private void updateState() {
		if (mSelected) {
			onSelected();
		}
		else {
			onUnselected();
		}
	}

	public boolean isDisabled() {
		return mIsDisabled;
	}

}
