/*
 * Announces a newly unlocked world with a fixed "WORLD" heading, the world's name, a crown that
 * bounces in, an "UNLOCKED!" label above a play button, and star particles. The constructor builds
 * the static layout once. displayWorldUnlockPopup stores the WorldDAO and sets the name, then
 * starts the particles and the crown bounce and shows the dialog. Pressing play uses the stored
 * world's id to pick a game scene from the menu scene, and switches the activity to that scene.
 */
package com.quarirex.casinospin.objects.popup;

import com.quarirex.casinospin.levels.WorldDAO;
import com.quarirex.casinospin.objects.StarsParticleObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBounceOut;

public abstract class WorldUnlockedWindow extends OkWindow{

	//============================================================
	// Fields
	//============================================================
	
	private Text mWorldNameText;
	
	private Sprite mCrown;
	
	private float mTimeElapsed = 0;
	
	/**
	 * Set by each display and read by the button. It is null until the first display, in which
	 * case pressing play only plays the sound.
	 */
	private WorldDAO mUnlockedLevel;
	
	private StarsParticleObject mStarsParticleObject;
	
	private GameScene mGameScene;
	
	
	//============================================================
	// Constructors
	//============================================================
	
	public WorldUnlockedWindow(GameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
		super(gameScene, gameTextures, gameSounds);
		
		mGameScene = gameScene;
		
		// The buffer holds 20 characters, so setText cannot fit a world name longer than that.
		mWorldNameText = new Text(0, 0, mGameTextures.mYellowFont, "", 20, mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(mWorldNameText);
		mWorldNameText.setScale(0.7f);
		
		final String worldString = "WORLD";
		Text world = new Text(0, 0, mGameTextures.mYellowFont, worldString, worldString.length(), 
    			mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(world);
		// The heading uses its own height as its top offset, so it sits one line below the top
		// edge.
		world.setPosition((mPopupWindowLayout.getWidth()-world.getWidth())/2, world.getHeight());
		
		mCrown = new Sprite(0, 0, mGameTextures.mTextureRegionPopupCrown,
				mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(mCrown);
		mCrown.setPosition((mPopupWindowLayout.getWidth() - mCrown.getWidth())/2, 
				(mPopupWindowLayout.getHeight() - mCrown.getHeight())/2);
		
		final String unlockedString = "UNLOCKED!";
		Text unlocked = new Text(0, 0, mGameTextures.mOrangeFont, unlockedString, unlockedString.length(), mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(unlocked);
		// This relies on mConfirmationButton already existing and being placed when the superclass
		// constructor returns. The label ends 15 units above the button's top.
		unlocked.setPosition((mPopupWindowLayout.getWidth()-unlocked.getWidth())/2, 
				mConfirmationButton.getY() - unlocked.getHeight() - 15);
		unlocked.setScale(0.7f);
		
		// One particle object per window, reused by every display.
		mStarsParticleObject = new StarsParticleObject(mGameScene, gameTextures, gameSounds);

	}
	
	public void displayWorldUnlockPopup(WorldDAO levelDAO) {
	
		mStarsParticleObject.displayStarParticles();
		
		mUnlockedLevel = levelDAO;
		
		mWorldNameText.setText(levelDAO.name);
		mWorldNameText.setPosition((mPopupWindowLayout.getWidth() - mWorldNameText.getWidth())/2, 10);
		
		// Each time the popup opens, the crown grows from 0.4 to full size over 2 seconds with a
		// bounce.
		mCrown.registerEntityModifier(new ScaleModifier(2f, 0.4f, 1f, EaseBounceOut.getInstance()));
	
		displayDialogWindow(true);
	}

	//============================================================
	// Methods for/from SuperClass/Interfaces
	//============================================================
	
	@Override
	protected ButtonSprite getConfirmationButton() {
		
		ButtonSprite.OnClickListener onClickListener = new ButtonSprite.OnClickListener() {
			
			// The listener reads mGameScene and mUnlockedLevel when clicked, not when built. So it
			// works even if this method runs before those fields are assigned.
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mGameSounds.mSelectSound.play();
				
				//go to the respective world
				if(mUnlockedLevel != null){
					// The world's id serves as the world index for the menu's scene lookup.
					GameScene gameScene = mGameScene.mGameActivity.mGameMenuScene.pickGameSceneByWorldIndex(mUnlockedLevel.id);
					// The chosen scene is recorded as the activity's current scene before the
					// switch.
					mGameScene.mGameActivity.mCurrentGameScene = gameScene;
					mGameScene.mGameActivity.switchScene(gameScene, true);
				}
				
			}
		};
		
		return new ButtonSprite(0, 0, 
				mGameTextures.mTextureRegionPlayBtn, mGameTextures.mTextureRegionPlayBtnPressed, 
				mScene.mEngine.getVertexBufferObjectManager(), 
				onClickListener);
	}
	
}
