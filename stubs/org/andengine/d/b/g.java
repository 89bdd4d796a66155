/* Stand-in for AndEngine's TMXObjectProperty (org.andengine.extension.tmx.TMXObjectProperty): a() is the value. */
package org.andengine.d.b;

public class g extends h {
	public g(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
