/*
 * Defines the fruit world as a GameScene subclass, with world id 0 and an increment of 2. It loads
 * fruit textures after the base scene's load and unloads them after the base unload. It supplies
 * fourteen wheel items, an orange wheel tint and the untinted main background. It empties
 * onInitializeGame and does not override preformActionAfterSpin or setBackGroundWidth.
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

public class GameFruitsScene extends GameScene {

	public GameFruitsScene(GameActivity gameActivity, Engine pEngine,
			GameTextures pGameTextures, GameSounds pGameSounds) {
		super(gameActivity, pEngine, pGameTextures, pGameSounds);
	}

	@Override
	public int getIncrementedVal() {
		return 2;
	}

	@Override
	public int getWorldId() {
		return 0;
	}

	@Override
	public void onLoad() {
		super.onLoad();
		mGameTextures.loadFruits();
	}

	@Override
	public void onUnload() {
		super.onUnload();
		mGameTextures.unloadFruits();
	}

	/**
	 * With an empty override, whatever the base scene does here does not run for this world; the
	 * other worlds shown keep the inherited version.
	 */
	@Override
	protected void onInitializeGame() {

	}

	@Override
	protected GameItemObject[] createItemsObject() {
		// Fourteen items, two more than each other world in this document. The special entries are
		// one 15 diamond, one challenge, one skull and one question mark, and apple, pear and
		// pineapple are the lowest plain values at 1.
		final GameItemObject[] gameItemObjects = new GameItemObject[] {
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionApple, 1),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionDiamond15,
						15, GameItemObject.ItemType.DIAMOND_15),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionGrapes, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionLemon, 2),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionChallenge, 0,
						GameItemObject.ItemType.CHALLENGE),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionPear, 1),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionWaterMelon, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSkull, null,
						GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionBanana, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionStrawberry, 2),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionQuestionMark, null,
						GameItemObject.ItemType.QUESTION),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionOrange, 2),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionPineApple, 1),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionPeach, 2) };
		return gameItemObjects;
	}

	@Override
	protected Color getWheelCustomizedColor() {
		// About 0.95, 0.62 and 0.05, an orange tint.
		return new Color(243.0f / 255.0f, 159.0f / 255.0f, 14.0f / 255.0f);
	}

	@Override
	protected Sprite getBackgroundSprite() {
		// Uses the shared main background untinted; the jewelry world reuses the same region but
		// tints it.
		return new Sprite(0, 0, mGameTextures.mTextureRegionMainBackground,
				mEngine.getVertexBufferObjectManager());
	}

}
