/** Stand-in for AndEngine's MusicManager: keeps the engine's musics (stubs/java, see README). */
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioManager;

public class MusicManager extends BaseAudioManager<Music> {
}
