/* Stand-in for AndEngine's TMXObject (org.andengine.extension.tmx.TMXObject): x, y, width, height in Tiled's pixels
 * (y down from the map's top, as in the file), name, type and properties. */
package org.andengine.extension.tmx;

public class TMXObject {
	private final String name;
	private final String type;
	private final int x, y, width, height;
	private final TMXProperties<TMXObjectProperty> properties = new TMXProperties<TMXObjectProperty>();

	TMXObject(final String pName, final String pType, final int pX, final int pY, final int pWidth, final int pHeight) {
		this.name = pName;
		this.type = pType;
		this.x = pX;
		this.y = pY;
		this.width = pWidth;
		this.height = pHeight;
	}

	public String getName() {
		return this.name;
	}

	public String getType() {
		return this.type;
	}

	/** getX */
	public int a() {
		return this.x;
	}

	/** getY */
	public int b() {
		return this.y;
	}

	/** getWidth */
	public int c() {
		return this.width;
	}

	/** getHeight */
	public int d() {
		return this.height;
	}

	/** getTMXObjectProperties */
	public TMXProperties<TMXObjectProperty> e() {
		return this.properties;
	}
}
