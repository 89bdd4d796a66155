/* Stand-in for AndEngine's MoveXModifier (org.andengine.entity.modifier.MoveXModifier). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends EntityModifier {
	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifier.IEntityModifierListener pListener) {
		this(pDuration, pFromX, pToX, pListener, null);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, null, pEaseFunction);
	}

	public MoveXModifier(final float pDuration, final float pFromX, final float pToX, final IEntityModifier.IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		super(pDuration, new float[] { pFromX }, new float[] { pToX }, pListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float[] pValues) {
		pItem.c(pValues[0]);
	}
}
