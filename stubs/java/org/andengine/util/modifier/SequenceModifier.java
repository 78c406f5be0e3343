/** Stand-in for AndEngine's SequenceModifier: runs modifiers one after another, passing on leftover time (stubs/java, see README). */
package org.andengine.util.modifier;

public class SequenceModifier<T> extends BaseModifier<T> {
	private final IModifier<T>[] mSubSequenceModifiers;
	private int mCurrentSubSequenceModifierIndex;

	@SafeVarargs
	public SequenceModifier(final IModifier<T>... pModifiers) {
		this(null, pModifiers);
	}

	@SafeVarargs
	public SequenceModifier(final IModifierListener<T> pModifierListener, final IModifier<T>... pModifiers) {
		super(groupDuration(pModifiers, Float::sum), pModifierListener);
		this.mSubSequenceModifiers = pModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final T pItem) {
		if (this.mFinished) {
			return 0;
		}
		this.startOnce(pItem);
		float remaining = pSecondsElapsed;
		while (true) {
			final IModifier<T> current = this.mSubSequenceModifiers[this.mCurrentSubSequenceModifierIndex];
			remaining -= current.onUpdate(remaining, pItem);
			if (!current.isFinished()) {
				break;
			}
			this.mCurrentSubSequenceModifierIndex++;
			if (this.mCurrentSubSequenceModifierIndex >= this.mSubSequenceModifiers.length) {
				this.mCurrentSubSequenceModifierIndex = this.mSubSequenceModifiers.length - 1;
				this.mSecondsElapsed += pSecondsElapsed - remaining;
				this.finish(pItem);
				return pSecondsElapsed - remaining;
			}
		}
		this.mSecondsElapsed += pSecondsElapsed - remaining;
		return pSecondsElapsed - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentSubSequenceModifierIndex = 0;
		for (final IModifier<T> modifier : this.mSubSequenceModifiers) {
			modifier.reset();
		}
	}
}
