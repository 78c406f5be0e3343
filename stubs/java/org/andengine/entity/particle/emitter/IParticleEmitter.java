/** Stand-in for AndEngine's IParticleEmitter: where particles spawn (stubs/java, see README). */
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	/** Writes the next spawn position (x, y) into pOffset. */
	void getPositionOffset(float[] pOffset);
}
