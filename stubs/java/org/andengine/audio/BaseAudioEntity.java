/**
 * Stand-in for AndEngine's BaseAudioEntity: audio as a device that keeps its state (playing,
 * paused, looping, volume) and plays nothing (stubs/java, see README).
 */
package org.andengine.audio;

import org.andengine.audio.exception.AudioException;

public abstract class BaseAudioEntity {
	private final BaseAudioManager<? extends BaseAudioEntity> mAudioManager;
	protected boolean mPlaying;
	protected boolean mPaused;
	protected boolean mLooping;
	protected float mLeftVolume = 1;
	protected float mRightVolume = 1;
	protected float mMasterVolume = 1;
	private boolean mReleased;

	public BaseAudioEntity(final BaseAudioManager<? extends BaseAudioEntity> pAudioManager) {
		this.mAudioManager = pAudioManager;
	}

	protected void throwOnReleased() throws AudioException {
		if (this.mReleased) {
			throw new AudioException("Released");
		}
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	/**
	 * Only the state flags change here: unlike AndEngine, where play starts the sound or music,
	 * nothing is heard.
	 */
	public void play() {
		this.throwOnReleased();
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		this.throwOnReleased();
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public void resume() {
		this.throwOnReleased();
		if (this.mPaused) {
			this.mPlaying = true;
			this.mPaused = false;
		}
	}

	public void stop() {
		this.throwOnReleased();
		this.mPlaying = false;
		this.mPaused = false;
	}

	public void release() {
		this.throwOnReleased();
		this.mPlaying = false;
		this.mPaused = false;
		this.mReleased = true;
		if (this.mAudioManager != null) {
			this.mAudioManager.remove(this);
		}
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public void setLooping(final boolean pLooping) {
		this.throwOnReleased();
		this.mLooping = pLooping;
	}

	public float getVolume() {
		return (this.mLeftVolume + this.mRightVolume) / 2;
	}

	public void setVolume(final float pVolume) {
		this.setVolume(pVolume, pVolume);
	}

	public void setVolume(final float pLeftVolume, final float pRightVolume) {
		this.mLeftVolume = pLeftVolume;
		this.mRightVolume = pRightVolume;
	}

	public void onMasterVolumeChanged(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}
}
