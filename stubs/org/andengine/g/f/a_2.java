/* Stand-in for AndEngine's MathUtils (org.andengine.util.math.MathUtils). */
package org.andengine.g.f;

public class a_2 {
	/** degToRad */
	public static float b(final float pDegree) {
		return pDegree * (float) (Math.PI / 180);
	}
}
