/* Stand-in for AndEngine's TMXProperty (org.andengine.extension.tmx.TMXProperty): one name/value property, as the
 * map's <properties> hold them. */
package org.andengine.extension.tmx;

public class TMXProperty {
	private final String name;
	private final String value;

	public TMXProperty(final String pName, final String pValue) {
		this.name = pName;
		this.value = pValue;
	}

	public String getName() {
		return this.name;
	}

	/** getValue */
	public String a() {
		return this.value;
	}
}
