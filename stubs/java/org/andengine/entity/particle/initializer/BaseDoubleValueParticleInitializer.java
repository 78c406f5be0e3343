/** Stand-in for AndEngine's BaseDoubleValueParticleInitializer: draws two values, each from its own range (stubs/java, see README). */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;
import org.andengine.util.math.MathUtils;

public abstract class BaseDoubleValueParticleInitializer<T extends IEntity> extends BaseSingleValueParticleInitializer<T> {
	protected float mMinValueB;
	protected float mMaxValueB;

	public BaseDoubleValueParticleInitializer(final float pMinValueA, final float pMaxValueA, final float pMinValueB, final float pMaxValueB) {
		super(pMinValueA, pMaxValueA);
		this.mMinValueB = pMinValueB;
		this.mMaxValueB = pMaxValueB;
	}

	protected abstract void onInitializeParticle(Particle<T> pParticle, float pValueA, float pValueB);

	@Override
	protected final void onInitializeParticle(final Particle<T> pParticle, final float pValueA) {
		this.onInitializeParticle(pParticle, pValueA, MathUtils.random(this.mMinValueB, this.mMaxValueB));
	}
}
