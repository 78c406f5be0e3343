/**
 * Stand-in for AndEngine's ParticleSystem: while spawning is enabled it spawns at a rate drawn
 * from [rateMin, rateMax] per second, up to the maximum alive; initializers (and the modifiers'
 * onInitializeParticle) run at spawn, modifiers run each update, expired particles are recycled.
 * Particles are not children; their positions are in this system's space (stubs/java, see README).
 */
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.IEntityFactory;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.util.math.MathUtils;

public class ParticleSystem<T extends IEntity> extends Entity {
	protected final IEntityFactory<T> mEntityFactory;
	protected final IParticleEmitter mParticleEmitter;
	protected final Particle<T>[] mParticles;
	protected final ArrayList<IParticleInitializer<T>> mParticleInitializers = new ArrayList<IParticleInitializer<T>>();
	protected final ArrayList<IParticleModifier<T>> mParticleModifiers = new ArrayList<IParticleModifier<T>>();
	protected final float mRateMinimum;
	protected final float mRateMaximum;
	protected final int mParticlesMaximum;
	protected int mParticlesAlive;
	protected boolean mParticlesSpawnEnabled = true;
	private float mParticlesDueToSpawn;
	private final float[] mSpawnPosition = new float[2];

	public ParticleSystem(final IEntityFactory<T> pEntityFactory, final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		this(0, 0, pEntityFactory, pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum);
	}

	@SuppressWarnings("unchecked")
	public ParticleSystem(final float pX, final float pY, final IEntityFactory<T> pEntityFactory, final IParticleEmitter pParticleEmitter, final float pRateMinimum, final float pRateMaximum, final int pParticlesMaximum) {
		super(pX, pY);
		this.mEntityFactory = pEntityFactory;
		this.mParticleEmitter = pParticleEmitter;
		this.mParticles = new Particle[pParticlesMaximum];
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
	}

	public boolean isParticlesSpawnEnabled() { return this.mParticlesSpawnEnabled; }
	public void setParticlesSpawnEnabled(final boolean pEnabled) { this.mParticlesSpawnEnabled = pEnabled; }
	public int getParticlesAlive() { return this.mParticlesAlive; }

	public void addParticleInitializer(final IParticleInitializer<T> pInitializer) { this.mParticleInitializers.add(pInitializer); }
	public void addParticleModifier(final IParticleModifier<T> pModifier) { this.mParticleModifiers.add(pModifier); }

	@Override
	public void reset() {
		super.reset();
		this.mParticlesDueToSpawn = 0;
		this.mParticlesAlive = 0;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mParticlesSpawnEnabled) {
			this.spawnParticles(pSecondsElapsed);
		}
		for (int i = this.mParticlesAlive - 1; i >= 0; i--) {
			final Particle<T> particle = this.mParticles[i];
			for (int j = this.mParticleModifiers.size() - 1; j >= 0; j--) {
				this.mParticleModifiers.get(j).onUpdateParticle(particle);
			}
			particle.onUpdate(pSecondsElapsed);
			if (particle.mExpired) {
				this.mParticlesAlive--;
				this.moveParticleToEnd(i);
			}
		}
	}

	/** Moves the particle at pIndex just past the live range [0, mParticlesAlive), shifting the rest down. */
	protected void moveParticleToEnd(final int pIndex) {
		final Particle<T> particle = this.mParticles[pIndex];
		final int toCopy = this.mParticlesAlive - pIndex;
		if (toCopy > 0) {
			System.arraycopy(this.mParticles, pIndex + 1, this.mParticles, pIndex, toCopy);
		}
		this.mParticles[this.mParticlesAlive] = particle;
	}

	/** Spawns rate × seconds particles (fractions carried over), never beyond the maximum alive. */
	protected void spawnParticles(final float pSecondsElapsed) {
		final float rate = MathUtils.random(this.mRateMinimum, this.mRateMaximum);
		this.mParticlesDueToSpawn += rate * pSecondsElapsed;
		final int due = (int) this.mParticlesDueToSpawn;
		final int count = Math.min(this.mParticlesMaximum - this.mParticlesAlive, due);
		// Unlike AndEngine, which subtracts only the particles it actually spawned and so keeps
		// the backlog when the maximum caps spawning, this stub subtracts every whole particle due
		// and drops the excess. For example, with a maximum of 10, 9 alive and 3.5 due, one
		// particle spawns: 0.5 is carried over here, where AndEngine carries over 2.5.
		this.mParticlesDueToSpawn -= due;
		for (int i = 0; i < count; i++) {
			this.spawnParticle();
		}
	}

	private void spawnParticle() {
		if (this.mParticlesAlive >= this.mParticlesMaximum) {
			return;
		}
		this.mParticleEmitter.getPositionOffset(this.mSpawnPosition);
		final float x = this.mSpawnPosition[0];
		final float y = this.mSpawnPosition[1];
		Particle<T> particle = this.mParticles[this.mParticlesAlive];
		if (particle == null) {
			particle = new Particle<T>();
			particle.setEntity(this.mEntityFactory.create(x, y));
			this.mParticles[this.mParticlesAlive] = particle;
		} else {
			particle.reset();
		}
		particle.getEntity().setPosition(x, y);
		for (final IParticleInitializer<T> initializer : this.mParticleInitializers) {
			initializer.onInitializeParticle(particle);
		}
		for (final IParticleModifier<T> modifier : this.mParticleModifiers) {
			modifier.onInitializeParticle(particle);
		}
		this.mParticlesAlive++;
	}
}
