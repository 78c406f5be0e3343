/** Stand-in for AndEngine's CubicBezierCurveMoveModifier: moves the entity along a cubic Bezier curve (stubs/java, see README). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseDurationModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public class CubicBezierCurveMoveModifier extends BaseDurationModifier<IEntity> implements IEntityModifier {
	private final float[] mXs;
	private final float[] mYs;
	private final IEaseFunction mEaseFunction;

	public CubicBezierCurveMoveModifier(final float pDuration, final float pX1, final float pY1, final float pX2, final float pY2, final float pX3, final float pY3, final float pX4, final float pY4, final IEaseFunction pEaseFunction) {
		super(pDuration);
		this.mXs = new float[] { pX1, pX2, pX3, pX4 };
		this.mYs = new float[] { pY1, pY2, pY3, pY4 };
		this.mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
	}

	private static float bezier(final float[] p, final float t) {
		final float u = 1 - t;
		return u * u * u * p[0] + 3 * u * u * t * p[1] + 3 * u * t * t * p[2] + t * t * t * p[3];
	}

	@Override
	protected void onManagedInitialize(final IEntity pEntity) {
		pEntity.setPosition(this.mXs[0], this.mYs[0]);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float t = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		pEntity.setPosition(bezier(this.mXs, t), bezier(this.mYs, t));
	}
}
