/* Stand-in for AndEngine's TMXTileSet (org.andengine.extension.tmx.TMXTileSet): the tileset image decoded from the
 * assets and the source rectangle of each of its tiles. */
package org.andengine.extension.tmx;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class TMXTileSet {
	/** The tileset's texture: its image decoded from the assets (null when the file could not be read), loaded through
	 * the texture manager like the engine's other textures. */
	public static class Texture implements org.andengine.opengl.texture.ITexture {
		private final org.andengine.opengl.texture.TextureManager textureManager;
		private final String path;
		private final Bitmap bitmap;

		Texture(final org.andengine.opengl.texture.TextureManager pTextureManager, final String pPath, final Bitmap pBitmap) {
			this.textureManager = pTextureManager;
			this.path = pPath;
			this.bitmap = pBitmap;
		}

		public Bitmap getBitmap() {
			return this.isLoaded() ? this.bitmap : null;
		}

		/** load */
		public void f() {
			this.textureManager.load(this);
		}

		/** unload */
		public void g() {
			this.textureManager.unload(this);
		}

		public boolean isLoaded() {
			return this.textureManager.isLoaded(this);
		}

		/** As AndEngine's NullBitmapException: an image that could not be read cannot be written to the texture. */
		public void loadToHardware() {
			if (this.bitmap == null) {
				throw new RuntimeException("Caused by: AssetBitmapTextureAtlasSource(" + this.path + ") --> returned a null Bitmap.");
			}
		}
	}

	private final String name;
	final int firstGlobalTileID, tileWidth, tileHeight, spacing, margin;
	private final Texture texture;

	TMXTileSet(final String pName, final int pFirstGlobalTileID, final int pTileWidth, final int pTileHeight, final int pSpacing,
			final int pMargin, final Texture pTexture) {
		this.name = pName;
		this.firstGlobalTileID = pFirstGlobalTileID;
		this.tileWidth = pTileWidth;
		this.tileHeight = pTileHeight;
		this.spacing = pSpacing;
		this.margin = pMargin;
		this.texture = pTexture;
	}

	public String getName() {
		return this.name;
	}

	/** getTexture */
	public Texture b() {
		return this.texture;
	}

	/** Source rectangle of global tile id pGlobalTileID in the image (null without an image). */
	Rect getTileRect(final int pGlobalTileID) {
		final Bitmap bitmap = this.texture.getBitmap();
		if (bitmap == null) {
			return null;
		}
		final int columns = Math.max(1, (bitmap.getWidth() - 2 * this.margin + this.spacing) / (this.tileWidth + this.spacing));
		final int local = pGlobalTileID - this.firstGlobalTileID;
		final int left = this.margin + (local % columns) * (this.tileWidth + this.spacing);
		final int top = this.margin + (local / columns) * (this.tileHeight + this.spacing);
		return new Rect(left, top, left + this.tileWidth, top + this.tileHeight);
	}
}
