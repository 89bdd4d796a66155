/* Stand-in for AndEngine's ScaleModifier (org.andengine.entity.modifier.ScaleModifier). */
package org.andengine.c.a;

import org.andengine.c.b_2;
import org.andengine.g.g.a.f;

public class o extends e {
	public o(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale);
	}

	public o(final float pDuration, final float pFromScale, final float pToScale, final h.a_2 pListener) {
		super(pDuration, new float[] { pFromScale, pFromScale }, new float[] { pToScale, pToScale }, pListener, null);
	}

	public o(final float pDuration, final float pFromScale, final float pToScale, final f pEaseFunction) {
		super(pDuration, new float[] { pFromScale, pFromScale }, new float[] { pToScale, pToScale }, null, pEaseFunction);
	}

	public o(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
		super(pDuration, new float[] { pFromScaleX, pFromScaleY }, new float[] { pToScaleX, pToScaleY }, null, null);
	}

	@Override
	protected void onSetValues(final b_2 pItem, final float[] pValues) {
		pItem.g(pValues[0]);
		pItem.h(pValues[1]);
	}
}
