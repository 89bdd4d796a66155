/* Stand-in for AndEngine's AlphaModifier (org.andengine.entity.modifier.AlphaModifier). */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class a_2 extends e {
	public a_2(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public a_2(final float pDuration, final float pFromAlpha, final float pToAlpha, final h.a_2 pListener) {
		super(pDuration, new float[] { pFromAlpha }, new float[] { pToAlpha }, pListener, null);
	}

	@Override
	protected void onSetValues(final b_2 pItem, final float[] pValues) {
		pItem.k(pValues[0]);
	}
}
