/** Stand-in for AndEngine's FontManager: tracks the loaded fonts (stubs/java, see README). */
package org.andengine.opengl.font;

import java.util.LinkedHashSet;
import java.util.Set;

public class FontManager {
	private final Set<IFont> mFonts = new LinkedHashSet<IFont>();

	public synchronized void loadFont(final IFont pFont) {
		this.mFonts.add(pFont);
	}

	public synchronized void unloadFont(final IFont pFont) {
		this.mFonts.remove(pFont);
	}
}
