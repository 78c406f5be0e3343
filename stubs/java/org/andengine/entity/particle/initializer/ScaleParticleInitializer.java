/** Stand-in for AndEngine's ScaleParticleInitializer: sets a random scale at spawn (stubs/java, see README). */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ScaleParticleInitializer<T extends IEntity> extends BaseSingleValueParticleInitializer<T> {
	public ScaleParticleInitializer(final float pScale) {
		super(pScale, pScale);
	}

	@Override
	protected void onInitializeParticle(final Particle<T> pParticle, final float pScale) {
		pParticle.getEntity().setScale(pScale);
	}
}
