/* Stand-in for AndEngine's EaseStrongOut (org.andengine.util.modifier.ease.EaseStrongOut). */
package org.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	/** getInstance */
	public static EaseStrongOut a() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration - 1;
		return 1 + p * p * p * p * p;
	}
}
