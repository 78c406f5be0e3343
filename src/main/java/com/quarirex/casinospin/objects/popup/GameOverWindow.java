/*
 * Shows the end-of-round popup with a retry button and resets the game scene when the player
 * leaves it. Both the retry button and the close path end in resetGameAction, which hides the
 * window and then calls resetGame on the scene; the close path gets there through the inherited OK
 * callback set in displayGameOverPopup.
 */
package com.quarirex.casinospin.objects.popup;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.entity.sprite.ButtonSprite;

public abstract class GameOverWindow extends OkWindow {

	private AsyncCallBack mCloseCallBack;
	private GameScene mGameScene;

	public GameOverWindow(GameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
		super(gameScene, gameTextures, gameSounds);
		mGameScene = gameScene;
		mCloseCallBack = getCloseCallback();
	}

	private AsyncCallBack getCloseCallback() {
		return new AsyncCallBack() {
			@Override
			public void execute() {
				resetGameAction();
			}
		};
	}

	public void displayGameOverPopup() {
		// Routes the inherited close button to the reset as well. closeWindow clears this callback
		// before running it, so it has to be set again on each display.
		mOkCallBack = mCloseCallBack;
		setPopupText("Round Ended");
		setPopupAdditionalText("Click RETRY to continue");
		mPopupText.setScale(0.7f);
		displayDialogWindow(true);
	}

	@Override
	protected ButtonSprite getConfirmationButton() {
		ButtonSprite.OnClickListener listener = new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				mGameSounds.mSelectSound.play();
				resetGameAction();
			}
		};

		return new ButtonSprite(0, 0, mGameTextures.mTextureRegionRetryBtn, mGameTextures.mTextureRegionRetryBtnPressed, mScene.mEngine.getVertexBufferObjectManager(), listener);
	}

	private void resetGameAction() {
		closeWindow();
		mGameScene.resetGame();
	}

}
