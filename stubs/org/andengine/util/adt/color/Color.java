/* Stand-in for AndEngine's Color (org.andengine.util.adt.color.Color): red, green, blue, alpha in 0..1. */
package org.andengine.util.adt.color;

public class Color {
	public static final Color a = new Color(1, 1, 1, 1); // WHITE
	public static final Color b = new Color(0, 0, 0, 1); // BLACK
	public static final Color h = new Color(1, 0, 1, 1); // PINK
	public static final Color i = new Color(0, 0, 0, 0); // TRANSPARENT

	/**
	 * Final here; AndEngine's Color is mutable.
	 */
	public final float red, green, blue, alpha;

	public Color(final float pRed, final float pGreen, final float pBlue, final float pAlpha) {
		this.red = pRed;
		this.green = pGreen;
		this.blue = pBlue;
		this.alpha = pAlpha;
	}
}
