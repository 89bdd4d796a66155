/* Stand-in for AndEngine's BitmapTextureAtlas (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas): a
 * width x height texture holding the regions placed on it; loaded through the texture manager. */
package org.andengine.opengl.c.a.a;

import java.util.ArrayList;

public class a_2 implements org.andengine.opengl.c.a_2 {
	private final org.andengine.opengl.c.e mTextureManager;
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<org.andengine.opengl.c.c.d> mRegions = new ArrayList<>();

	public a_2(final org.andengine.opengl.c.e pTextureManager, final int pWidth, final int pHeight,
			final org.andengine.opengl.c.f pTextureOptions) {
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

	void addRegion(final org.andengine.opengl.c.c.d pRegion) {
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
		for (final org.andengine.opengl.c.c.d region : this.mRegions) {
			if (region.getSourceBitmap() == null) {
				throw new RuntimeException("Caused by: AssetBitmapTextureAtlasSource(" + region + ") --> returned a null Bitmap.");
			}
		}
	}
}
