/* Stand-in for AndEngine's MoveXModifier (org.andengine.entity.modifier.MoveXModifier). */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.g.g.a.f;

public class k extends e {
	public k(final float pDuration, final float pFromX, final float pToX, final h.a_2 pListener) {
		this(pDuration, pFromX, pToX, pListener, null);
	}

	public k(final float pDuration, final float pFromX, final float pToX, final f pEaseFunction) {
		this(pDuration, pFromX, pToX, null, pEaseFunction);
	}

	public k(final float pDuration, final float pFromX, final float pToX, final h.a_2 pListener, final f pEaseFunction) {
		super(pDuration, new float[] { pFromX }, new float[] { pToX }, pListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(final b_2 pItem, final float[] pValues) {
		pItem.c(pValues[0]);
	}
}
