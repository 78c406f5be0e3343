/** Stand-in for AndEngine's SoundManager: keeps the engine's sounds (stubs/java, see README). */
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioManager;

public class SoundManager extends BaseAudioManager<Sound> {
}
