/*
 * Celebrates a new level, or completion of every level, with a rotating shine behind the title and
 * a button that shares the player's level and score to Facebook. The base constructor builds the
 * shine sprite through getEntityToAttachToFirstZIndex, so it sits behind the other children.
 * displayLevelUp restarts its looping rotation, and unregisterModifiers, called from closeWindow,
 * removes it again. A share click posts a message and then closes the window, which runs the OK
 * callback stored by displayLevelUp.
 */
package com.quarirex.casinospin.objects.popup;

import com.quarirex.casinospin.objects.ProgressBarObject;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.ease.EaseElasticInOut;

public abstract class LevelUpWindow extends OkWindow {

	public static final int ANTI_SKULL = 0;
	public static final int SEMI_WHEEL = 1;

	private static final float LEVEL_UP_SCALE = 0.75f;

	protected Sprite mShineEffectSprite;

	private Text mLevelText;

	private LoopEntityModifier mLoopEntity;
	private RotationModifier mShineEffectRotationModifier;
	private ScaleModifier mScaleModifier;

	private GameScene mGameScene;

	public LevelUpWindow(GameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
		super(gameScene, gameTextures, gameSounds);
		
		mGameScene = gameScene;

		// Turns the shine from 0 to -90 degrees over 3 seconds; the loop wrapper below repeats
		// that turn while the window is open.
		mShineEffectRotationModifier = new RotationModifier(3f, 0, -90);
		mShineEffectRotationModifier.setAutoUnregisterWhenFinished(true);

		mLoopEntity = new LoopEntityModifier(mShineEffectRotationModifier);
		mLoopEntity.setAutoUnregisterWhenFinished(true);

		mScaleModifier = new ScaleModifier(1, mPopupText.getScaleX() * LEVEL_UP_SCALE, 1.1f * (mPopupText.getScaleX() * LEVEL_UP_SCALE), EaseElasticInOut.getInstance());
		mScaleModifier.setAutoUnregisterWhenFinished(true);

		mLevelText = new Text(0, 0, mGameTextures.mYellowFont, "", 20, mScene.mEngine.getVertexBufferObjectManager());
		mLevelText.setScale(1.4f);
		mPopupWindowLayout.attachChild(mLevelText);
	}

	@Override
	protected Entity getEntityToAttachToFirstZIndex() {
		// Runs inside the PopupWindowObject constructor, so the sprite exists before this class's
		// constructor body runs.
		mShineEffectSprite = new Sprite(0, 0, mGameTextures.mTextureRegionShinePopup, mScene.mEngine.getVertexBufferObjectManager());
		mShineEffectSprite.setScale(1.5f);
		mShineEffectSprite.setPosition((mPopupWindowLayout.getWidth() - mShineEffectSprite.getWidth()) / 2, 45);
		mShineEffectSprite.setVisible(false);
		return mShineEffectSprite;
	}

	
	protected ButtonSprite getConfirmationButton() {
		
		
		ButtonSprite.OnClickListener listener = new ButtonSprite.OnClickListener() {
			@Override
			public void onClick(ButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				mGameSounds.mSelectSound.play();
				
				// Level and score are read at click time, so the message reflects the scene's
				// current values, not the level passed to displayLevelUp.
				int level = mGameScene.mProgressBar.mLevel;
				long score = mGameScene.mScore;
				String msg = "";
				
				if (level == ProgressBarObject.INFINITY_LEVEL) {
					msg = String.format("I've completed all levels and earned $%d on Casino Spin!", score);
				}
				else
				{
					msg = String.format("Come join me on Casino Spin. I just reached level %d and won %d coins!", level, score);
				}
				
				mGameScene.mGameActivity.shareToFaceBook(msg);
				
				closeWindow();
			}
		};	
		
		return new ButtonSprite(0, 0,
				mGameTextures.mTextureRegionBtnShareFacebook,
				mGameTextures.mTextureRegionBtnShareFacebookPressed,
				mScene.mEngine.getVertexBufferObjectManager(),
				listener);
	
		
	} 

	/**
	 * level must not be null, because the comparison with INFINITY_LEVEL unboxes it.
	 */
	public void displayLevelUp(Integer level, AsyncCallBack okCallBack) {
		// Resetting before registering again makes a second level-up start the rotation from its
		// beginning rather than from a finished state.
		mShineEffectRotationModifier.reset();
		mLoopEntity.reset();
		mScaleModifier.reset();
		mShineEffectSprite.registerEntityModifier(mLoopEntity);

		if (level == ProgressBarObject.INFINITY_LEVEL) {
			mPopupText.setText("ALL LEVELS");
			mLevelText.setScale(0.7f);
			mLevelText.setText("COMPLETED!");
			this.setPopupAdditionalText("You can still play for the score");
		} else {
			mPopupText.setText("LEVEL UP!");
			mLevelText.setText(level.toString());
		}

		// Offset that compensates for the level text's scale when centering it
		float levelOffsetX = (mLevelText.getWidth() - mLevelText.getWidthScaled()) / 2;

		mPopupText.setPosition((mPopupWindowLayout.getWidth() - mPopupText.getWidthScaled()) / 2, 15);

		// For a text 100 wide at scale 1.4, the scaled width is 140 and the offset is -20; on a
		// 400-wide layout, x = (400 - 140) / 2 + 20 = 150, which is where the unscaled 100-wide
		// text would be centered.
		mLevelText.setPosition((mPopupWindowLayout.getWidth() - mLevelText.getWidthScaled()) / 2 - levelOffsetX, (mPopupWindowLayout.getHeight() - mPopupText.getHeightScaled()) / 2 - 10);

		// Popup text scale is applied after the positions are computed
		mPopupText.setScale(LEVEL_UP_SCALE);
		mShineEffectSprite.setVisible(true);

		displayDialogWindow(true);
		// Stored after the window is shown; closing runs it through performOkClicked.
		mOkCallBack = okCallBack;
		
		
		
	}
	
	@Override
	protected void unregisterModifiers() {		
		mShineEffectSprite.clearEntityModifiers();
	}
	
}
