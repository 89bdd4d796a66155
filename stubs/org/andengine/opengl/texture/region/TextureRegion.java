/* Stand-in for AndEngine's TextureRegion (org.andengine.opengl.texture.region.TextureRegion): an image from assets/ at
 * a position in its texture, sized as the image file; drawable while its texture is loaded. */
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class TextureRegion implements ITextureRegion {
	protected final org.andengine.opengl.texture.ITexture mTexture;
	private final String mAssetPath;
	private final Bitmap mBitmap;
	protected final int mWidth;
	protected final int mHeight;
	private int mTextureX;
	private int mTextureY;

	public TextureRegion(final org.andengine.opengl.texture.ITexture pTexture, final String pAssetPath, final Bitmap pBitmap, final int pTextureX,
			final int pTextureY) {
		this.mTexture = pTexture;
		this.mAssetPath = pAssetPath;
		this.mBitmap = pBitmap;
		this.mWidth = pBitmap == null ? 0 : pBitmap.getWidth();
		this.mHeight = pBitmap == null ? 0 : pBitmap.getHeight();
		this.setTexturePosition(pTextureX, pTextureY);
	}

	/** getWidth */
	public float b() {
		return this.mWidth;
	}

	/** getHeight */
	public float c() {
		return this.mHeight;
	}

	public Bitmap getBitmap() {
		return this.mTexture.isLoaded() ? this.mBitmap : null;
	}

	public Rect getSourceRect() {
		return new Rect(0, 0, this.mWidth, this.mHeight);
	}

	/** The decoded image whether or not the texture is loaded (null when the file could not be read). */
	public Bitmap getSourceBitmap() {
		return this.mBitmap;
	}

	public void setTexturePosition(final int pTextureX, final int pTextureY) {
		this.mTextureX = pTextureX;
		this.mTextureY = pTextureY;
	}

	/** The whole image's size in the texture (for a tiled region: all tiles). */
	public int getTextureWidth() {
		return this.mWidth;
	}

	public int getTextureHeight() {
		return this.mHeight;
	}

	public int getTextureX() {
		return this.mTextureX;
	}

	public int getTextureY() {
		return this.mTextureY;
	}

	@Override
	public String toString() {
		return this.mAssetPath;
	}
}
