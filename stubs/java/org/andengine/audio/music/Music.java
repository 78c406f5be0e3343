/** Stand-in for AndEngine's Music: a streamed track's state (playing, paused, looping, volume, position); plays nothing (stubs/java, see README). */
package org.andengine.audio.music;

import android.media.MediaPlayer;

import org.andengine.audio.BaseAudioEntity;
import org.andengine.audio.music.exception.MusicReleasedException;

public class Music extends BaseAudioEntity {
	private int mPositionMilliseconds;
	private MediaPlayer mMediaPlayer;

	public Music(final MusicManager pMusicManager) {
		super(pMusicManager);
	}

	@Override
	protected void throwOnReleased() throws MusicReleasedException {
		if (this.isReleased()) {
			throw new MusicReleasedException();
		}
	}

	public boolean isPlaying() {
		this.throwOnReleased();
		return this.mPlaying;
	}

	@Override
	public void stop() {
		super.stop();
		this.mPositionMilliseconds = 0;
	}

	public void seekTo(final int pMilliseconds) {
		this.throwOnReleased();
		this.mPositionMilliseconds = pMilliseconds;
	}

	/** An idle player with no data source: the track itself is never played. */
	public MediaPlayer getMediaPlayer() {
		this.throwOnReleased();
		if (this.mMediaPlayer == null) {
			this.mMediaPlayer = new MediaPlayer();
		}
		return this.mMediaPlayer;
	}
}
