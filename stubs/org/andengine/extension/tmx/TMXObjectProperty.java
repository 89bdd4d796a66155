/* Stand-in for AndEngine's TMXObjectProperty (org.andengine.extension.tmx.TMXObjectProperty): a() is the value. */
package org.andengine.extension.tmx;

public class TMXObjectProperty extends TMXProperty {
	public TMXObjectProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
