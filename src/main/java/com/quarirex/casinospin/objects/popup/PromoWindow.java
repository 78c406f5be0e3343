/*
 * Shows an install offer: two centred text lines over a looping animated sprite, and a
 * confirmation button that closes the popup, opens a market page through the activity and credits
 * 5 free spins. The constructor builds and attaches both texts once, with empty strings. Each call
 * to displayPromoPopup fills in the texts, lays them out and restarts the animation, then shows
 * the dialog. The class is abstract, so only a concrete subclass can be created.
 */
package com.quarirex.casinospin.objects.popup;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public abstract class PromoWindow extends OkWindow{
	
	//============================================================
	// Constants
	//============================================================
	
	private static final int PROMO_DURATION = 100;
	
	/**
	 * Eight entries of 100 ms each. AndEngine pairs durations with frames by index, so the sprite
	 * passed in is expected to have eight frames, giving an 800 ms cycle.
	 */
	private static long[] FRAME_DURATION_ARR = {PROMO_DURATION,PROMO_DURATION,PROMO_DURATION,PROMO_DURATION,
		PROMO_DURATION,PROMO_DURATION,PROMO_DURATION,PROMO_DURATION};
	//============================================================
	// Fields
	//============================================================
	
	private GameScene mGameScene;
	
	private Text mPromoText1, mPromoText2;
	
	private AnimatedSprite mPromoSprite;
	//============================================================
	// Constructors
	//============================================================
	
	public PromoWindow(GameScene gameScene, GameTextures gameTextures, GameSounds gameSounds, AnimatedSprite sprite) {
		super(gameScene, gameTextures, gameSounds, sprite);
		mGameScene = gameScene;
		
		mPromoSprite = sprite;
		// Centres the sprite in the popup layout. For example, a 400-wide layout and a 100-wide
		// sprite give x = (400 - 100) / 2 = 150.
		mPromoSprite.setPosition((mPopupWindowLayout.getWidth() - mPromoSprite.getWidth())/2, (mPopupWindowLayout.getHeight() - mPromoSprite.getHeight())/2);
		
		// The buffer holds 50 characters, so in "Install " plus the game name, the name can be at
		// most 42 characters long.
		mPromoText1 = new Text(0, 0, mGameTextures.mPopupFont, "", 50, mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(mPromoText1);
		mPromoText1.setScale(0.35f);
		
		mPromoText2 = new Text(0, 0, mGameTextures.mPopupFont, "", 50, mScene.mEngine.getVertexBufferObjectManager());
		mPromoText2.setColor(Color.RED);
		mPopupWindowLayout.attachChild(mPromoText2);
		mPromoText2.setScale(0.35f);
		
	}
	
	public void displayPromoPopup(String gameToInstall) {
		mPromoText1.setText("Install " + gameToInstall);
		mPromoText1.setPosition((mPopupWindowLayout.getWidth() - mPromoText1.getWidth())/2, 20);
		
		mPromoText2.setText("Receive 5 FREE Tokens");
		// Places the red line relative to the first one: its top starts 20 units above the lower
		// edge that getYLower reports for the first line.
		mPromoText2.setPosition((mPopupWindowLayout.getWidth() - mPromoText2.getWidth())/2, mPromoText1.getYLower() - 20);
		
		// The animation loops until stopped, and each display starts it again from here.
		mPromoSprite.animate(FRAME_DURATION_ARR, true);
		
		displayDialogWindow(true);
	}

	//============================================================
	// Methods for/from SuperClass/Interfaces
	//============================================================
	
	@Override
	protected ButtonSprite getConfirmationButton() {
	
		ButtonSprite.OnClickListener onClickListener = new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The button keeps its touch area while the popup is closed, so only a shown
				// button acts.
				if (!pButtonSprite.isVisible()) {
					return;
				}
				// Closes before leaving for the market, so the popup is gone when the player
				// returns. closeWindow plays the select sound.
				closeWindow();
				
				mGameScene.mGameActivity.goToRunCowRunMarket();
				// The spins are credited on the click itself, after the market call returns. They
				// match the five tokens promised in the second line.
				mGameScene.addFreeSpins(5);
				
			}
		};
	
		return new ButtonSprite(0, 0, 
				mGameTextures.mTextureRegionGetNowBtn, mGameTextures.mTextureRegionGetNowBtnPressed, 
				mScene.mEngine.getVertexBufferObjectManager(), 
				onClickListener);
	}

}
