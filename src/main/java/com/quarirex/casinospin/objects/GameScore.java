package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;

/**
 * A coin counter in large digits. The score can change at once or count to its new value over
 * frames, while getCurrentScore always gives the new value. The shown number never goes below 0.
 */
public class GameScore extends LargeNumberObject {

	/** Seconds an animated change takes to count to its new value. */
	private static final float COUNT_DURATION = 1f;

	private int mTargetScore = 0;
	private float mShownScore = 0;
	/** Signed change per second of the shown number while counting. */
	private float mCountSpeed;
	private boolean mCounting;

	private Entity mLayer;
	private float mX = 0;
	private float mY = 0;

	private final IUpdateHandler mCounter = new IUpdateHandler() {
		@Override
		public void onUpdate(float pSecondsElapsed) {
			mShownScore += mCountSpeed * pSecondsElapsed;
			if (mCountSpeed > 0 ? mShownScore >= mTargetScore : mShownScore <= mTargetScore) {
				showTarget();
			} else {
				setNumber((int) mShownScore);
			}
		}

		@Override
		public void reset() {
		}
	};

	public GameScore(BaseGameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
		super(gameScene, gameTextures, gameSounds);
	}

	@Override
	public void addToLayer(Entity layer) {
		mLayer = layer;
		super.addToLayer(layer);
	}

	@Override
	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
		super.setPosition(x, y);
	}

	public void setScore(long score) {
		mTargetScore = (int) score;
		showTarget();
	}

	/**
	 * Adds delta, which may be negative. With animate the shown number counts to the new value in
	 * COUNT_DURATION seconds, otherwise it changes at once.
	 */
	public void increaseBy(int delta, boolean animate) {
		mTargetScore += delta;
		if (!animate) {
			showTarget();
			return;
		}
		mCountSpeed = (mTargetScore - mShownScore) / COUNT_DURATION;
		if (!mCounting) {
			mCounting = true;
			mScene.registerUpdateHandler(mCounter);
		}
	}

	@Override
	public int getCurrentScore() {
		return mTargetScore;
	}

	/** The scene x and y of the number's top left corner, where won values fly to. */
	public float[] getSceneCordinates() {
		return mLayer.convertLocalToSceneCoordinates(mX, mY);
	}

	private void showTarget() {
		if (mCounting) {
			mCounting = false;
			mScene.unregisterUpdateHandler(mCounter);
		}
		mShownScore = mTargetScore;
		setNumber(mTargetScore);
	}
}
