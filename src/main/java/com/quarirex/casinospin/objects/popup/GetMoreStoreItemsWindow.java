/*
 * Offers more tokens or anti-skulls once the player runs out, using a get-now button and an
 * inherited close button. Each display method picks which icon shows, stores a get callback and an
 * OK callback, sets a two-line title and shows the window. The get-now listener hides the window
 * directly and runs the get callback. The close button goes through closeWindow into
 * performOkClicked, which runs the OK callback. Each callback is cleared after it runs.
 */
package com.quarirex.casinospin.objects.popup;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public abstract class GetMoreStoreItemsWindow extends OkWindow {

	private Text mSecondLineText;

	/**
	 * Created in a field initializer, which runs after the base constructors, so the inherited
	 * textures, scene and layout already exist.
	 */
	private Sprite mSemiWheel = new Sprite(0, 0, mGameTextures.mTextureRegionPopupSemiWheelIcon, mScene.mEngine.getVertexBufferObjectManager());
	private Sprite mAntiSkull;
	private AsyncCallBack mGetSpinsCallBack;
	private AsyncCallBack mOKCallBack;

	public GetMoreStoreItemsWindow(BaseGameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
		super(gameScene, gameTextures, gameSounds);

		// Centered horizontally and placed 70 above the layout's bottom edge, measured from the
		// icon's own height; it stays hidden until a display method picks it.
		mSemiWheel.setPosition((mPopupWindowLayout.getWidth() - mSemiWheel.getWidthScaled()) / 2, mPopupWindowLayout.getHeight() - mSemiWheel.getHeight() - 70);
		mSemiWheel.setVisible(false);
		mPopupWindowLayout.attachChild(mSemiWheel);

		mAntiSkull = new Sprite(0, 0, mGameTextures.mTextureRegionAntiSkullBtn, mScene.mEngine.getVertexBufferObjectManager());
		mAntiSkull.setPosition((mPopupWindowLayout.getWidth() - mAntiSkull.getWidthScaled()) / 2, mPopupWindowLayout.getHeight() - mAntiSkull.getHeight() - 60);
		mAntiSkull.setVisible(false);
		mPopupWindowLayout.attachChild(mAntiSkull);

		mSecondLineText = new Text(0, 0, mGameTextures.mYellowFont, "", 20, mScene.mEngine.getVertexBufferObjectManager());
		mPopupWindowLayout.attachChild(mSecondLineText);

	}

	private ButtonSprite.OnClickListener getMoreListener() {
		return new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mGameSounds.mSelectSound.play();
				// Hides without closeWindow, so performOkClicked is skipped and the stored OK
				// callback is left in place.
				displayDialogWindow(false);

				if (mGetSpinsCallBack != null) {
					mGetSpinsCallBack.execute();
					mGetSpinsCallBack = null;
				}
			}
		};
	}

	public void displayOutOfTokensPopup(AsyncCallBack getSpinsCallBack, AsyncCallBack okCallBack) {

		mSemiWheel.setVisible(true);
		mAntiSkull.setVisible(false);

		mGetSpinsCallBack = getSpinsCallBack;
		mOKCallBack = okCallBack;

		mPopupText.setText("Out Of");
		mPopupText.setScale(0.7f);
		mPopupText.setPosition((mPopupWindowLayout.getWidth() - mPopupText.getWidth()) / 2, 20);

		mSecondLineText.setText("Tokens");
		// The second line is placed from the title's lower edge minus 10, so it follows the title
		// wherever the title's height puts that edge.
		mSecondLineText.setPosition((mPopupWindowLayout.getWidth() - mSecondLineText.getWidth()) / 2, mPopupText.getYLower() - 10);

		displayDialogWindow(true);
	}

	public void displayOutOfAntiSkullsPopup(AsyncCallBack getSpinsCallBack, AsyncCallBack okCallBack) {
		mSemiWheel.setVisible(false);
		mAntiSkull.setVisible(true);

		mGetSpinsCallBack = getSpinsCallBack;
		mOKCallBack = okCallBack;

		mPopupText.setText("Out Of");
		mPopupText.setScale(0.7f);
		mPopupText.setPosition((mPopupWindowLayout.getWidth() - mPopupText.getWidth()) / 2, 20);

		mSecondLineText.setText("Anti-Skull");
		mSecondLineText.setPosition((mPopupWindowLayout.getWidth() - mSecondLineText.getWidth()) / 2, mPopupText.getYLower() - 10);

		displayDialogWindow(true);
	}

	@Override
	protected void performOkClicked() {
		if (mOKCallBack != null) {
			mOKCallBack.execute();
			mOKCallBack = null;
		}
	}

	@Override
	protected ButtonSprite getConfirmationButton() {
		return new ButtonSprite(0, 0, mGameTextures.mTextureRegionGetNowBtn, mGameTextures.mTextureRegionGetNowBtnPressed, mScene.mEngine.getVertexBufferObjectManager(), getMoreListener());
	}

}
