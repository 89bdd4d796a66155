/* Stand-in for AndEngine's TMXObjectGroup (org.andengine.extension.tmx.TMXObjectGroup). */
package org.andengine.d.b;

import java.util.ArrayList;

public class e {
	private final String name;
	private final ArrayList<d> objects = new ArrayList<d>();

	e(final String pName) {
		this.name = pName;
	}

	public String getName() {
		return this.name;
	}

	public ArrayList<d> getTMXObjects() {
		return this.objects;
	}
}
