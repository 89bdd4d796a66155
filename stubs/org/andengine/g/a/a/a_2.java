/* Stand-in for AndEngine's HorizontalAlign (org.andengine.util.adt.align.HorizontalAlign). */
package org.andengine.g.a.a;

public enum a_2 {
	LEFT, CENTER
}
