/*
 * Shows a "Like us?" prompt with a bouncing five-star image, a "RATE US!" line and a confirmation
 * button. Each display passes in two callbacks, one for each way the popup can end.
 * displayRateUsPopup stores the callbacks, lays out the texts and sprite, and opens the dialog.
 * The confirmation button hides the dialog and runs the rate callback, while performOkClicked runs
 * the OK callback. Each callback is cleared after it runs, so it fires at most once per display.
 */
package com.quarirex.casinospin.objects.popup;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseBounceOut;

public abstract class RateUsWindow extends OkWindow {

	// ============================================================
	// Fields
	// ============================================================

	private Sprite mrateSprite;
	/**
	 * These hold the callbacks of the latest display. Each is null once it has been used or when
	 * none was given.
	 */
	private AsyncCallBack mRateCallBack, mOKCallBack;

	private Text mSecondLineText;

	// ============================================================
	// Constructors
	// ============================================================

	public RateUsWindow(BaseGameScene gameScene, GameTextures gameTextures,
			GameSounds gameSounds) {
		super(gameScene, gameTextures, gameSounds);
		mrateSprite = new Sprite(0, 0, mGameTextures.mTextureRegionPopupFiveStars,
				mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(mrateSprite);

		// Room for 20 characters; "RATE US!" uses 8 of them.
		mSecondLineText = new Text(0, 0, mGameTextures.mYellowFont, "", 20,
				mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(mSecondLineText);
	}

	// ============================================================
	// Methods
	// ============================================================
	
	private ButtonSprite.OnClickListener getRateListener(){
		return new ButtonSprite.OnClickListener() {
			
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mGameSounds.mSelectSound.play();
				displayDialogWindow(false);
				// The null check lets a display without a rate callback still close. Clearing the
				// callback stops a second tap from running it twice.
				if(mRateCallBack != null){
					mRateCallBack.execute();
					mRateCallBack = null;
				}
			}
		};
	}
	
	public void displayRateUsPopup(AsyncCallBack rateCallback, AsyncCallBack okCallBack){
		mRateCallBack = rateCallback;
		mOKCallBack = okCallBack;
		
		mPopupText.setText("Like us?");
		mPopupText.setScale(0.7f);
		mPopupText.setPosition((mPopupWindowLayout.getWidth() - mPopupText
				.getWidth()) / 2, 20);
		
		
		// Centring uses the scaled width, which is whatever scale the previous bounce left (1
		// after a finished run). It is computed before the new modifier shrinks the sprite.
		mrateSprite.setPosition((mPopupWindowLayout.getWidth() - mrateSprite.getWidthScaled())/2, mPopupText.getYLower() - 10);
		// Bounces the stars from half size up to full size over 2 seconds.
		mrateSprite.registerEntityModifier(new ScaleModifier(2f, 0.5f, 1f, EaseBounceOut.getInstance()));
	
		mSecondLineText.setText("RATE US!");
		mSecondLineText.setPosition((mPopupWindowLayout.getWidth() - mSecondLineText
				.getWidth()) / 2, mPopupWindowLayout.getHeight() - mSecondLineText.getHeight() - 70);
		
		displayDialogWindow(true);
	}
	
	// ============================================================
	// Methods for/from SuperClass/Interfaces
	// ============================================================

	@Override
	protected void performOkClicked() {
		if(mOKCallBack != null){
			mOKCallBack.execute();
			mOKCallBack = null;
		}
	}

	@Override
	protected ButtonSprite getConfirmationButton() {
		// Although this button uses the OK textures, it fires the rate listener, not
		// performOkClicked.
		return new ButtonSprite(0, 0, mGameTextures.mTextureRegionBtnOk, mGameTextures.mTextureRegionBtnOkPressed,
				mScene.mEngine.getVertexBufferObjectManager(), getRateListener());
	}

}
