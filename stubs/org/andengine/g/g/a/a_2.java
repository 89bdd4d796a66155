/* Stand-in for AndEngine's EaseCubicIn (org.andengine.util.modifier.ease.EaseCubicIn). */
package org.andengine.g.g.a;

public class a_2 implements f {
	private static final a_2 INSTANCE = new a_2();

	/** getInstance */
	public static a_2 a() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		return p * p * p;
	}
}
