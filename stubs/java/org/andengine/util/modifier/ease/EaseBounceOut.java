/** Stand-in for AndEngine's EaseBounceOut ease function: bounces at the end (stubs/java, see README). */
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static EaseBounceOut INSTANCE;

	private EaseBounceOut() {
	}

	public static EaseBounceOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseBounceOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pDuration <= 0 ? 1 : getValue(pSecondsElapsed / pDuration);
	}

	public static float getValue(final float t) {
		float u = t;
		if (u < 1 / 2.75f) {
			return 7.5625f * u * u;
		} else if (u < 2 / 2.75f) {
			u -= 1.5f / 2.75f;
			return 7.5625f * u * u + 0.75f;
		} else if (u < 2.5f / 2.75f) {
			u -= 2.25f / 2.75f;
			return 7.5625f * u * u + 0.9375f;
		}
		u -= 2.625f / 2.75f;
		return 7.5625f * u * u + 0.984375f;
	}
}
