/* Stand-in for AndEngine's DelayModifier (org.andengine.entity.modifier.DelayModifier). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifier.IEntityModifierListener pListener) {
		super(pDuration, new float[0], new float[0], pListener, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float[] pValues) {
	}
}
