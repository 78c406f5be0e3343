/** Stand-in for AndEngine's EaseExponentialInOut ease function: exponential in then out (stubs/java, see README). */
package org.andengine.util.modifier.ease;

public class EaseExponentialInOut implements IEaseFunction {
	private static EaseExponentialInOut INSTANCE;

	private EaseExponentialInOut() {
	}

	public static EaseExponentialInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseExponentialInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pDuration <= 0 ? 1 : getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float t) {
		return t < 0.5f ? 0.5f * EaseExponentialIn.getValue(2 * t) : 0.5f + 0.5f * EaseExponentialOut.getValue(2 * t - 1);
	}
}
