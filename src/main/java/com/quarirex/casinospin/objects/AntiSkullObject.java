package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.GameScene;
import com.quarirex.casinospin.utils.AsyncCallBack;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

/**
 * Anti skull object
 * 
 */
public class AntiSkullObject extends GameObject {

	private SpinaObject mSpinaObject;
	private GameScene mGameScene;

	/** Button that will be used to spawn the anti skulls */
	public ButtonSprite mAntiSkull;
	/**
	 * Called when user tries to use an anti skull and has 0 anti skulls left.
	 */
	private AsyncCallBack outOfAntiSkullsCallBack;

	private Sprite mCounterHolder;
	/** Counter text (number of anti skulls left) */
	private Text mCounterText;
	public int mCounter = 0;

	/** a sprite to use on the pressed state */
	private Sprite mAntiSkullSelected;
	protected static final int MAX_LEVEL_TO_DISPLAY_INFO = 2;

	private boolean isInfoMsgDisplayed;
	/** indicates if an "anti skull" it currently on */
	public boolean isAntiSkullOn = false;
	private static final int MIN_SKULLS_WARNING = 4;

	private RotationModifier rotationModifier;
	private LoopEntityModifier loopRotationModifier;

	public AntiSkullObject(float x, float y, GameScene gameScene, GameTextures gameTextures, GameSounds gameSounds, SpinaObject spinaObject, AsyncCallBack outOfAntiSkullsCallBack) {
		super(gameScene, gameTextures, gameSounds);

		mGameScene = gameScene;
		mSpinaObject = spinaObject;
		this.outOfAntiSkullsCallBack = outOfAntiSkullsCallBack;

		/*set initial counter*/
		if (mGameScene.mTutorialHelper.isTutorialEnabled()) {
			// The tutorial starts with a fixed 12. That value is never read from or saved to
			// settings.
			mCounter = 12;
		}
		else {
			mCounter = mGameScene.mGameActivity.mGameSettings.getAntiSkull();
		}

		mAntiSkull = new ButtonSprite(x, y, mGameTextures.mTextureRegionAntiSkullBtn, mGameTextures.mTextureRegionAntiSkullBtnPressed, mGameTextures.mTextureRegionAntiSkullBtnDisabled,
				mGameScene.mEngine.getVertexBufferObjectManager());

		mAntiSkull.setOnClickListener(getOnClickListener());

		mGameScene.registerTouchArea(mAntiSkull);

		mAntiSkullSelected = new Sprite(x, y, mGameTextures.mTextureRegionAntiSkullSelected, mGameScene.mEngine.getVertexBufferObjectManager());

		mAntiSkullSelected.setVisible(false);
		mAntiSkullSelected.setAlpha(0.9f);

		// Counter badge sits 70 px right of and below the button.
		mCounterHolder = new Sprite(mAntiSkull.getX() + 70, mAntiSkull.getY() + 70, mGameTextures.mTextureRegionAntiSkullCounter, mGameScene.mEngine.getVertexBufferObjectManager());

		// The text buffer holds three characters. setCounterValue shows values 0..99 as digits and
		// anything above 99 as "!".
		mCounterText = new Text(0, 0, mGameTextures.mFontBold, "", "999".length(), mGameScene.mEngine.getVertexBufferObjectManager());
		setCounterValue(mCounter);

		mCounterText.setScale(0.72f);

		mCounterHolder.attachChild(mCounterText);

		rotationModifier = new RotationModifier(10.0f, 0.0f, 360.0f);
		loopRotationModifier = new LoopEntityModifier(rotationModifier);
		loopRotationModifier.setAutoUnregisterWhenFinished(true);
	}

	/**
	 * Reloads the anti skull counter from the saved settings (not during the tutorial)
	 */
	public void updateAntiSkullFromSharedPreferences() {
		if (!mGameScene.mTutorialHelper.isTutorialEnabled()) {
			mCounter = mGameScene.mGameActivity.mGameSettings.getAntiSkull();
			setCounterValue(mCounter);
		}
	}

	private ButtonSprite.OnClickListener getOnClickListener() {
		return new ButtonSprite.OnClickListener() {

			@Override
			public void onClick(ButtonSprite buttonsprite, float touchAreaLocalX, float touchAreaLocalY) {

				// This is called from a touch event

				// Drop the click when the tutorial does not allow the anti skull right now
				if (!mGameScene.mTutorialHelper.antiSkullPerformed()) {
					return;
				}

				mGameScene.mAntiSkullArrow.setVisible(false);

				// If no anti skulls left..
				if (mCounter < 1) {
					if (outOfAntiSkullsCallBack != null) {
						outOfAntiSkullsCallBack.execute();
					}
				}
				else {
					mGameSounds.mBoxSelect.play();

					// The button stays disabled until enable(true), so only one anti skull is used
					// per activation.
					mAntiSkull.setEnabled(false);

					mAntiSkullSelected.setVisible(true);
					// The same modifier instances are reused, so they are cleared and reset to
					// restart the rotation from 0°.
					mAntiSkullSelected.clearEntityModifiers();
					rotationModifier.reset();
					loopRotationModifier.reset();
					mAntiSkullSelected.registerEntityModifier(loopRotationModifier);

					// If there are anti skulls left...
					isAntiSkullOn = true;

					mCounter--;
					setCounterValue(mCounter);
					
					// Dont save if tutorial is enabled
					if(!mGameScene.mTutorialHelper.isTutorialEnabled()) {
						// Saved right after the decrement, so the stored count matches what is
						// shown.
						mGameScene.mGameActivity.mGameSettings.saveAntiSkull(mCounter);
					}

					mGameScene.crossAllTheSkulls(true);

					// On first level tell player to use it on next spin
					if (!isInfoMsgDisplayed && mGameScene.mProgressBar.mLevel < MAX_LEVEL_TO_DISPLAY_INFO && !mGameScene.mTutorialHelper.isTutorialEnabled()) {
						mSpinaObject.playSpinaAction("Anti-Skull will prevent items\nto turn into skulls in the\nnext spin. Use it wisely!", 0.2f, null, 0, 0);
						isInfoMsgDisplayed = true;
					}
					else if (mCounter == MIN_SKULLS_WARNING) {
						mGameScene.displayOutOfAntiSkullsSpinaWarning();
					}
				}
			}
		};
	}

	private void setCounterValue(int value) {

		if (value > 99) {
			mCounterText.setText("!");
		}
		else {
			mCounterText.setText(Integer.toString(value));
		}

		// Must run after setText, because centering depends on the new text width. The extra -1
		// nudges the text one pixel left.
		mCounterText.setPosition((mCounterHolder.getWidth() - mCounterText.getWidth()) / 2 - 1, (mCounterHolder.getHeight() - mCounterText.getHeight()) / 2);
	}

	/**
	 * Enables / Disables the anti skull
	 * 
	 * @param enable
	 */
	public void enable(boolean enable) {
		// enable(true) also ends an active anti skull and uncrosses the skulls. enable(false) only
		// disables the button, so isAntiSkullOn is kept.
		if (enable) {
			mAntiSkull.setEnabled(true);
			mAntiSkullSelected.setVisible(false);
			isAntiSkullOn = false;

			mGameScene.crossAllTheSkulls(false);

		}
		else {
			mAntiSkull.setEnabled(false);
		}
	}

	@Override
	public void addToLayer(Entity layer) {
		// Attach order sets drawing order: the selected overlay draws above the button, and the
		// counter draws on top.
		layer.attachChild(mAntiSkull);
		layer.attachChild(mAntiSkullSelected);

		layer.attachChild(mCounterHolder);
	}

}
