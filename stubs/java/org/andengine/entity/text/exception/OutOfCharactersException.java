/** Stand-in for AndEngine's OutOfCharactersException: setText past a Text's capacity (stubs/java, see README). */
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public OutOfCharactersException(final String pMessage) {
		super(pMessage);
	}
}
