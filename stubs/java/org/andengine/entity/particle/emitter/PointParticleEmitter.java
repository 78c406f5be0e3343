/** Stand-in for AndEngine's PointParticleEmitter: spawns every particle at one point (stubs/java, see README). */
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter implements IParticleEmitter {
	protected float mCenterX;
	protected float mCenterY;

	public PointParticleEmitter(final float pCenterX, final float pCenterY) {
		this.mCenterX = pCenterX;
		this.mCenterY = pCenterY;
	}

	@Override
	public void getPositionOffset(final float[] pOffset) {
		pOffset[0] = this.mCenterX;
		pOffset[1] = this.mCenterY;
	}
}
