/*
 * Defines the music world as a GameScene subclass, with world id 5 and an increment of 4. It loads
 * and unloads music textures after the base scene does. It supplies twelve instrument and special
 * items, a pale peach wheel tint and the music background, which it stretches to 1.4 times the
 * camera width like the jewelry world. The second guitar item is tinted pink and mirrored.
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

public class GameMusicScene extends GameScene {

	public GameMusicScene(GameActivity gameActivity, Engine pEngine,
			GameTextures pGameTextures, GameSounds pGameSounds) {
		super(gameActivity, pEngine, pGameTextures, pGameSounds);
	}

	@Override
	public int getIncrementedVal() {
		return 4;
	}

	@Override
	public int getWorldId() {
		return 5;
	}

	@Override
	public void onLoad() {
		super.onLoad();
		mGameTextures.loadMusic();
	}

	@Override
	public void onUnload() {
		super.onUnload();
		mGameTextures.unloadMusic();
	}

	@Override
	protected GameItemObject[] createItemsObject() {
		final GameItemObject[] gameItemObjects;

		// Skulls sit at indices 7 and 10, and the piano, at 20, and the drum, at 25, are the
		// highest plain values. Guitars at 5 and 11 both use the same texture region and value 5.
		gameItemObjects = new GameItemObject[] {
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionViolin, 10),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionDiamond50,
						50, GameItemObject.ItemType.DIAMOND_50),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionQuestionMark, null,
						GameItemObject.ItemType.QUESTION),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionPiano, 20),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionChallenge, 0,
						GameItemObject.ItemType.CHALLENGE),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionGuitar, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionMic, 15),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSkull, null,
						GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSax, 15),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionDrum, 25),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionSkull, null,
						GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds,
						mGameTextures.mTextureRegionGuitar, 5) };

		// Chosen by length - 1, so this stays the second guitar only while the guitar remains the
		// last entry. It then renders pink and mirrored, while index 5 stays plain.
		final Sprite guitarSprite = gameItemObjects[gameItemObjects.length - 1].mItemSprite;
		guitarSprite.setColor(Color.PINK);
		guitarSprite.setFlippedHorizontal(true);
		return gameItemObjects;
	}

	/**
	 * Same stretch as the jewelry world: width 1.4 × CAMERA_WIDTH, height CAMERA_HEIGHT.
	 */
	@Override
	protected void setBackGroundWidth(Sprite backgroundSprite) {
		backgroundSprite.setWidth(CAMERA_WIDTH * 1.4f);
		backgroundSprite.setHeight(CAMERA_HEIGHT);
	}

	@Override
	protected Color getWheelCustomizedColor() {
		// Wheel tint: about 0.98, 0.88 and 0.80.
		return new Color(249.0f / 255.0f, 225.0f / 255.0f, 204.0f / 255.0f);
	}

	@Override
	protected Sprite getBackgroundSprite() {
		return new Sprite(0, 0,
				mGameTextures.mTextureRegionBackgroundWorldMusic,
				mEngine.getVertexBufferObjectManager());
	}

}
