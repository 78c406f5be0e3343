/** Stand-in for AndEngine's ParallelModifier: runs modifiers side by side until all are done (stubs/java, see README). */
package org.andengine.util.modifier;

public class ParallelModifier<T> extends BaseModifier<T> {
	private final IModifier<T>[] mModifiers;

	@SafeVarargs
	public ParallelModifier(final IModifier<T>... pModifiers) {
		this(null, pModifiers);
	}

	@SafeVarargs
	public ParallelModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(groupDuration(pModifiers, Float::max), pModifierListener);
		this.mModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		this.startOnce(pItem);
		float used = 0;
		boolean allFinished = true;
		for (final IModifier<T> modifier : this.mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			}
			allFinished &= modifier.isFinished();
		}
		if (allFinished) {
			// Time used is what the longest child needed to finish.
			used = Math.max(0, Math.min(pSecondsElapsed, this.mDuration - this.mSecondsElapsed));
		} else {
			used = pSecondsElapsed;
		}
		this.mSecondsElapsed += used;
		if (allFinished) {
			this.finish(pItem);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (final IModifier<T> modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
