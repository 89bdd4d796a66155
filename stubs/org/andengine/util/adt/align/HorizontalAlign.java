/* Stand-in for AndEngine's HorizontalAlign (org.andengine.util.adt.align.HorizontalAlign). */
package org.andengine.util.adt.align;

public enum HorizontalAlign {
	/**
	 * No RIGHT, unlike AndEngine.
	 */
	LEFT, CENTER
}
