/** Stand-in for AndEngine's EaseCubicOut ease function: cubic, decelerating (stubs/java, see README). */
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {
	private static EaseCubicOut INSTANCE;

	private EaseCubicOut() {
	}

	public static EaseCubicOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseCubicOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pDuration <= 0 ? 1 : getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float t) {
		final float u = t - 1;
		return u * u * u + 1;
	}
}
