/** Stand-in for AndEngine's IOnSceneTouchListener: gets touches no touch area took (stubs/java, see README). */
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
