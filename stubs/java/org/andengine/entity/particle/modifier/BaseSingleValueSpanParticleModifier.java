/**
 * Stand-in for AndEngine's BaseSingleValueSpanParticleModifier: sets the from value at spawn and
 * moves linearly from it to the to value while the particle's life is within [fromTime, toTime],
 * landing on the to value once past it (stubs/java, see README).
 */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public abstract class BaseSingleValueSpanParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	protected final float mFromTime;
	protected final float mToTime;
	protected final float mFromValue;
	protected final float mToValue;

	public BaseSingleValueSpanParticleModifier(final float pFromTime, final float pToTime, final float pFromValue, final float pToValue) {
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	protected abstract void onSetValue(Particle<T> pParticle, float pValue);

	@Override
	public void onInitializeParticle(final Particle<T> pParticle) {
		this.onSetValue(pParticle, this.mFromValue);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
		final float lifeTime = pParticle.getLifeTime();
		if (lifeTime < this.mFromTime) {
			return;
		}
		final float span = this.mToTime - this.mFromTime;
		final float percentage = span <= 0 ? 1 : Math.min(1, (lifeTime - this.mFromTime) / span);
		this.onSetValue(pParticle, this.mFromValue + percentage * (this.mToValue - this.mFromValue));
	}
}
