/* Stand-in for AndEngine's LoopEntityModifier (org.andengine.entity.modifier.LoopEntityModifier): repeats the
 * modifier pLoopCount times, or forever without a count. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {
	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private final IEntityModifier.IEntityModifierListener mListener;
	private int mLoop;
	private boolean mStarted, mFinished;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this(pModifier, -1, null);
	}

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
		this(pModifier, pLoopCount, null);
	}

	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount, final IEntityModifier.IEntityModifierListener pListener) {
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
		this.mListener = pListener;
	}

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			if (this.mListener != null) {
				this.mListener.b(this, (Object) pItem);
			}
		}
		float remaining = pSecondsElapsed;
		while (remaining > 0 && !this.mFinished) {
			remaining -= this.mModifier.onUpdate(remaining, pItem);
			if (this.mModifier.isFinished()) {
				if (this.mLoopCount < 0 || ++this.mLoop < this.mLoopCount) {
					this.mModifier.reset();
				} else {
					this.mFinished = true;
					if (this.mListener != null) {
						this.mListener.a(this, (Object) pItem);
					}
				}
			}
		}
		return pSecondsElapsed - remaining;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mLoop = 0;
		this.mStarted = false;
		this.mFinished = false;
		this.mModifier.reset();
	}
}
