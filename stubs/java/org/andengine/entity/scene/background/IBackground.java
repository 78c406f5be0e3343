/** Stand-in for AndEngine's IBackground: what a Scene clears to (stubs/java, see README). */
package org.andengine.entity.scene.background;

import org.andengine.util.color.Color;

public interface IBackground {
	Color getColor();
	void setColor(Color pColor);
	void setColor(float pRed, float pGreen, float pBlue);
	void onUpdate(float pSecondsElapsed);
}
