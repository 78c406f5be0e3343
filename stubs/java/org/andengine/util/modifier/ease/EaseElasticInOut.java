/** Stand-in for AndEngine's EaseElasticInOut ease function: springs at both ends (stubs/java, see README). */
package org.andengine.util.modifier.ease;

public class EaseElasticInOut implements IEaseFunction {
	private static EaseElasticInOut INSTANCE;

	private EaseElasticInOut() {
	}

	public static EaseElasticInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseElasticInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pDuration <= 0 ? 1 : getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float t) {
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		if (t < 0.5f) {
			return 0.5f * (1 - EaseElasticOut.getValue(1 - 2 * t));
		}
		return 0.5f + 0.5f * EaseElasticOut.getValue(2 * t - 1);
	}
}
