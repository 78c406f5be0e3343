/** Stand-in for AndEngine's Background: a clear colour, nothing drawn (stubs/java, see README). */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public class Background implements IBackground {
	private final Color mColor = new Color(0, 0, 0, 1);

	public Background() {
	}

	public Background(final float pRed, final float pGreen, final float pBlue) {
		this.mColor.set(pRed, pGreen, pBlue);
	}

	public Background(final Color pColor) {
		this.mColor.set(pColor);
	}

	@Override public Color getColor() { return this.mColor; }
	@Override public void setColor(final Color pColor) { this.mColor.set(pColor); }
	@Override public void setColor(final float pRed, final float pGreen, final float pBlue) { this.mColor.set(pRed, pGreen, pBlue); }
	@Override public void onUpdate(final float pSecondsElapsed) { }
}
