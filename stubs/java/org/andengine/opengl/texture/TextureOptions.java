/** Stand-in for AndEngine's TextureOptions: the filtering preset the code names; nothing is filtered here (stubs/java, see README). */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
