/** Stand-in for AndEngine's IFont: a font's texture and metrics, used to size Text (stubs/java, see README). */
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public interface IFont {
	ITexture getTexture();

	/** Height of one line, in pixels. */
	float getLineHeight();

	/** Width of one line of text, in pixels. */
	float measureText(CharSequence pText);

	void load();

	void unload();
}
