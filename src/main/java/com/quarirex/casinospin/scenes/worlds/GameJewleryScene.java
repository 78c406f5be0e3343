/*
 * Defines the jewelry world as a GameScene subclass, with world id 6 and an increment of 10, the
 * largest in this document. It loads and unloads jewelry textures after the base scene does. It
 * supplies twelve wheel items weighted toward special types and stretches the background to 1.4
 * times the camera width at full camera height. It tints the shared main background green.
 */
package com.quarirex.casinospin.scenes.worlds;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.GameItemObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class GameJewleryScene extends GameScene {

	public GameJewleryScene(GameActivity gameActivity, Engine pEngine,
			GameTextures pGameTextures, GameSounds pGameSounds) {
		super(gameActivity, pEngine, pGameTextures, pGameSounds);
	}

	@Override
	public int getIncrementedVal() {
		return 10;
	}

	@Override
	public int getWorldId() {
		return 6;
	}

	@Override
	public void onLoad() {
		super.onLoad();
		mGameTextures.loadJewelry();
	}

	@Override
	public void onUnload() {
		super.onUnload();
		mGameTextures.unloadJewelry();
	}

	@Override
	protected GameItemObject[] createItemsObject() {
		final GameItemObject[] gameItemObjects;

		// Skulls sit at indices 5, 7 and 9, and all three diamond tiers, 15, 25 and 50, appear.
		// This world holds the only free-spin item in this document, passed a value of 1.
		gameItemObjects = new GameItemObject[] {
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionRing, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionQuestionMark, null,
						GameItemObject.ItemType.QUESTION),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionNeck, 15),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionCrownJewl, 20),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionChallenge, 0,
						GameItemObject.ItemType.CHALLENGE),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSkull, null,
						GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionDiamond15,
						15, GameItemObject.ItemType.DIAMOND_15),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSkull, null,
						GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionDiamond25,
						25, GameItemObject.ItemType.DIAMOND_25),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSkull, null,
						GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionDiamond50,
						50, GameItemObject.ItemType.DIAMOND_50),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionFreeSpins, 1,
						GameItemObject.ItemType.FREE_SPIN) };

		return gameItemObjects;
	}

	/**
	 * Width is 1.4 × CAMERA_WIDTH and height is CAMERA_HEIGHT, so a camera 800 wide would give a
	 * sprite 1120 wide.
	 */
	@Override
	protected void setBackGroundWidth(Sprite backgroundSprite) {
		backgroundSprite.setWidth(CAMERA_WIDTH * 1.4f);
		backgroundSprite.setHeight(CAMERA_HEIGHT);
	}

	@Override
	protected Color getWheelCustomizedColor() {
		// Wheel tint: about 0.57, 0.85 and 0.99.
		return new Color(146.0f / 255.0f, 218.0f / 255.0f, 253.0f / 255.0f);
	}

	@Override
	protected Sprite getBackgroundSprite() {
		final Sprite backgroundSprite = new Sprite(0, 0,
				mGameTextures.mTextureRegionMainBackground,
				mEngine.getVertexBufferObjectManager());

		// The sprite colour multiplies the shared main background by about 0.03, 1.0 and 0.45,
		// leaving mostly its green channel.
		backgroundSprite.setColor(7.0f / 255.0f, 255.0f / 255.0f,
				115.0f / 255.0f);

		return backgroundSprite;
	}

}
