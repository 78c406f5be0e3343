/** Stand-in for AndEngine's Sound: a short sample's state; plays nothing (stubs/java, see README). */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {
	public Sound(final SoundManager pSoundManager) {
		super(pSoundManager);
	}
}
