/* Stand-in for AndEngine's DelayModifier (org.andengine.entity.modifier.DelayModifier). */
package org.andengine.c.a;

import org.andengine.c.b_2;

public class c extends e {
	public c(final float pDuration) {
		this(pDuration, null);
	}

	public c(final float pDuration, final h.a_2 pListener) {
		super(pDuration, new float[0], new float[0], pListener, null);
	}

	@Override
	protected void onSetValues(final b_2 pItem, final float[] pValues) {
	}
}
