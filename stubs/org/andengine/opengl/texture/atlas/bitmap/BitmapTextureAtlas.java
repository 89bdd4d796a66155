/* Stand-in for AndEngine's BitmapTextureAtlas (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas): a
 * width x height texture holding the regions placed on it; loaded through the texture manager. */
package org.andengine.opengl.texture.atlas.bitmap;

import java.util.ArrayList;

public class BitmapTextureAtlas implements org.andengine.opengl.texture.ITexture {
	private final org.andengine.opengl.texture.TextureManager mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<org.andengine.opengl.texture.region.TextureRegion> mRegions = new ArrayList<>();

	/**
	 * pTextureOptions is ignored here; AndEngine sets the texture's filtering and wrapping from
	 * it.
	 */
	public BitmapTextureAtlas(final org.andengine.opengl.texture.TextureManager pTextureManager, final int pWidth, final int pHeight,
			final org.andengine.opengl.texture.TextureOptions pTextureOptions) {
		this.mTextureManager = pTextureManager;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	void addRegion(final org.andengine.opengl.texture.region.TextureRegion pRegion) {
		this.mRegions.add(pRegion);
	}

	/** load */
	public void f() {
		this.mTextureManager.load(this);
	}

	/** unload */
	public void g() {
		this.mTextureManager.unload(this);
	}

	public boolean isLoaded() {
		return this.mTextureManager.isLoaded(this);
	}

	/** As AndEngine's NullBitmapException: an image that could not be read cannot be written to the texture. */
	public void loadToHardware() {
		for (final org.andengine.opengl.texture.region.TextureRegion region : this.mRegions) {
			if (region.getSourceBitmap() == null) {
				throw new RuntimeException("Caused by: AssetBitmapTextureAtlasSource(" + region + ") --> returned a null Bitmap.");
			}
		}
	}
}
