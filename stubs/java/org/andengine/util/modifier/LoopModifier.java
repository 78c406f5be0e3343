/**
 * Stand-in for AndEngine's LoopModifier: repeats a modifier a number of times or forever (stubs/java, see README).
 * It listens to its inner modifier: the public onModifierStarted/onModifierFinished(IModifier, T) run on each pass.
 */
package org.andengine.util.modifier;

import org.andengine.util.modifier.IModifier.IModifierListener;

public class LoopModifier<T> extends BaseModifier<T> implements IModifierListener<T> {
	public static final int LOOP_CONTINUOUS = -1;

	private final IModifier<T> mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopModifier(final IModifier<T> pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount) {
		this(pModifier, pLoopCount, null);
	}

	public LoopModifier(final IModifier<T> pModifier, final int pLoopCount, final IModifierListener<T> pModifierListener) {
		super(pLoopCount == LOOP_CONTINUOUS ? Float.POSITIVE_INFINITY : pModifier.getDuration() * pLoopCount, pModifierListener);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		pModifier.addModifierListener(this);
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (this.mLoopCount == 0) {
			this.mFinished = true;
			this.onModifierStarted(pItem);
			this.onModifierFinished(pItem);
			return 0;
		}
		float remaining = pSecondsElapsed;
		while (true) {
			remaining -= this.mModifier.onUpdate(remaining, pItem);
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mSecondsElapsed += pSecondsElapsed - remaining;
				this.finish(pItem);
				return pSecondsElapsed - remaining;
			}
			this.mModifier.reset();
			// The next pass starts in a later frame when no time is left (or a pass takes no time).
			if (remaining <= 0 || this.mModifier.getDuration() <= 0) {
				break;
			}
		}
		this.mSecondsElapsed += pSecondsElapsed - remaining;
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mModifier.reset();
	}

	/** Called when a pass of the inner modifier starts; the first pass also starts this loop. */
	@Override
	public void onModifierStarted(final IModifier<T> pModifier, final T pItem) {
		this.startOnce(pItem);
	}

	/** Called when a pass of the inner modifier finishes. */
	@Override
	public void onModifierFinished(final IModifier<T> pModifier, final T pItem) {
	}
}
