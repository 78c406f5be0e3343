/** Stand-in for AndEngine's IEaseFunction: maps elapsed/duration to a 0..1 progress (stubs/java, see README). */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
