/* Stand-in for AndEngine's Color (org.andengine.util.adt.color.Color): red, green, blue, alpha in 0..1. */
package org.andengine.g.a.c;

public class a_2 {
	public static final a_2 a = new a_2(1, 1, 1, 1); // WHITE
	public static final a_2 b = new a_2(0, 0, 0, 1); // BLACK
	public static final a_2 h = new a_2(1, 0, 1, 1); // PINK
	public static final a_2 i = new a_2(0, 0, 0, 0); // TRANSPARENT

	public final float red, green, blue, alpha;

	public a_2(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
		this.alpha = pAlpha;
	}
}
