/** Stand-in for AndEngine's EaseCircularOut ease function: circular, decelerating (stubs/java, see README). */
package org.andengine.util.modifier.ease;

public class EaseCircularOut implements IEaseFunction {
	private static EaseCircularOut INSTANCE;

	private EaseCircularOut() {
	}

	public static EaseCircularOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseCircularOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pDuration <= 0 ? 1 : getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float t) {
		final float u = t - 1;
		return (float) Math.sqrt(1 - u * u);
	}
}
