/*
 * Defines the sea world as a GameScene subclass supplying its wheel items, tint, background and
 * per-world integers. onLoad and onUnload run the base step first and then load or release the sea
 * texture set. The background is the shared main texture tinted, and it is stretched to 1.4 camera
 * widths. This world does not override getMainLoopMusic, so it uses whatever GameScene returns.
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

public class GameSeaScene extends GameScene
{

	
	public GameSeaScene(GameActivity activity, Engine engine, GameTextures textures, GameSounds gameSounds)
	{
		super(activity, engine, textures, gameSounds);
	}
	
	@Override
	public void onLoad()
	{
		super.onLoad();
		
		mGameTextures.loadSea();
	}
	
	@Override
	public void onUnload()
	{
		super.onUnload();
		
		mGameTextures.unloadSea();
	}
	
	@Override
	protected GameItemObject[] createItemsObject()
	{
		// Twelve items in wheel order, each at (0, 0). This world has two diamond entries,
		// DIAMOND_25 with 25 and DIAMOND_15 with 15. The question mark and skull carry null, and
		// the single CHALLENGE entry carries 0.
		return new GameItemObject[] {
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionWhale, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionDiamond25, 25, GameItemObject.ItemType.DIAMOND_25),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionQuestionMark, null, GameItemObject.ItemType.QUESTION),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionCrab, 2),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionChallenge, 0, GameItemObject.ItemType.CHALLENGE),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionShark, 1),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionSeaStar, 15),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionSkull, null, GameItemObject.ItemType.SKULL),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionFish, 10),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionTurtle, 5),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionDiamond15, 15, GameItemObject.ItemType.DIAMOND_15),
				new GameItemObject(0, 0, this, mGameTextures, mGameSounds, mGameTextures.mTextureRegionSeaHorse, 5)
		};
	}

	@Override
	protected Color getWheelCustomizedColor()
	{
		// Light blue wheel tint: 206/255 ≈ 0.808, 225/255 ≈ 0.882, 247/255 ≈ 0.969.
		return new Color(206/255.f, 225/255.f, 247/255.f);
	}
	
	@Override
	protected Sprite getBackgroundSprite()
	{
		Sprite sprite = new Sprite(0, 0, mGameTextures.mTextureRegionMainBackground, mEngine.getVertexBufferObjectManager());
		// Red is zeroed, green is 213/255 ≈ 0.835 and blue is full, which shifts the shared
		// background toward cyan.
		sprite.setColor(0, 213/255.f, 1.0f);
		
		return sprite;
	}
	
	@Override
	protected void setBackGroundWidth(Sprite sprite)
	{
		// Same stretch as the pirates world: width becomes CAMERA_WIDTH × 1.4 and height equals
		// CAMERA_HEIGHT.
		sprite.setWidth(CAMERA_WIDTH * 1.4f);
		sprite.setHeight(CAMERA_HEIGHT);
	}
	
	@Override
	public int getIncrementedVal()
	{
		// Returns 5, where the nuts and pirates worlds return 10.
		return 5;
	}

	@Override
	public int getWorldId()
	{
		return 4;
	}
}
