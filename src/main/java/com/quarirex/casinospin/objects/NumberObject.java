/*
 * Shows a non-negative int as a row of digit sprites, with the most significant digit on the left.
 * addToLayer builds the sprites inside one sprite group. It must run before setNumber, setPosition
 * or reset, because adjustScore dereferences every sprite. adjustScore sets each sprite's tile and
 * visibility from the stored score, then lays out the visible ones from mX, mY.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.batch.SpriteGroup;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class NumberObject extends GameObject {

	private int mScore = 0;
	private int mCurrentScore = 0;
	private float mX = 0;
	private float mY = 0;

	private float mScale = 1;
	private boolean mShowZero = true;
	/**
	 * Ten slots fit every value: the largest int, 2147483647, has ten digits.
	 */
	private AnimatedSprite[] mDigitsSprite = new AnimatedSprite[10];
	private float mRotation;

	public NumberObject(BaseGameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
		super(gameScene, gameTextures, gameSounds);
	}

	/**
	 * Scale and rotation are read only in addToLayer, so they must be set before it.
	 */
	public void setScale(float scale) {
		mScale = scale;
	}

	public void setShowZero(boolean showZero) {
		mShowZero = showZero;
	}

	public void setRotation(float rotation) {
		this.mRotation = rotation;
	}

	protected TiledTextureRegion getNumbersTextureRegion() {
		return mGameTextures.mTextureRegionScoreLarge;
	}

	@Override
	public void addToLayer(final Entity layer) {

		final SpriteGroup spriteGroup = new SpriteGroup(getNumbersTextureRegion().getTexture(), 10, mScene.mEngine.getVertexBufferObjectManager());

		for (int i = 0; i < mDigitsSprite.length; i++) {
			// The x set here is provisional, because reset at the end lays out the row again.
			mDigitsSprite[i] = new AnimatedSprite(i * getNumbersTextureRegion().getWidth() + mX, mY, getNumbersTextureRegion().deepCopy(),
					mScene.mEngine.getVertexBufferObjectManager());

			if (mScale != 1) {
				mDigitsSprite[i].setScale(mScale);
			}
			spriteGroup.setRotation(mRotation);
			spriteGroup.attachChild(mDigitsSprite[i]);
			final IEntity parent = spriteGroup.getParent();
			// The group is attached only on the first pass; later passes find its parent already
			// equal to layer.
			if (parent != layer) {
				if (parent != null) {
					mScene.postRunnable(new Runnable() {
						@Override
						public void run() {
							spriteGroup.detachSelf();
						}
					});
				}
				layer.attachChild(spriteGroup);
			}
		}

		reset();
	}

	public void detachSelf() {
		for (int i = 0; i < mDigitsSprite.length; i++) {
			if (mDigitsSprite[i] != null) {
				mDigitsSprite[i].detachSelf();
			}
		}
	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
		adjustScore();
	}

	public float getHeight() {
		if (mDigitsSprite[0] == null) {
			return 0;
		} else {
			return mDigitsSprite[0].getHeight();
		}
	}

	public float getWidth() {
		// Counts visible sprites upward from the ones place and multiplies by one scaled digit
		// width.
		float count = 0;
		for (int i = 0; i < mDigitsSprite.length; i++) {
			if (mDigitsSprite[i] == null || !mDigitsSprite[i].isVisible()) {
				break;
			}
			count++;
		}
		if (count == 0 && mShowZero) {
			count++;
		}

		return mDigitsSprite[0] == null ? count : count * mDigitsSprite[0].getWidthScaled();
	}

	public void setNumber(int score) {
		if (score < 0) {
			score = 0;
		}
		mScore = score;
		mCurrentScore = score;
		adjustScore();
	}

	public int getCurrentScore() {
		return mScore;
	}

	private void adjustScore() {
		int lScore = mCurrentScore;
		int digits = 0;
		// Index 0 is the ones place. For 305 the sprites get 5, 0 and 3, and only those three stay
		// visible while the remaining value is above 0.
		for (int i = 0; i < mDigitsSprite.length; i++) {
			int digit = lScore % 10;
			mDigitsSprite[i].setCurrentTileIndex(digit);
			mDigitsSprite[i].setVisible(true);
			if (lScore > 0) {
				digits++;
			} else {
				mDigitsSprite[i].setVisible(false);
			}
			lScore /= 10;
		}

		// A value of 0 would leave every sprite hidden, so one "0" is shown when mShowZero is set.
		if (mShowZero && mCurrentScore == 0) {
			mDigitsSprite[0].setCurrentTileIndex(0);
			mDigitsSprite[0].setVisible(true);
			digits++;
		}
		// Positions reverse the index: for three digits the ones sprite sits at mX + 2 × width and
		// the hundreds sprite at mX.
		for (int i = 0; i < digits; i++) {

			mDigitsSprite[i].setPosition((digits - i - 1) * mDigitsSprite[i].getWidthScaled() + mX, mY);
		}

	}


	public void reset() {
		mCurrentScore = mScore = 0;
		adjustScore();
	}

}
