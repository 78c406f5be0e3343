/** Stand-in for AndEngine's IOnAreaTouchListener: asked about a hit area that did not take the touch itself (stubs/java, see README). */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnAreaTouchListener {
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
