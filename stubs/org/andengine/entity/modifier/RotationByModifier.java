/* Stand-in for AndEngine's RotationByModifier (org.andengine.entity.modifier.RotationByModifier): adds pRotation
 * degrees over the duration to whatever rotation the entity has. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationByModifier extends EntityModifier {
	private float mApplied;

	public RotationByModifier(final float pDuration, final float pRotation) {
		super(pDuration, new float[] { 0 }, new float[] { pRotation }, null, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float[] pValues) {
		pItem.e(pItem.N() + pValues[0] - this.mApplied);
		this.mApplied = pValues[0];
	}

	@Override
	public void reset() {
		super.reset();
		this.mApplied = 0;
	}
}
