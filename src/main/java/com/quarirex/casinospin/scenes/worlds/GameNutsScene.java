/*
 * Defines the nuts world as a GameScene subclass. The base scene calls these overrides to get the
 * wheel's item list, wheel tint, background sprite, loop music and two per-world integers. onLoad
 * and onUnload each run the base step first and then load or release the nuts texture set. The
 * texture regions read in createItemsObject and getBackgroundSprite come from that set. Colours
 * are written as 0–255 channel values divided by 255, giving the 0–1 floats that Color expects.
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

public class GameNutsScene extends GameScene
{

	
	/**
	 * Passes every dependency to GameScene unchanged; mGameTextures, mGameSounds and mEngine used
	 * below are inherited from it.
	 */
	public GameNutsScene(GameActivity activity, Engine engine, GameTextures textures, GameSounds gameSounds)
	{
		super(activity, engine, textures, gameSounds);
		
	}

	@Override
	public void onLoad()
	{
		super.onLoad();
		
		// Runs after the base load, so the world textures are added to whatever GameScene loads;
		// onUnload mirrors this with unloadNuts after the base unload.
		mGameTextures.loadNuts();
		
	}
	
	@Override
	public void onUnload()
	{
		super.onUnload();
		
		mGameTextures.unloadNuts();
	}
	
	@Override
	protected GameItemObject[] createItemsObject()
	{
		// Builds thirteen wheel items in array order, each created at (0, 0) with a texture
		// region, an Integer value and, for special entries, an ItemType. Entries without a type
		// use the shorter constructor. The skull region appears twice, once with a null value and
		// once with 1, and the question mark also carries null.
		return new GameItemObject[] {
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionNutPistachio, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionDiamond25, 25, GameItemObject.ItemType.DIAMOND_25),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionNutCalifornia, 2),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionNutNoogra, 10),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionFreeSpins, 1, GameItemObject.ItemType.FREE_SPIN),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionNutPeanut, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionNutPecan, 15),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionSkull, null, GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionNutWalnut, 1),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionSkull, 1, GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionQuestionMark, null, GameItemObject.ItemType.QUESTION),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionNutAlmond, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionNutMakademya, 2)
		};
	}

	@Override
	protected Color getWheelCustomizedColor()
	{
		// Each channel is a 0–255 value scaled to 0–1; for example red 192/255 ≈ 0.753 and green
		// 255/255 = 1.0.
		return new Color(192/255.f, 255/255.f, 198/255.f);
	}
	
	@Override
	protected Sprite getBackgroundSprite()
	{
		// Uses this world's own background texture untinted and does not override
		// setBackGroundWidth, so GameScene's sizing applies, unlike the Sea and Pirates worlds.
		return new Sprite(0, 0, mGameTextures.mTextureRegionBackgroundWorldNuts, mEngine.getVertexBufferObjectManager());
	}

	@Override
	public Music getMainLoopMusic()
	{
		return mGameSounds.mNoograLoop;
	}
	
	@Override
	public int getIncrementedVal()
	{
		return 10;
	}
	
	@Override
	public int getWorldId()
	{
		return 3;
	}
}
