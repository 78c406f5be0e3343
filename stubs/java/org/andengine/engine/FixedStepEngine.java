/** Stand-in for AndEngine's FixedStepEngine: advances the game in steps of exactly 1/pStepsPerSecond s, as many as the elapsed time holds (stubs/java, see README). */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class FixedStepEngine extends Engine {
	private final long mStepLengthNanoseconds;
	private long mAccumulatedNanoseconds;

	public FixedStepEngine(final EngineOptions pEngineOptions, final int pStepsPerSecond) {
		super(pEngineOptions);
		this.mStepLengthNanoseconds = 1000000000L / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final long pNanosecondsElapsed) throws InterruptedException {
		this.mAccumulatedNanoseconds += pNanosecondsElapsed;
		while (this.mAccumulatedNanoseconds >= this.mStepLengthNanoseconds) {
			this.mAccumulatedNanoseconds -= this.mStepLengthNanoseconds;
			super.onUpdate(this.mStepLengthNanoseconds);
		}
	}
}
