/** Stand-in for AndEngine's ScreenOrientation: the orientation the activity requests (stubs/java, see README). */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED,
	PORTRAIT_FIXED
}
