/*
 * Defines the pirates world as a GameScene subclass that supplies its wheel items, tint,
 * background, loop music and per-world integers. It reuses the shared main background texture,
 * tinted, and stretches it wider than the camera. onLoad and onUnload wrap the base lifecycle with
 * loading and releasing the pirates texture set. One wheel item gets an extra sprite tint after
 * the item array is built, so the order of array entries matters.
 */
package com.quarirex.casinospin.scenes.worlds;

import com.quarirex.casinospin.activities.GameActivity;
import com.quarirex.casinospin.objects.GameItemObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;

import org.andengine.audio.music.Music;
import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.util.color.Color;

public class GamePiratesScene extends GameScene
{

	
	public GamePiratesScene(GameActivity activity, Engine engine, GameTextures textures, GameSounds gameSounds)
	{
		super(activity, engine, textures, gameSounds);
	}
	
	@Override
	public void onLoad()
	{
		super.onLoad();
		
		mGameTextures.loadPirates();
		
	}
	
	@Override
	public void onUnload()
	{
		super.onUnload();
		
		mGameTextures.unloadPirates();
	}
	

	@Override
	protected GameItemObject[] createItemsObject()
	{

		// Twelve items in wheel order, each at (0, 0). The question mark and skull carry null
		// values, and the two CHALLENGE entries at indices 4 and 10 carry 0.
		GameItemObject[] toReturn = new GameItemObject[] {
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionBoatWheel, 5),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionDiamond25, 25, GameItemObject.ItemType.DIAMOND_25),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionQuestionMark, null, GameItemObject.ItemType.QUESTION),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionHook, 5),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionChallenge, 0, GameItemObject.ItemType.CHALLENGE),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionParrot, 10),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionPirate, 15),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionSkull, null, GameItemObject.ItemType.SKULL),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionTnt, 10),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionSword, 5),
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionChallenge, 0, GameItemObject.ItemType.CHALLENGE),			
			new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionPirateTreasure, 10)
		};
		
		// Tints only index 4, which is the first CHALLENGE entry; the CHALLENGE at index 10 keeps
		// its plain colour. Inserting or reordering entries above changes which item this hits.
		toReturn[4].mItemSprite.setColor(131/255.f, 253/255.f, 249/255.f);
		
		return toReturn;
	}

	@Override
	protected Color getWheelCustomizedColor()
	{
		return new Color(246/255.f, 207/255.f, 98/255.f);
	}

	@Override
	protected Sprite getBackgroundSprite()
	{
		// Starts from the main background shared with other worlds rather than a pirates-specific
		// texture; the setColor call below gives it this world's look.
		Sprite sprite = new Sprite(0, 0, mGameTextures.mTextureRegionMainBackground, mEngine.getVertexBufferObjectManager());
		
		// Blue-weighted tint: 103/255 ≈ 0.404, 163/255 ≈ 0.639, 242/255 ≈ 0.949.
		sprite.setColor(103 / 255.f, 163 / 255.f, 242 / 255.f);
		
		return sprite;
	}

	@Override
	public Music getMainLoopMusic()
	{
		return mGameSounds.mPiratesLoop;
	}
	
	@Override
	protected void setBackGroundWidth(Sprite sprite)
	{
		// Makes the background 1.4 times the camera width (an 800-wide camera gives 1120) while
		// its height matches the camera exactly.
		sprite.setWidth(CAMERA_WIDTH * 1.4f);
		sprite.setHeight(CAMERA_HEIGHT);
	}
	
	@Override
	public int getIncrementedVal()
	{
		return 10;
	}

	@Override
	public int getWorldId()
	{
		return 7;
	}
}
