/* Stand-in for AndEngine's TMXProperty (org.andengine.extension.tmx.TMXProperty): one name/value property, as the
 * map's <properties> hold them. */
package org.andengine.d.b;

public class h {
	private final String name;
	private final String value;

	public h(final String pName, final String pValue) {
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
