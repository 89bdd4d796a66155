/* Stand-in for AndEngine's TextOptions (org.andengine.entity.text.TextOptions): the horizontal alignment. */
package org.andengine.entity.text;

public class TextOptions {
	final org.andengine.util.adt.align.HorizontalAlign mHorizontalAlign;

	public TextOptions(final org.andengine.util.adt.align.HorizontalAlign pHorizontalAlign) {
		this.mHorizontalAlign = pHorizontalAlign;
	}
}
