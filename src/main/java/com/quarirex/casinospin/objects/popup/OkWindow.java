/*
 * Adds a confirmation button and a close button to the base popup, both of which call closeWindow
 * by default, plus an optional second text line and a star effect. closeWindow hides the window
 * and then runs the one-shot OK callback stored by displayMessage or a subclass. Subclasses swap
 * the confirmation button through getConfirmationButton, change what happens on OK through
 * performOkClicked, and stop animations in unregisterModifiers.
 */
package com.quarirex.casinospin.objects.popup;

import com.quarirex.casinospin.objects.StarsParticleObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public abstract class OkWindow extends PopupWindowObject {
	private ButtonSprite.OnClickListener mCloseListener = new ButtonSprite.OnClickListener() {
		@Override
		public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			closeWindow();
		}
	};

	protected AsyncCallBack mOkCallBack;
	private Sprite mCloseButton;
	/**
	 * Because this is a field initializer, getConfirmationButton runs after the PopupWindowObject
	 * constructor but before any subclass constructor body. Overrides can use the inherited
	 * textures and scene, but not fields their own constructor assigns.
	 */
	protected Sprite mConfirmationButton = getConfirmationButton();
	public Text mSecondText;

	private StarsParticleObject mStarsParticleObject;

	public OkWindow(BaseGameScene scene, GameTextures textures, GameSounds sounds) {
		this(scene, textures, sounds, null);
	}

	public OkWindow(BaseGameScene scene, GameTextures textures, GameSounds sounds, Entity entityFirst) {
		super(scene, textures, sounds, entityFirst);

		addButton(mConfirmationButton);
		// Centered horizontally with its center 15 above the layout's bottom edge, so the button
		// straddles that edge.
		mConfirmationButton.setPosition((mPopupWindowLayout.getWidth() - mConfirmationButton.getWidth()) / 2, mPopupWindowLayout.getHeight() - mConfirmationButton.getHeight() / 2 - 15);

		mCloseButton = new ButtonSprite(0, 0, mGameTextures.mTextureRegionPopupCloseBtn, mGameTextures.mTextureRegionPopupCloseBtnPressed, mScene.mEngine.getVertexBufferObjectManager(),
				mCloseListener);
		addButton(mCloseButton);
		// Placed at the top-right corner, raised 3 above the layout.
		mCloseButton.setPosition(mPopupWindowLayout.getWidth() - mCloseButton.getWidth(), -3);

		mSecondText = new Text(0, 0, mGameTextures.mPopupFont, "", 20, mScene.mEngine.getVertexBufferObjectManager());
		mSecondText.setVisible(false);
		mPopupWindowLayout.attachChild(mSecondText);

		mStarsParticleObject = new StarsParticleObject(scene, textures, sounds);
	}

	public void closeWindow() {
		unregisterModifiers();
		
		// The close button is visible only while the window is displayed, so a second call, or a
		// call while hidden, skips the sound, the hiding and the callback.
		if (mCloseButton.isVisible()) {
			mGameSounds.mSelectSound.play();
			mSecondText.setVisible(false);
			displayDialogWindow(false);
			// Runs after hiding, so a callback can display this or another popup again.
			performOkClicked();
		}
	}

	protected ButtonSprite getConfirmationButton() {
		return new ButtonSprite(0, 0, mGameTextures.mTextureRegionBtnOk, mGameTextures.mTextureRegionBtnOkPressed, mScene.mEngine.getVertexBufferObjectManager(), mCloseListener);
	}

	protected void performOkClicked() {
		if (mOkCallBack != null) {
			AsyncCallBack okCallBack = mOkCallBack;
			// Cleared before it runs, so it fires at most once per display and a message it shows
			// keeps its own callback.
			mOkCallBack = null;
			okCallBack.execute();
		}
	}

	public void displayMessage(String text, String secondText, boolean showStars, AsyncCallBack okCallBack) {
		setPopupText(text);
		mPopupText.setScale(0.7f);

		if (secondText != null) {
			mSecondText.setVisible(true);
			mSecondText.setText(secondText);
			mSecondText.setScale(0.7f);
			mSecondText.setPosition((mPopupWindowLayout.getWidth() - mSecondText.getWidth()) / 2, mPopupText.getYLower());
		}

		displayDialogWindow(true);
		mOkCallBack = okCallBack;

		if (showStars) {
			mStarsParticleObject.displayStarParticles();
		}
	}

	public ButtonSprite.OnClickListener getCloseListener() {
		return mCloseListener;
	}
	
	protected void unregisterModifiers(){
		
	}

}
