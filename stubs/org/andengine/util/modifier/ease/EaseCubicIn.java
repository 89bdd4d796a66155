/* Stand-in for AndEngine's EaseCubicIn (org.andengine.util.modifier.ease.EaseCubicIn). */
package org.andengine.util.modifier.ease;

public class EaseCubicIn implements IEaseFunction {
	private static final EaseCubicIn INSTANCE = new EaseCubicIn();

	/** getInstance */
	public static EaseCubicIn a() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p * p * p;
	}
}
