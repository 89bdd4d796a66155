/* Stand-in for AndEngine's MathUtils (org.andengine.util.math.MathUtils). */
package org.andengine.util.math;

public class MathUtils {
	/** degToRad */
	public static float b(final float pDegree) {
		return pDegree * (float) (Math.PI / 180);
	}
}
