/* Stand-in for AndEngine's EaseCubicOut (org.andengine.util.modifier.ease.EaseCubicOut). */
package org.andengine.g.g.a;

public class b_2 implements f {
	private static final b_2 INSTANCE = new b_2();

	/** getInstance */
	public static b_2 a() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration - 1;
		return 1 + p * p * p;
	}
}
