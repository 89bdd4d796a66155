/* Stand-in for AndEngine's EaseCubicOut (org.andengine.util.modifier.ease.EaseCubicOut). */
package org.andengine.util.modifier.ease;

public class EaseCubicOut implements IEaseFunction {
	private static final EaseCubicOut INSTANCE = new EaseCubicOut();

	/** getInstance */
	public static EaseCubicOut a() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration - 1;
		return 1 + p * p * p;
	}
}
