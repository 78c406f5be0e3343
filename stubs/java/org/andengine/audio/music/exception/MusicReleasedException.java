/** Stand-in for AndEngine's MusicReleasedException: thrown when a released Music is used (stubs/java, see README). */
package org.andengine.audio.music.exception;

import org.andengine.audio.exception.AudioException;

public class MusicReleasedException extends AudioException {
	private static final long serialVersionUID = 1L;
}
