/* Stand-in for AndEngine's BuildableBitmapTextureAtlas (org.andengine.opengl.texture.atlas.buildable
 * .BuildableBitmapTextureAtlas): regions are added without a position and laid out by a(builder). */
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;

public class c implements org.andengine.opengl.c.a_2 {
	final a_2 mBitmapTextureAtlas;
	private final ArrayList<org.andengine.opengl.c.c.d> mRegionsToPlace = new ArrayList<>();

	public c(final org.andengine.opengl.c.e pTextureManager, final int pWidth, final int pHeight,
			final org.andengine.opengl.c.f pTextureOptions) {
		this.mBitmapTextureAtlas = new a_2(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	void addRegion(final org.andengine.opengl.c.c.d pRegion) {
		this.mBitmapTextureAtlas.addRegion(pRegion);
		this.mRegionsToPlace.add(pRegion);
	}

	/** build: places the regions added since the last build. */
	public c a(final org.andengine.opengl.c.a.b.a.b_2 pTextureAtlasBuilder)
			throws org.andengine.opengl.c.a.b.a.b_2.a_2 {
		pTextureAtlasBuilder.a(this.mBitmapTextureAtlas.getWidth(), this.mBitmapTextureAtlas.getHeight(), this.mRegionsToPlace);
		this.mRegionsToPlace.clear();
		return this;
	}

	/** load */
	public void f() {
		this.mBitmapTextureAtlas.f();
	}

	/** unload */
	public void g() {
		this.mBitmapTextureAtlas.g();
	}

	public boolean isLoaded() {
		return this.mBitmapTextureAtlas.isLoaded();
	}

	public void loadToHardware() {
		this.mBitmapTextureAtlas.loadToHardware();
	}
}
