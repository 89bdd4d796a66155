/* Stand-in for AndEngine's ColorModifier (org.andengine.entity.modifier.ColorModifier): red, green, blue; alpha is kept. */
package org.andengine.c.a;

public class b_2 extends e {
	public b_2(final float pDuration, final org.andengine.g.a.c.a_2 pFromColor, final org.andengine.g.a.c.a_2 pToColor) {
		super(pDuration, new float[] { pFromColor.red, pFromColor.green, pFromColor.blue }, new float[] { pToColor.red, pToColor.green, pToColor.blue }, null, null);
	}

	@Override
	protected void onSetValues(final org.andengine.c.b_2 pItem, final float[] pValues) {
		pItem.b(pValues[0], pValues[1], pValues[2]);
	}
}
