/** Stand-in for the TexturePacker extension's TexturePackParseException: a pack file that is missing or cannot be read (stubs/java, see README). */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

public class TexturePackParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(final String pMessage, final Throwable pCause) {
		super(pMessage, pCause);
	}
}
