/*
 * Loads the game's music tracks and sound effects from assets, keeps them in lists so they can be
 * muted or unmuted together, and fades out the title music. The owner constructs it with an engine
 * and context, then calls loadSounds before touching any track, since the audio fields stay null
 * until then. Sound effects are wrapped in CapedSound, which swallows most replays that arrive
 * within a quarter second of the last audible play. The fade is one repeating TimerHandler, built
 * in the constructor, that fadeOutMusic registers on a scene and that stopFadeout or the fade's
 * own end switches off; it shares currentVolume and mMusicsEnabled with enableMusics and
 * disableMusics.
 */
package com.quarirex.casinospin.resources;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.exception.AudioException;
import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.util.debug.Debug;

public class GameSounds {
	/**
	 * Each fade tick lowers the title volume by this much; from 1 it takes 13 steps to reach 0,
	 * since 12 steps leave about 0.04 and the 13th is clamped.
	 */
	private static final float FADEOUT_VOLUME_STEP = 0.08f;
	private static final float FADEOUT_VOLUME_TO_STOP = 0f;
	/**
	 * Seconds between fade ticks; with the 0.08 step a fade runs 14 ticks, the last one only
	 * stopping the track, so about 4.2 seconds.
	 */
	private static final float FADEOUT_DURATION = 0.3f;
	private Context mContext;
	private Engine mEngine;

	public Music mTitleMusic;
	public Music mMontyMusic;
	public Music mJackpotLoop;
	public Music mThrillLoop;
	public Music mNoograLoop;
	public Music mPiratesLoop;
	public Music mMovingGiftsLoop;
	/**
	 * Filled by loadSounds only after all seven tracks load, so one failed track leaves it empty
	 * and enableMusics, disableMusics and pauseMusics then reach no track.
	 */
	public ArrayList<Music> mMusics = new ArrayList<Music>();
	public BaseAudioEntity mTickSound;
	public BaseAudioEntity mNoSpin;
	public BaseAudioEntity mChimesSound;
	public BaseAudioEntity mDepositSound;
	public BaseAudioEntity mSkullSound;
	public BaseAudioEntity mDiamondSound;
	public BaseAudioEntity mSkullSoundMiniGame;
	public BaseAudioEntity mDiamondSoundMiniGame;
	public BaseAudioEntity mSpinaWelcomeSound;
	public BaseAudioEntity mDo;
	public BaseAudioEntity mRe;
	public BaseAudioEntity mMi;
	public BaseAudioEntity mFa;
	public BaseAudioEntity mSol;
	public BaseAudioEntity mLa;
	public BaseAudioEntity mSelectSound;
	public BaseAudioEntity mLottery;
	public BaseAudioEntity mFewSpinsLeft;
	public BaseAudioEntity mQuestionMark;
	public BaseAudioEntity mFreeSpins;
	public BaseAudioEntity mDramaticDrums;
	public BaseAudioEntity mBoxSelect;
	public BaseAudioEntity mOpenSkull;
	public BaseAudioEntity mBonus;
	public BaseAudioEntity mColllectBonus;
	public BaseAudioEntity mLevelUP;
	public BaseAudioEntity mPostDiamond;
	public BaseAudioEntity mPostItem;
	public BaseAudioEntity mSimonLose;
	public BaseAudioEntity mProposalClick;
	public BaseAudioEntity mWorldLock;
	public BaseAudioEntity mMoo ;
	public BaseAudioEntity mWorldUnlock;
	public BaseAudioEntity mSwhoosh;
	public BaseAudioEntity mTurnToSkull;
	public BaseAudioEntity mStarsFireworks;
	public BaseAudioEntity mQuickSwapTheme;
	public BaseAudioEntity mCashOut;
	public BaseAudioEntity mSpinaWon;
	public BaseAudioEntity mSpinaGigles;
	public BaseAudioEntity mSpinaGigles2;
	public BaseAudioEntity mSpinaChallenge;
	public BaseAudioEntity mSpinaOutOfTokens;
	public BaseAudioEntity mSpinaOutOfAntiSkull;
	public BaseAudioEntity mSpinaWait;
	public BaseAudioEntity mSpinaGoodJob;
	public BaseAudioEntity mSpinaCollectBonus;
	public BaseAudioEntity mSpinaOhNo;
	public BaseAudioEntity mSpinaSaved;

	/**
	 * Holds every sound made through createSoundAndAddToList, in load order, for enableSounds and
	 * disableSounds; the scale notes are kept apart in mAbcScaleList and are set separately.
	 */
	public ArrayList<BaseAudioEntity> mSounds = new ArrayList<BaseAudioEntity>();
	/**
	 * The six scale notes in order, do at position 0 and la at 5, each a CapedSound with the
	 * default 0.25 second window.
	 */
	public ArrayList<BaseAudioEntity> mAbcScaleList = new ArrayList<BaseAudioEntity>();

	// Sound wrapper that swallows rapid repeated plays within a minimum interval
	public class CapedSound extends BaseAudioEntity {
		Sound mSound;
		/**
		 * Time of the last sound that actually played, not of the last call, so the window is
		 * measured from here; it starts at construction, so calls in the first 0.25 seconds count
		 * as rapid.
		 */
		long mLastPlayedTime;
		/**
		 * Calls swallowed since the last audible play; reset to 0 whenever the sound plays.
		 */
		int mCalls;
		long mMinDeltaTime = 250000000; // in nanoseconds, 0.25 sec

		public CapedSound(Sound sound) {
			// No audio manager is handed to the base class; volume, looping, pause, stop and
			// release are all forwarded to the wrapped Sound instead.
			super(null);
			mLastPlayedTime = System.nanoTime();
			mCalls = 0;
			mSound = sound;
		}

		/**
		 * minDelta is in nanoseconds, like System.nanoTime, so half a second is 500000000.
		 */
		public CapedSound(Sound sound, long minDelta) {
			super(null);
			mLastPlayedTime = System.nanoTime();
			mCalls = 0;
			mSound = sound;
			mMinDeltaTime = minDelta;
		}

		@Override
		public void play() {
			long now = System.nanoTime();
			long deltaTime = now - mLastPlayedTime;

			// Inside the window a call is swallowed until six have been swallowed, and the seventh
			// rapid call plays and restarts the count. Example with the default window: after a
			// play at 0 s, calls at 0.1 and 0.2 s are dropped and one at 0.3 s plays. A negative
			// delta is treated like an expired window.
			if (deltaTime <= mMinDeltaTime && deltaTime >= 0) {
				if (mCalls > 5) {
					mSound.play();
					mLastPlayedTime = now;
					mCalls = 0;
				} else {
					++mCalls;
				}
			} else {
				mSound.play();
				mLastPlayedTime = now;
				mCalls = 0;
			}
		}

		@Override
		protected void throwOnReleased() throws AudioException {
		}

		@Override
		public void pause() {
			mSound.pause();
		}

		@Override
		public void resume() {
			mSound.resume();
		}

		@Override
		public void stop() {
			mSound.stop();
		}

		@Override
		public void onMasterVolumeChanged(float pMasterVolume) {
			mSound.onMasterVolumeChanged(pMasterVolume);
		}

		@Override
		public void setLooping(boolean pLooping) {
			mSound.setLooping(pLooping);
		}

		@Override
		public void release() {
			mSound.release();
		}

		@Override
		public void setVolume(float pLeftVolume, float pRightVolume) {
			mSound.setVolume(pLeftVolume, pRightVolume);
		}
	}

	/**
	 * Wraps the asset in a CapedSound with the default window and registers it in mSounds so
	 * enableSounds and disableSounds reach it. The name resolves against the SoundFactory base
	 * path, which loadSounds sets to sfx/ first; an IOException propagates to the caller.
	 */
	private CapedSound createSoundAndAddToList(String soundFileName)
			throws IOException {
		CapedSound sound = new CapedSound(
				SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
						mContext, soundFileName));

		mSounds.add(sound);

		return sound;
	}

	public GameSounds(Engine engine, Context context) {
		super();
		mEngine = engine;
		mContext = context;
		
		// Built here rather than in loadSounds so updateHandler exists before any fadeOutMusic
		// call.
		createFadeOutHandler();
	}

	public void loadSounds() {
		// Music and sounds load in separate try blocks, so a music failure is logged and sound
		// effects still load. Within a block the first failing asset aborts the rest, leaving
		// later fields null, while sounds created before it stay in mSounds. A second call appends
		// to the lists again instead of replacing them.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			mTitleMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "title.ogg");
			mTitleMusic.setLooping(true);
			
			// Left without setLooping(true), unlike the other tracks.
			mMontyMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "monty.ogg");
			
			mJackpotLoop = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "jackpotloop.ogg");
			mJackpotLoop.setLooping(true);
			
			mThrillLoop = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "thrill_loop.ogg");
			mThrillLoop.setLooping(true);
			
			mNoograLoop = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "noogra_loop.ogg");
			mNoograLoop.setLooping(true);
			
			mPiratesLoop = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "pirates.ogg");
			mPiratesLoop.setLooping(true);
			
			mMovingGiftsLoop = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), mContext, "moving_gifts.ogg");
			mMovingGiftsLoop.setLooping(true);

			mMusics.add(mTitleMusic);
			mMusics.add(mMontyMusic);
			mMusics.add(mJackpotLoop);
			mMusics.add(mThrillLoop);
			mMusics.add(mNoograLoop);
			mMusics.add(mPiratesLoop);
			mMusics.add(mMovingGiftsLoop);
			
		} catch (Exception e) {
			Debug.e("Error", e);
		}

		SoundFactory.setAssetBasePath("sfx/");
		
		try {
			mTickSound = createSoundAndAddToList( "tick.ogg");
			mChimesSound = createSoundAndAddToList( "chimes_coins.ogg");
			mDepositSound = createSoundAndAddToList( "deposit.ogg");
			mSkullSoundMiniGame = createSoundAndAddToList( "sad_trombone.ogg");
			mDiamondSoundMiniGame = createSoundAndAddToList( "diamond.ogg");
			mDiamondSound = createSoundAndAddToList( "diamond_ingame.ogg");
			mSkullSound = createSoundAndAddToList( "skull_lose.ogg");
			mSpinaWelcomeSound = createSoundAndAddToList( "spina_welcome.ogg");
			mNoSpin = createSoundAndAddToList( "not_spin.ogg");
			mSelectSound = createSoundAndAddToList( "menu_select.ogg");
			mLottery = createSoundAndAddToList( "lottery.ogg");
			mFewSpinsLeft = createSoundAndAddToList( "few_spins_left.ogg");
			mQuestionMark = createSoundAndAddToList( "question_mark.ogg");
			mFreeSpins = createSoundAndAddToList( "free_spins.ogg");
			mDramaticDrums = createSoundAndAddToList( "dramatic_drums.ogg");
			mBoxSelect = createSoundAndAddToList( "box_select.ogg");
			mOpenSkull = createSoundAndAddToList( "open_skull.ogg");
			mBonus = createSoundAndAddToList( "bonus.ogg");
			mColllectBonus = createSoundAndAddToList( "collect_bonus.ogg");
			mLevelUP = createSoundAndAddToList( "level_up.ogg");
			mPostDiamond = createSoundAndAddToList( "post_diamond.ogg");
			mSimonLose = createSoundAndAddToList( "simon_lose.ogg");
			mProposalClick = createSoundAndAddToList( "proposal_click.ogg");
			mWorldLock = createSoundAndAddToList( "world_lock.ogg");
			mMoo = createSoundAndAddToList( "moo.ogg");
			mWorldUnlock = createSoundAndAddToList( "unlock_world.ogg");
			mSwhoosh = createSoundAndAddToList( "swhoosh.ogg");
			mTurnToSkull = createSoundAndAddToList( "turn_to_skull.ogg");
			mPostItem = createSoundAndAddToList( "post_item.ogg");
			mStarsFireworks = createSoundAndAddToList( "high_score.ogg");
			mQuickSwapTheme = createSoundAndAddToList( "quick_swap_theme.ogg");
			mCashOut = createSoundAndAddToList( "cashout.ogg");
			mSpinaWon = createSoundAndAddToList( "spina_won.ogg");
			mSpinaGigles = createSoundAndAddToList( "spina_gigles.ogg");
			mSpinaGigles2 = createSoundAndAddToList( "spina_gigles2.ogg");
			mSpinaChallenge = createSoundAndAddToList( "spina_challenge.ogg");
			mSpinaOutOfTokens = createSoundAndAddToList( "spina_out_of_coins.ogg");
			mSpinaOutOfAntiSkull = createSoundAndAddToList( "spina_out_of_antiskulls.ogg");
			mSpinaWait = createSoundAndAddToList( "spina_wait.ogg");
			mSpinaGoodJob = createSoundAndAddToList( "spina_good_job.ogg");
			mSpinaCollectBonus = createSoundAndAddToList( "spina_collect_bonus.ogg");
			mSpinaOhNo = createSoundAndAddToList( "spina_oh_no.ogg");
			mSpinaSaved = createSoundAndAddToList( "spina_saved.ogg");

			// Created without createSoundAndAddToList, so the notes are not in mSounds; they are
			// added only after every named sound has loaded.
			mAbcScaleList.add(new CapedSound(SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "do.ogg")));
			mAbcScaleList.add(new CapedSound(SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "re.ogg")));
			mAbcScaleList.add(new CapedSound(SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "mi.ogg")));
			mAbcScaleList.add(new CapedSound(SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "fa.ogg")));
			mAbcScaleList.add(new CapedSound(SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "sol.ogg")));
			mAbcScaleList.add(new CapedSound(SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), mContext, "la.ogg")));

		} catch (Exception e) {
			Debug.e("Error", e);
		}
	}

	public void enableSounds() {
		// Both lists are set because the notes are not in mSounds; 1 is full volume and 0 is
		// silence.
		setEnableSounds(mSounds, 1);
		setEnableSounds(mAbcScaleList, 1);
	}

	public void disableSounds() {
		setEnableSounds(mSounds, 0);
		setEnableSounds(mAbcScaleList, 0);
	}

	private void setEnableSounds(List<BaseAudioEntity> sounds, int vol) {
		for (BaseAudioEntity sound : sounds) {
			// Uses the one-argument setVolume, with vol widened to float.
			sound.setVolume(vol);
		}
	}

	public void enableMusics() {
		// Recorded so the fade callback and stopFadeout restore the title to 1 only while music is
		// on.
		mMusicsEnabled = true;
		for (BaseAudioEntity music : mMusics) {
			music.setVolume(1);
		}
	}

	public void disableMusics() {
		mMusicsEnabled = false;
		for (BaseAudioEntity music : mMusics) {
			music.setVolume(0);
		}
	}

	/**
	 * Only playing tracks are paused; stopped or already paused ones are left alone.
	 */
	public void pauseMusics() {
		for (Music music : mMusics) {
			if (music.isPlaying())
				music.pause();
		}
	}

	/**
	 * Fade level shared by the timer callback and stopFadeout; it is set back to 1 when a fade
	 * ends or is stopped, so each fade starts from full volume.
	 */
	private float currentVolume = 1;

	/** False while music is off; the fade then keeps the muted title at volume 0. */
	private boolean mMusicsEnabled = true;

	/**
	 * The one timer used for every fade; it is re-armed with setAutoReset(true) and ended with
	 * setAutoReset(false) rather than recreated.
	 */
	private TimerHandler updateHandler;

	public void fadeOutMusic(Scene scene) {
		try {
			// Does nothing unless the title track exists, is playing and is audible, so with music
			// off at volume 0 no fade starts.
			if (mTitleMusic != null && mTitleMusic.isPlaying() && mTitleMusic.getVolume() > 0) {
				// Unregistered first, so a fade started again on the same scene ticks once a period.
				scene.unregisterUpdateHandler(updateHandler);
				scene.registerUpdateHandler(updateHandler);
				// Re-arms the repeating timer in case an earlier fade's end or stopFadeout
				// switched auto reset off.
				updateHandler.setAutoReset(true);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void createFadeOutHandler() {
		updateHandler = new TimerHandler(FADEOUT_DURATION, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						// With auto reset off the fade is over; the one tick still pending then
						// does nothing.
						if (!pTimerHandler.isAutoReset()) {
							return;
						}
						// Exact float comparison works because the branch below clamps to exactly
						// 0 instead of leaving a small negative remainder.
						if (currentVolume == FADEOUT_VOLUME_TO_STOP) {

							updateHandler.setAutoReset(false);
							// After stop an Android MediaPlayer must be prepared again before it
							// can restart, hence the prepare call below; its failure is ignored.
							mTitleMusic.stop();
							// Restores full volume so the next play of the title music is audible,
							// unless music is off.
							currentVolume = 1;
							mTitleMusic.setVolume(mMusicsEnabled ? 1 : 0);
							try {
								mTitleMusic.getMediaPlayer().prepare();
							} catch (Exception e) {
							}
						} else {
							currentVolume = currentVolume - FADEOUT_VOLUME_STEP;
							if (currentVolume < FADEOUT_VOLUME_TO_STOP) {
								currentVolume = FADEOUT_VOLUME_TO_STOP;
							}
							// While music is off the track stays silent, but currentVolume keeps
							// falling so the fade still ends on schedule.
							mTitleMusic.setVolume(mMusicsEnabled ? currentVolume : 0);

						}
					}
				});
	}

	// stops a running fade out and restores the title music volume, unless music is off
	public void stopFadeout() {
		// Requires loadSounds to have created the title track; when it is not playing nothing
		// changes, currentVolume included.
		if (mTitleMusic.isPlaying()) {
			// With auto reset off the next tick returns early, which ends the fade.
			updateHandler.setAutoReset(false);
			currentVolume = 1;
			mTitleMusic.setVolume(mMusicsEnabled ? 1 : 0);
		}
	}
}
