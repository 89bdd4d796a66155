/* Stand-in for AndEngine's SequenceEntityModifier (org.andengine.entity.modifier.SequenceEntityModifier). */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class p implements h {
	private final h[] mModifiers;
	private int mCurrent;
	private boolean mFinished;

	public p(final h... pModifiers) {
		this.mModifiers = pModifiers;
	}

	public float onUpdate(final float pSecondsElapsed, final b_2 pItem) {
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !this.mFinished) {
			final h current = this.mModifiers[this.mCurrent];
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
		for (final h modifier : this.mModifiers) {
			modifier.reset();
		}
	}
}
