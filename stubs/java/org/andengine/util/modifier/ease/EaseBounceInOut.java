/** Stand-in for AndEngine's EaseBounceInOut ease function: bounces at both ends (stubs/java, see README). */
package org.andengine.util.modifier.ease;

public class EaseBounceInOut implements IEaseFunction {
	private static EaseBounceInOut INSTANCE;

	private EaseBounceInOut() {
	}

	public static EaseBounceInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseBounceInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pDuration <= 0 ? 1 : getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float t) {
		return t < 0.5f ? 0.5f * (1 - EaseBounceOut.getValue(1 - 2 * t)) : 0.5f + 0.5f * EaseBounceOut.getValue(2 * t - 1);
	}
}
