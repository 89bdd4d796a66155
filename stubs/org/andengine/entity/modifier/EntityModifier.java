/* Stand-in for AndEngine's duration / value-span entity modifier bases (BaseDurationModifier and
 * Single/Double/TripleValueSpanEntityModifier): eases pFrom to pTo over the duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private static final org.andengine.util.modifier.ease.IEaseFunction LINEAR = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

	private final float mDuration;
	private final float[] mFrom, mTo, mValues;
	private final IEntityModifier.IEntityModifierListener mListener;
	private final org.andengine.util.modifier.ease.IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final float[] pFrom, final float[] pTo, final IEntityModifier.IEntityModifierListener pListener, final org.andengine.util.modifier.ease.IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mFrom = pFrom;
		this.mTo = pTo;
		this.mValues = new float[pFrom.length];
		this.mListener = pListener;
		this.mEaseFunction = pEaseFunction == null ? LINEAR : pEaseFunction;
	}

	/** Applies the current values to the entity. */
	protected abstract void onSetValues(IEntity pItem, float[] pValues);

	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (this.mSecondsElapsed == 0) {
			onSetValues(pItem, this.mFrom);
			if (this.mListener != null) {
				this.mListener.b(this, (Object) pItem);
			}
		}
		final float used = this.mSecondsElapsed + pSecondsElapsed < this.mDuration ? pSecondsElapsed : this.mDuration - this.mSecondsElapsed;
		this.mSecondsElapsed += used;
		final float percentage = this.mDuration == 0 ? 1 : this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		for (int i = 0; i < this.mValues.length; i++) {
			this.mValues[i] = this.mFrom[i] + (this.mTo[i] - this.mFrom[i]) * percentage;
		}
		onSetValues(pItem, this.mValues);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			if (this.mListener != null) {
				this.mListener.a(this, (Object) pItem);
			}
		}
		return used;
	}

	public boolean isFinished() {
		return this.mFinished;
	}

	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}
}
