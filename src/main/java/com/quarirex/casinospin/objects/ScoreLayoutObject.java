/*
 * Builds a horizontal frame from a mirrored end piece, a middle stretched to the given width, and
 * an end piece. A hidden rectangle over the middle and end holds content attached through
 * attachChild. All positions are fixed in the constructor; addToLayer only attaches.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;

/**
 * This layout contains the following pieces: ContainerStart, ContainerMid, ContainerEnd.
 * Children attached through it are placed on its invisible surface area.
 */
public class ScoreLayoutObject extends GameObject {

	public Sprite mContainerStart;
	public Sprite mContainerMid;
	public Sprite mContainerEnd;
	private Rectangle mRectSurfaceArea;

	public ScoreLayoutObject(float x, float y, BaseGameScene gameScene, GameTextures gameTextures, GameSounds gameSounds, float width) {
		super(gameScene, gameTextures, gameSounds);
		mContainerStart = new Sprite(0, 0, mGameTextures.mTextureRegionContainerEnd, gameScene.mEngine.getVertexBufferObjectManager());
		// The start piece reuses the end texture mirrored, so both ends match.
		mContainerStart.setFlippedHorizontal(true);
		mContainerStart.setPosition(x, y);

		mContainerMid = new Sprite(0, 0, mGameTextures.mTextureRegionContinerMid, gameScene.mEngine.getVertexBufferObjectManager());
		mContainerMid.setPosition(mContainerStart.getXRight(), mContainerStart.getY());
		mContainerMid.setWidth(width);

		mContainerEnd = new Sprite(0, 0, mGameTextures.mTextureRegionContainerEnd, gameScene.mEngine.getVertexBufferObjectManager());
		mContainerEnd.setPosition(mContainerMid.getXRight(), mContainerMid.getY());

		// The surface starts 4 px into the frame and spans the middle and end widths. getWidth and
		// getHeight therefore describe this content area, not the whole frame.
		mRectSurfaceArea = new Rectangle(x + 4, y, mContainerMid.getWidth() + mContainerEnd.getWidth(),
				mContainerMid.getHeight(), gameScene.mEngine.getVertexBufferObjectManager());
		mRectSurfaceArea.setVisible(false);

	}

	@Override
	public void addToLayer(Entity gameLayer) {
		gameLayer.attachChild(mContainerStart);
		gameLayer.attachChild(mContainerMid);
		gameLayer.attachChild(mContainerEnd);
		gameLayer.attachChild(mRectSurfaceArea);
	}

	public void attachChild(Entity newChild) {
		mRectSurfaceArea.attachChild(newChild);
	}

	public float getWidth() {
		return mRectSurfaceArea.getWidth();
	}

	public float getHeight() {
		return mRectSurfaceArea.getHeight();
	}

}
