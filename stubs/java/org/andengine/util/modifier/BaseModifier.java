/** Stand-in for AndEngine's BaseModifier: listeners, finished flag and auto-unregister, with the duration, elapsed time, start, finish and reset its subclasses share (stubs/java, see README). */
package org.andengine.util.modifier;

import java.util.ArrayList;
import java.util.function.BinaryOperator;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mFinished;
	protected boolean mStarted;
	protected float mSecondsElapsed;
	protected final float mDuration;
	private boolean mAutoUnregisterWhenFinished = true;
	private final ArrayList<IModifierListener<T>> mModifierListeners = new ArrayList<IModifierListener<T>>(2);

	public BaseModifier(final float pDuration, final IModifierListener<T> pModifierListener) {
		this.mDuration = pDuration;
		this.addModifierListener(pModifierListener);
	}

	/** For Parallel and Sequence: the children's durations combined by pCombine (longest, or sum); there must be children. */
	static <T> float groupDuration(final IModifier<T>[] pModifiers, final BinaryOperator<Float> pCombine) {
		if (pModifiers.length == 0) {
			throw new IllegalArgumentException("pModifiers must not be empty!");
		}
		float duration = 0;
		for (final IModifier<T> modifier : pModifiers) {
			duration = pCombine.apply(duration, modifier.getDuration());
		}
		return duration;
	}

	@Override
	public float getSecondsElapsed() {
		return this.mSecondsElapsed;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public boolean isAutoUnregisterWhenFinished() {
		return this.mAutoUnregisterWhenFinished;
	}

	@Override
	public void setAutoUnregisterWhenFinished(final boolean pAutoUnregisterWhenFinished) {
		this.mAutoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
	}

	@Override
	public void addModifierListener(final IModifierListener<T> pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean removeModifierListener(final IModifierListener<T> pModifierListener) {
		return this.mModifierListeners.remove(pModifierListener);
	}

	/** Back to not started; subclasses also rewind what they hold. */
	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
		this.mSecondsElapsed = 0;
	}

	/** The first time only: marks this modifier started and tells the listeners. */
	protected void startOnce(final T pItem) {
		if (!this.mStarted) {
			this.mStarted = true;
			this.onModifierStarted(pItem);
		}
	}

	/** Marks this modifier finished and tells the listeners. */
	protected void finish(final T pItem) {
		this.mFinished = true;
		this.onModifierFinished(pItem);
	}

	protected void onModifierStarted(final T pItem) {
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(final T pItem) {
		for (final IModifierListener<T> listener : new ArrayList<IModifierListener<T>>(this.mModifierListeners)) {
			listener.onModifierFinished(this, pItem);
		}
	}
}
