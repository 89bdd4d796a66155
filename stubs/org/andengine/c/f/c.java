/* Stand-in for AndEngine's TextOptions (org.andengine.entity.text.TextOptions): the horizontal alignment. */
package org.andengine.c.f;

public class c {
	final org.andengine.g.a.a.a_2 mHorizontalAlign;

	public c(final org.andengine.g.a.a.a_2 pHorizontalAlign) {
		this.mHorizontalAlign = pHorizontalAlign;
	}
}
