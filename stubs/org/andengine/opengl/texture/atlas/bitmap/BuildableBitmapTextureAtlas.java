/* Stand-in for AndEngine's BuildableBitmapTextureAtlas (org.andengine.opengl.texture.atlas.buildable
 * .BuildableBitmapTextureAtlas): regions are added without a position and laid out by a(builder). */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

public class BuildableBitmapTextureAtlas implements org.andengine.opengl.texture.ITexture {
	final BitmapTextureAtlas mBitmapTextureAtlas;
	private final ArrayList<org.andengine.opengl.texture.region.TextureRegion> mRegionsToPlace = new ArrayList<>();

	public BuildableBitmapTextureAtlas(final org.andengine.opengl.texture.TextureManager pTextureManager, final int pWidth, final int pHeight,
			final org.andengine.opengl.texture.TextureOptions pTextureOptions) {
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(pTextureManager, pWidth, pHeight, pTextureOptions);
	}

	void addRegion(final org.andengine.opengl.texture.region.TextureRegion pRegion) {
		this.mBitmapTextureAtlas.addRegion(pRegion);
		this.mRegionsToPlace.add(pRegion);
	}

	/** build: places the regions added since the last build. */
	public BuildableBitmapTextureAtlas a(final org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder pTextureAtlasBuilder)
			throws org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder.TextureAtlasBuilderException {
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
