/**
 * Stand-in for AndEngine's Particle: wraps one entity with a lifetime, an optional expire time and
 * simple physics (velocity, acceleration, angular velocity) (stubs/java, see README).
 */
package org.andengine.entity.particle;

import org.andengine.entity.IEntity;

public class Particle<T extends IEntity> {
	private static final float EXPIRE_TIME_NONE = -1;

	T mEntity;
	private float mLifeTime;
	private float mExpireTime = EXPIRE_TIME_NONE;
	public boolean mExpired;
	private final PhysicsHandler mPhysicsHandler = new PhysicsHandler();

	public T getEntity() { return this.mEntity; }
	public void setEntity(final T pEntity) { this.mEntity = pEntity; }
	public float getLifeTime() { return this.mLifeTime; }
	public float getExpireTime() { return this.mExpireTime; }
	public void setExpireTime(final float pExpireTime) { this.mExpireTime = pExpireTime; }
	public boolean isExpired() { return this.mExpired; }
	public PhysicsHandler getPhysicsHandler() { return this.mPhysicsHandler; }

	/** Ages the particle, updates its entity, moves it; expires it once its expire time is reached. */
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mExpired) {
			return;
		}
		this.mLifeTime += pSecondsElapsed;
		this.mEntity.onUpdate(pSecondsElapsed);
		this.mPhysicsHandler.onUpdate(pSecondsElapsed, this.mEntity);
		if (this.mExpireTime != EXPIRE_TIME_NONE && this.mLifeTime >= this.mExpireTime) {
			this.mExpired = true;
		}
	}

	/** Recycles the particle: resets its entity and physics, lifetime and expiry. */
	public void reset() {
		this.mEntity.reset();
		this.mPhysicsHandler.reset();
		this.mLifeTime = 0;
		this.mExpireTime = EXPIRE_TIME_NONE;
		this.mExpired = false;
	}

	/** Moves an entity by velocity (px/s) and acceleration (px/s²). */
	public static class PhysicsHandler {
		private float mVelocityX, mVelocityY;
		private float mAccelerationX, mAccelerationY;

		public float getVelocityX() { return this.mVelocityX; }
		public float getVelocityY() { return this.mVelocityY; }

		public void setVelocity(final float pVelocityX, final float pVelocityY) {
			this.mVelocityX = pVelocityX;
			this.mVelocityY = pVelocityY;
		}

		public void setAcceleration(final float pAccelerationX, final float pAccelerationY) {
			this.mAccelerationX = pAccelerationX;
			this.mAccelerationY = pAccelerationY;
		}

		/** Adds to the acceleration. */
		public void accelerate(final float pAccelerationX, final float pAccelerationY) {
			this.mAccelerationX += pAccelerationX;
			this.mAccelerationY += pAccelerationY;
		}

		public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
			this.mVelocityX += this.mAccelerationX * pSecondsElapsed;
			this.mVelocityY += this.mAccelerationY * pSecondsElapsed;
			if (this.mVelocityX != 0 || this.mVelocityY != 0) {
				pEntity.setPosition(pEntity.getX() + this.mVelocityX * pSecondsElapsed, pEntity.getY() + this.mVelocityY * pSecondsElapsed);
			}
		}

		public void reset() {
			this.mVelocityX = this.mVelocityY = 0;
			this.mAccelerationX = this.mAccelerationY = 0;
		}
	}
}
