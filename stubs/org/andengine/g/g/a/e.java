/* Stand-in for AndEngine's EaseStrongOut (org.andengine.util.modifier.ease.EaseStrongOut). */
package org.andengine.g.g.a;

public class e implements f {
	private static final e INSTANCE = new e();

	/** getInstance */
	public static e a() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration - 1;
		return 1 + p * p * p * p * p;
	}
}
