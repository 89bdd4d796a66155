/* Stand-in for AndEngine's SequenceEntityModifier (org.andengine.entity.modifier.SequenceEntityModifier). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;
	private boolean mFinished;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		// An empty array is accepted here; AndEngine's SequenceModifier rejects it with
		// IllegalArgumentException.
		this.mModifiers = pModifiers;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !this.mFinished) {
			final IEntityModifier current = this.mModifiers[this.mCurrent];
			remaining -= current.onUpdate(remaining, pItem);
			if (current.isFinished() && ++this.mCurrent == this.mModifiers.length) {
				this.mFinished = true;
			}
		}
		return pSecondsElapsed - remaining;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mCurrent = 0;
		this.mFinished = false;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
