/* Stand-in for AndEngine's RotationByModifier (org.andengine.entity.modifier.RotationByModifier): adds pRotation
 * degrees over the duration to whatever rotation the entity has. */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class n extends e {
	private float mApplied;

	public n(final float pDuration, final float pRotation) {
		super(pDuration, new float[] { 0 }, new float[] { pRotation }, null, null);
	}

	@Override
	protected void onSetValues(final b_2 pItem, final float[] pValues) {
		pItem.e(pItem.N() + pValues[0] - this.mApplied);
		this.mApplied = pValues[0];
	}

	@Override
	public void reset() {
		super.reset();
		this.mApplied = 0;
	}
}
