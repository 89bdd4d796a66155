/* Stand-in for AndEngine's ColorModifier (org.andengine.entity.modifier.ColorModifier): red, green, blue; alpha is kept. */
package org.andengine.entity.modifier;

public class ColorModifier extends EntityModifier {
	public ColorModifier(final float pDuration, final org.andengine.util.adt.color.Color pFromColor, final org.andengine.util.adt.color.Color pToColor) {
		super(pDuration, new float[] { pFromColor.red, pFromColor.green, pFromColor.blue }, new float[] { pToColor.red, pToColor.green, pToColor.blue }, null, null);
	}

	@Override
	protected void onSetValues(final org.andengine.entity.IEntity pItem, final float[] pValues) {
		pItem.b(pValues[0], pValues[1], pValues[2]);
	}
}
