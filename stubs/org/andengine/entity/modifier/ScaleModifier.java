/* Stand-in for AndEngine's ScaleModifier (org.andengine.entity.modifier.ScaleModifier). */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends EntityModifier {
	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEntityModifier.IEntityModifierListener pListener) {
		super(pDuration, new float[] { pFromScale, pFromScale }, new float[] { pToScale, pToScale }, pListener, null);
	}

	public ScaleModifier(final float pDuration, final float pFromScale, final float pToScale, final IEaseFunction pEaseFunction) {
		super(pDuration, new float[] { pFromScale, pFromScale }, new float[] { pToScale, pToScale }, null, pEaseFunction);
	}

	public ScaleModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY) {
		super(pDuration, new float[] { pFromScaleX, pFromScaleY }, new float[] { pToScaleX, pToScaleY }, null, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float[] pValues) {
		pItem.g(pValues[0]);
		pItem.h(pValues[1]);
	}
}
