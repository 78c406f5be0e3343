/** Stand-in for AndEngine's ExpireParticleModifier: as a modifier, gives each particle its lifetime at spawn (stubs/java, see README). */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.Particle;

public class ExpireParticleModifier<T extends IEntity> extends ExpireParticleInitializer<T> implements IParticleModifier<T> {
	public ExpireParticleModifier(final float pLifeTime) {
		super(pLifeTime);
	}

	@Override
	public void onUpdateParticle(final Particle<T> pParticle) {
	}
}
