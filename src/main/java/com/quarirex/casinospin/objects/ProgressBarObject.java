/*
 * Shows the level in a star and the progress within that level as a bar stretched inside a
 * ScoreLayoutObject frame. getRelativePart turns a total score into a bar width. As a side effect,
 * it advances the current level when the score passes the level's end. setValue applies the width
 * at once. setAnimatedValue registers this object on the scene so onUpdate grows the bar frame by
 * frame. At INFINITY_LEVEL the bar is pinned full.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.levels.CasinoLevel;
import com.quarirex.casinospin.levels.WorldDAO;
import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.color.Color;

public class ProgressBarObject extends GameObject implements IUpdateHandler {
	public static final float CAMERA_WIDTH = BaseGameScene.CAMERA_WIDTH;
	public static final float CAMERA_HEIGHT = BaseGameScene.CAMERA_HEIGHT;

	ScoreLayoutObject mScoreLayout;
	private Sprite mStar;
	private Text mLevelText;
	private Sprite mProgressBarValue;
	private Sprite mProgressBarValueEnd;
	private boolean mIslevelCompleted;
	private float mInitValue;

	private float mNewWidth = 0;
	private float mValCounter = 0;
	private float mOriginalValueWidth;
	private int mCurrentLevel;

	public int mLevel = 1;
	private CasinoLevel mCasinoLevel;
	private boolean isAllLevelsCompleted;
	private RotationModifier rotationModifier;

	public static int INFINITY_LEVEL = -1;

	private int mPreviousLevelBeforeLevelUp; // Needed when a level was skipped.

	public ProgressBarObject(float x, float y, long intiValue, BaseGameScene gameScene, GameTextures gameTextures, GameSounds gameSounds,
			float startWidth, CasinoLevel casinoLevel) {
		super(gameScene, gameTextures, gameSounds);
		mCasinoLevel = casinoLevel;
		mInitValue = intiValue;
		initWorldProgressBar(x, y, gameScene, startWidth);
		mCurrentLevel = mCasinoLevel.calcLevelFromScore((int) mInitValue);
		// Read after the bar was stretched to startWidth, so a full level equals startWidth.
		// mCurrentLevel is set first because getRelativePart compares against it.
		mOriginalValueWidth = mProgressBarValue.getWidth();
		// Starting the counter at the initial width makes the first animation grow from there
		// rather than from 0.
		mValCounter = getRelativePart(intiValue);
		setValue(intiValue, false);

		rotationModifier = new RotationModifier(1.2f, 0, 360);
		rotationModifier.setAutoUnregisterWhenFinished(true);

	}

	private void initWorldProgressBar(float x, float y, BaseGameScene gameScene, float startWidth) {

		mStar = new Sprite(x, y, mGameTextures.mTextureRegionStar, gameScene.mEngine.getVertexBufferObjectManager());

		// The frame starts 18 px left of the star's right edge and 4 px lower. The bar sits 6 px
		// into the frame, and the end cap overlaps the bar by 2 px.
		mScoreLayout = new ScoreLayoutObject(mStar.getXRight() - 18, mStar.getY() + 4, mScene, mGameTextures, mGameSounds, startWidth);

		mProgressBarValue = new Sprite(0, 0, mGameTextures.mTextureRegionProgressBarValue, gameScene.mEngine.getVertexBufferObjectManager());
		mProgressBarValue.setPosition(mScoreLayout.mContainerStart.getX() + 6, mScoreLayout.mContainerStart.getY());
		mProgressBarValue.setWidth(startWidth);

		mProgressBarValueEnd = new Sprite(0, 0, mGameTextures.mTextureRegionProgressBarValueEnd, gameScene.mEngine.getVertexBufferObjectManager());
		mProgressBarValueEnd.setPosition(mProgressBarValue.getXRight() - 2, mProgressBarValue.getY());

		// The four-character placeholder sizes the text; setLevelText sets the real label.
		mLevelText = new Text(0, 0, mGameTextures.mFont, "9999", gameScene.mEngine.getVertexBufferObjectManager());
		mLevelText.setPosition(0, 0);
		mLevelText.setColor(Color.BLACK);
		mLevelText.setScale(0.95f);
		mStar.attachChild(mLevelText);

	}

	private void setLevelText(int level) {
		if (level == INFINITY_LEVEL) {
			mLevelText.setText("!");
		} else {
			mLevelText.setText(Integer.toString(level));
		}
		mLevelText.setPosition((mStar.getWidth() - mLevelText.getWidth()) / 2, (mStar.getHeight() - mLevelText.getHeight()) / 2);
		mLevel = level;
	}

	@Override
	public void addToLayer(Entity gameLayer) {
		setLevelText(mCurrentLevel);
		mScoreLayout.addToLayer(gameLayer);
		gameLayer.attachChild(mProgressBarValue);
		gameLayer.attachChild(mProgressBarValueEnd);
		// Attached last so the star draws over the bar's left end.
		gameLayer.attachChild(mStar);
	}

	public void setValue(long newVal, boolean adjustLevel) {
		if (adjustLevel) {
			// Only the label changes here; mCurrentLevel itself is advanced inside
			// getRelativePart.
			int level = mCasinoLevel.calcLevelFromScore(newVal);
			setLevelText(level);
		}
		mNewWidth = getRelativePart(newVal);
		if (checkandHandleInfinityScore()) {
			isAllLevelsCompleted = true;
			return;
		}
		mProgressBarValue.setWidth(mNewWidth);
		adjustProgressBarValueEnd();
	}

	public void setAnimatedValue(long newVal) {
		if (!isAllLevelsCompleted) {
			mNewWidth = getRelativePart(newVal);
			// The width is capped at full, so a target of 130 on a 100-wide bar animates to 100.
			if (mNewWidth > mOriginalValueWidth) {
				mNewWidth = mOriginalValueWidth;
			}
			if (checkandHandleInfinityScore()) {
				return;
			}
			// The end cap stays hidden while the bar grows. adjustProgressBarValueEnd shows it
			// once onUpdate reaches the target.
			mProgressBarValueEnd.setVisible(false);
			mScene.registerUpdateHandler(this);
		}
	}

	private boolean checkandHandleInfinityScore() {
		if (mCurrentLevel == INFINITY_LEVEL) {
			mProgressBarValue.setWidth(mOriginalValueWidth);
			mProgressBarValueEnd.setVisible(true);
			return true;
		}
		return false;
	}

	private void adjustProgressBarValueEnd() {
		// The widths are compared exactly, so any width short of full leaves the cap hidden.
		if (mNewWidth == mOriginalValueWidth) {
			mProgressBarValueEnd.setVisible(true);
		} else {
			mProgressBarValueEnd.setVisible(false);
		}

	}

	private float getRelativePart(long newVal) {
		// With mAmountPerLevel 1000 and accumulatedAmount 3000 the level starts at 2000, so a
		// score of 2500 gives half the full width.
		long valueInLevel = newVal - (mCasinoLevel.accumulatedAmount - mCasinoLevel.mAmountPerLevel);
		// With the same numbers a score of 3200 overflows by 200. The level advances and the width
		// becomes a fifth of full.
		if (valueInLevel > mCasinoLevel.mAmountPerLevel) {
			int maxPerValue = mCasinoLevel.mAmountPerLevel;
			mIslevelCompleted = true;
			int level = mCasinoLevel.calcLevelFromScore(newVal);
			long relativePart = valueInLevel - maxPerValue;
			if (level > mCurrentLevel + 1) {
				// More than one level was passed: measure from the new level's start.
				relativePart = newVal - (mCasinoLevel.accumulatedAmount - mCasinoLevel.mAmountPerLevel);
			}
			mPreviousLevelBeforeLevelUp = mCurrentLevel;
			mCurrentLevel = level;
			setLevelText(mCurrentLevel);
			mValCounter = 0; // Allows resetting the counting bar.
			return mOriginalValueWidth * relativePart / mCasinoLevel.mAmountPerLevel;
		}
		mIslevelCompleted = false;
		return mOriginalValueWidth * valueInLevel / mCasinoLevel.mAmountPerLevel;
	}

	public void reCalcLevel(int score) {
		int level = mCasinoLevel.calcLevelFromScore(score);
		setLevelText(level);
	}

	public boolean isLevelCompleted() {
		if (!isAllLevelsCompleted) {
			// The call that first sees INFINITY_LEVEL still returns the completion flag; later
			// calls return false.
			if (mCurrentLevel == INFINITY_LEVEL) {
				isAllLevelsCompleted = true;
			}
			return mIslevelCompleted;
		} else {
			return false;
		}
	}

	public WorldDAO getUnlockedLevel() {
		WorldDAO unlockedWorld = mCasinoLevel.mLevelToWorldMap.get(mCurrentLevel);
		if (unlockedWorld != null) {
			return unlockedWorld;
		} else {
			// When levels were skipped, the world may belong to the level just before the current one.
			if (mCurrentLevel - mPreviousLevelBeforeLevelUp > 1) {
				unlockedWorld = mCasinoLevel.mLevelToWorldMap.get(mCurrentLevel - 1);
				if (unlockedWorld != null) {
					return unlockedWorld;
				}
			}
		}

		// Returns null when neither the current level nor, after a skip, the level before it maps
		// to a world.
		return null;

	}

	@Override
	public void reset() {
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Growth is one unit per frame, whatever time has elapsed, and the last step lands on the
		// target. The end cap appears only when the final width equals the full width exactly.
		if (mValCounter >= mNewWidth) {
			mScene.unregisterUpdateHandler(this);
			adjustProgressBarValueEnd();
		} else {
			mProgressBarValue.setWidth(Math.min(++mValCounter, mNewWidth));
		}
	}

	public float getLevelPercentage() {
		// Returns the fraction of full width, and during animation it reflects the width drawn so
		// far.
		return (mProgressBarValue.getWidth() / mOriginalValueWidth);
	}

	public void displayStarRotationEffect() {
		// Resetting lets the same 1.2 s full turn run again on each call.
		rotationModifier.reset();
		mStar.registerEntityModifier(rotationModifier);

	}

}
