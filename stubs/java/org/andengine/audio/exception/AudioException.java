/** Stand-in for AndEngine's AudioException: an unchecked audio failure (stubs/java, see README). */
package org.andengine.audio.exception;

public class AudioException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public AudioException() {
	}

	public AudioException(final String pMessage) {
		super(pMessage);
	}
}
