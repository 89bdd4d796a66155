/* Stand-in for AndEngine's TMXObjectGroup (org.andengine.extension.tmx.TMXObjectGroup). */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final String name;
	private final ArrayList<TMXObject> objects = new ArrayList<TMXObject>();

	TMXObjectGroup(final String pName) {
		this.name = pName;
	}

	public String getName() {
		return this.name;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return this.objects;
	}
}
