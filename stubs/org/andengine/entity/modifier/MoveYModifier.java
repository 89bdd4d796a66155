/* Stand-in for AndEngine's MoveYModifier (org.andengine.entity.modifier.MoveYModifier). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends EntityModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		this(pDuration, pFromY, pToY, null, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifier.IEntityModifierListener pListener) {
		this(pDuration, pFromY, pToY, pListener, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEaseFunction pEaseFunction) {
		this(pDuration, pFromY, pToY, null, pEaseFunction);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifier.IEntityModifierListener pListener, final IEaseFunction pEaseFunction) {
		super(pDuration, new float[] { pFromY }, new float[] { pToY }, pListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float[] pValues) {
		pItem.d(pValues[0]);
	}
}
