/*
 * Shows a burst of spinning, animated coins flying out from one point and fading away. setPosition
 * must be called first, because mX and mY are read when the emitter is built.
 * displaySparklingCoins plays a chime, builds a new particle system and attaches it straight to
 * the scene. That system stops spawning after expireTime seconds and detaches itself once no
 * particles remain, so each call is a self-contained burst.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AlphaParticleInitializer;
import org.andengine.entity.particle.initializer.BaseSingleValueParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.util.math.MathUtils;

public class CoinsParticleObject extends GameObject {

	private float mX;
	private float mY;

	public static final float CAMERA_WIDTH = 480;
	public static final float CAMERA_HEIGHT = 800;

	/**
	 * Shared by the spawn window and the fade: particles spawn for 2.5 s, and each one fades from
	 * opaque to clear between 1.5 s and 2.5 s of its own life.
	 */
	static final float expireTime = 2.5f;

	public CoinsParticleObject(BaseGameScene gameScene, GameTextures gameTextures, GameSounds gameSounds) {
		super(gameScene, gameTextures, gameSounds);

	}

	public void setPosition(float x, float y) {
		mX = x;
		mY = y;
	}

	private ParticleSystem<AnimatedSprite> createParicleSystem(int amout, float startRate, float endRate) {
		/* Create the particle system. */
		final IEntityFactory<AnimatedSprite> coinsFactory = new IEntityFactory<AnimatedSprite>() {
			@Override
			public AnimatedSprite create(final float pX, final float pY) {

				// Each particle gets its own copy of the tiled region so its animation frame is
				// kept apart from the other coins.
				final AnimatedSprite coinsParticle = new AnimatedSprite(pX, pY, mGameTextures.mTiledTextureRegionCoins.deepCopy(), mScene.mEngine.getVertexBufferObjectManager()){
					 @Override
					   public void reset() {
					      // A recycled coin comes back with the alpha the fade left it at, so this
					      // restores full opacity, visibility and the 80 ms frame animation.
					      super.reset();
					      // the particle object is being recycled
					      // it becomes visible again, so we must reset everything you need here
					      setAlpha(1);
					      setVisible(true);
					      animate(80);
					   }
				};
				coinsParticle.animate(80);


				return coinsParticle;
			}
		};

		// Create a custom particle system that stops spawning and detaches itself
		final ParticleSystem<AnimatedSprite> particleSystem = new CoinsParticleSystem(coinsFactory, new PointParticleEmitter(mX - (mGameTextures.mTiledTextureRegionCoins.getWidth() / 2),
				mY - 15), startRate, endRate, amout);

		// velocity.
		particleSystem.addParticleInitializer(new AngularVelocity<AnimatedSprite>(70.f, 140.f));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<AnimatedSprite>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new AlphaParticleInitializer<AnimatedSprite>(1.0f, 1.0f));
		particleSystem.addParticleInitializer(new ScaleParticleInitializer<AnimatedSprite>(0.4f));

		// Grows each coin from its initial 0.4 scale to 1.1 over its first 2.5 s.
		particleSystem.addParticleModifier(new ScaleParticleModifier<AnimatedSprite>(0, 2.5f, 0.4f, 1.1f));
		// Particles are removed 5 s after spawning, after the fade has already made them
		// invisible.
		particleSystem.addParticleModifier(new ExpireParticleModifier<AnimatedSprite>(5f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<AnimatedSprite>(expireTime - 1f, expireTime, 1.0f, 0.0f));

		return particleSystem;
	}

	public void displaySparklingCoins(int amount, float percent, float rate) {
		
		mGameSounds.mChimesSound.play();
		// amount caps the live particles, and rate serves as both the minimum and the maximum
		// spawn rate.
		ParticleSystem<AnimatedSprite> system = createParicleSystem(amount, rate, rate);

		mScene.attachChild(system);
	}

	/**
	 * Launches each particle in a uniformly random direction at a random speed in the given range,
	 * and slows it along the same line. Example: an angle of 90 degrees gives velocity (v, 0) and
	 * acceleration (-10, 0), so a coin launched at 70 slows to 20 by the time it expires at 5 s.
	 */
	class AngularVelocity<T extends IEntity> extends BaseSingleValueParticleInitializer<T> {

		public AngularVelocity(final float pMinRate, final float pMaxRate) {
			super(pMinRate, pMaxRate);
		}

		@Override
		protected void onInitializeParticle(final Particle<T> pParticle, final float pRate) {
			float angleDeg = MathUtils.random(0.0f, 360.0f);
			float angleRequired = MathUtils.degToRad(angleDeg);
			float velocityX;
			float velocityY;

			float velocity = MathUtils.random(this.mMinValue, this.mMaxValue);
			velocityX = (float) Math.sin(angleRequired) * velocity;
			velocityY = (float) Math.cos(angleRequired) * velocity;

			pParticle.getPhysicsHandler().setVelocity(velocityX, velocityY);
			pParticle.getPhysicsHandler().accelerate(-(float) Math.sin(angleRequired) * 10.f, -(float) Math.cos(angleRequired) * 10.f);

		}

	}

	class CoinsParticleSystem extends ParticleSystem<AnimatedSprite> {

		float mTimeElapsed = 0;

		public CoinsParticleSystem(float pCameraWidth, float pCameraHeight, IEntityFactory<AnimatedSprite> pParticleEntityFactory, IParticleEmitter pParticleEmitter,
				final float pParticlesSpawnRateMin, final float pParticlesSpawnRateMax, final int pParticlesMaximum) {
			super(pCameraWidth, pCameraHeight, pParticleEntityFactory, pParticleEmitter, pParticlesSpawnRateMin, pParticlesSpawnRateMax, pParticlesMaximum);

		}

		public CoinsParticleSystem(IEntityFactory<AnimatedSprite> pParticleEntityFactory, IParticleEmitter pParticleEmitter, final float pParticlesSpawnRateMin, final float pParticlesSpawnRateMax,
				final int pParticlesMaximum) {
			super(pParticleEntityFactory, pParticleEmitter, pParticlesSpawnRateMin, pParticlesSpawnRateMax, pParticlesMaximum);

		}

		@Override
		protected void onManagedUpdate(final float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);

			// Counts seconds since this system was created; this decides when spawning stops, not
			// how long each particle lives.
			mTimeElapsed = mTimeElapsed + pSecondsElapsed;

			// The base update has already spawned and updated the particles for this frame.
			if (this.isParticlesSpawnEnabled()) {
				if (mTimeElapsed > expireTime) {
					this.setParticlesSpawnEnabled(false);
				}

			}
			else {
				if (this.mParticlesAlive == 0) {
					// Detaching is posted through the scene to run later, instead of removing this
					// entity while the scene is still in its update pass.
					mScene.postRunnable(new Runnable() {
						@Override
						public void run() {
							detachSelf();
						}
					});
				}
			}
		}
	}

	/**
	 * Left empty because displaySparklingCoins attaches each particle system to the scene itself.
	 */
	@Override
	public void addToLayer(Entity layer) {
		
	}
}
