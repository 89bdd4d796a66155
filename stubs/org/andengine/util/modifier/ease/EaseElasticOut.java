/* Stand-in for AndEngine's EaseElasticOut (org.andengine.util.modifier.ease.EaseElasticOut). */
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	/** getInstance */
	public static EaseElasticOut a() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float p = pSecondsElapsed / pDuration;
		if (p == 0 || p == 1) {
			return p;
		}
		final float period = pDuration * 0.3f;
		return 1 + (float) (Math.pow(2, -10 * p) * Math.sin((p * pDuration - period / 4) * 2 * Math.PI / period));
	}
}
