/*
 * Plays a short burst of star sprites from the screen centre, together with a fireworks sound.
 * Each call to displayStarParticles builds a new particle system, attaches it to the scene and
 * turns spawning on. The system's update override adds up elapsed time, and after 1.2 seconds it
 * stops spawning and posts a detach. The posted detach also resets the timer. mTimeElapsed is a
 * field of this object and is shared by every system it has created.
 */
package com.quarirex.casinospin.objects;

import com.quarirex.casinospin.resources.GameSounds;
import com.quarirex.casinospin.resources.GameTextures;
import com.quarirex.casinospin.scenes.BaseGameScene;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.sprite.Sprite;

public class StarsParticleObject extends GameObject {
	/**
	 * The emitter point is half of each value, the centre of a 480 by 800 screen.
	 */
	public static final float CAMERA_WIDTH = 480;
	public static final float CAMERA_HEIGHT = 800;

	private SpriteParticleSystem mParticleSystem;
	/**
	 * Seconds since the current burst began. It is reset only in the posted detach, so the next
	 * burst starts from 0.
	 */
	private float mTimeElapsed = 0;

	public StarsParticleObject(BaseGameScene pBaseGameScene,
			GameTextures pGameTextures, GameSounds pGameSounds) {
		super(pBaseGameScene, pGameTextures, pGameSounds);
	}

	public void displayStarParticles() {
		PointParticleEmitter particleEmitter = new PointParticleEmitter(CAMERA_WIDTH / 2,
				CAMERA_HEIGHT / 2);
		// Spawns 90 particles per second, with at most 30 alive at once.
		this.mParticleSystem = new SpriteParticleSystem(particleEmitter, 90, 90, 30,
				mGameTextures.mTextureRegionStar, mScene.mEngine.getVertexBufferObjectManager()) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);
				mTimeElapsed += pSecondsElapsed;
				// Checking the spawn flag means the detach is posted only once, on the first frame
				// past 1.2 seconds, rather than on every later frame.
				if (this.isParticlesSpawnEnabled() && mTimeElapsed > 1.2f) {
					this.setParticlesSpawnEnabled(false);
					mScene.postRunnable(new Runnable() {

						@Override
						public void run() {
							// This is the particle system's own detachSelf, which removes the
							// whole burst from the scene.
							detachSelf();
							mTimeElapsed = 0;
						}
					});
				}
			}
		};

		// Initialisers
		this.mParticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-250,
				250, -250, 250));
		// Gives each particle a small random acceleration of up to 20 units on each axis.
		this.mParticleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-20,
				20, -20, 20));
		// Each particle lives 1.2 seconds, the same span after which spawning stops.
		this.mParticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.2f));
		// Each particle starts at a random angle between 0 and 360 degrees.
		this.mParticleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f,
				360.0f));

		// Modifiers
		this.mParticleSystem.addParticleModifier(new RotationParticleModifier<Sprite>(0.0f, 1.2f,
				0.0f, 180.0f));
		// Alpha fades from 1 to 0 between 0.5 and 1.0 seconds of each particle's life.
		this.mParticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.5f, 1.0f, 1.0f,
				0.0f));
		// Scale grows from 0.2 to 1.2 over roughly the first 0.8 seconds of life.
		this.mParticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0f, 0.8000001f, 0.2f,
				1.2f));

		if (!mParticleSystem.hasParent()) {
			mScene.attachChild(this.mParticleSystem);
		}
		this.mParticleSystem.setParticlesSpawnEnabled(true);
		mGameSounds.mStarsFireworks.play();
	}

	@Override
	public void addToLayer(Entity pLayer) {
		// Do Nothing
	}

}
