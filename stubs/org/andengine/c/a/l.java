/* Stand-in for AndEngine's MoveYModifier (org.andengine.entity.modifier.MoveYModifier). */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.g.g.a.f;

public class l extends e {
	public l(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null, null);
	}

	public l(final float pDuration, final float pFromY, final float pToY, final h.a_2 pListener) {
		this(pDuration, pFromY, pToY, pListener, null);
	}

	public l(final float pDuration, final float pFromY, final float pToY, final f pEaseFunction) {
		this(pDuration, pFromY, pToY, null, pEaseFunction);
	}

	public l(final float pDuration, final float pFromY, final float pToY, final h.a_2 pListener, final f pEaseFunction) {
		super(pDuration, new float[] { pFromY }, new float[] { pToY }, pListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(final b_2 pItem, final float[] pValues) {
		pItem.d(pValues[0]);
	}
}
