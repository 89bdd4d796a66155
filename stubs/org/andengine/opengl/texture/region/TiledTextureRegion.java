/* Stand-in for AndEngine's TiledTextureRegion (org.andengine.opengl.texture.region.TiledTextureRegion): the image split
 * into columns x rows tiles, numbered row by row; b()/c() give one tile's size. */
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(final org.andengine.opengl.texture.ITexture pTexture, final String pAssetPath, final Bitmap pBitmap, final int pTextureX,
			final int pTextureY, final int pTileColumns, final int pTileRows) {
		super(pTexture, pAssetPath, pBitmap, pTextureX, pTextureY);
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
	}

	@Override
	public float b() {
		return this.mWidth / this.mTileColumns;
	}

	@Override
	public float c() {
		return this.mHeight / this.mTileRows;
	}

	public int getTileCount() {
		return this.mTileColumns * this.mTileRows;
	}

	public Rect getTileRect(final int pIndex) {
		final int tileWidth = this.mWidth / this.mTileColumns;
		final int tileHeight = this.mHeight / this.mTileRows;
		final int left = (pIndex % this.mTileColumns) * tileWidth;
		final int top = (pIndex / this.mTileColumns) * tileHeight;
		return new Rect(left, top, left + tileWidth, top + tileHeight);
	}

	/**
	 * This is always tile 0 because the stub keeps no current tile index, whereas AndEngine's
	 * tiled region reports whichever tile setCurrentTileIndex last chose.
	 */
	@Override
	public Rect getSourceRect() {
		return this.getTileRect(0);
	}
}
