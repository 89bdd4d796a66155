/* Stand-in for AndEngine's TMXTileSet (org.andengine.extension.tmx.TMXTileSet): the tileset image decoded from the
 * assets and the source rectangle of each of its tiles. */
package org.andengine.d.b;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class m {
	/** The tileset's texture (stand-in: the decoded image, null when the file could not be read). */
	public static class Texture {
		private final Bitmap bitmap;
		private boolean loaded = true;

		Texture(final Bitmap pBitmap) {
			this.bitmap = pBitmap;
		}

		public Bitmap getBitmap() {
			return this.loaded ? this.bitmap : null;
		}

		/** load */
		public void f() {
			this.loaded = true;
		}

		/** unload */
		public void g() {
			this.loaded = false;
		}
	}

	private final String name;
	final int firstGlobalTileID, tileWidth, tileHeight, spacing, margin;
	private final Texture texture;

	m(final String pName, final int pFirstGlobalTileID, final int pTileWidth, final int pTileHeight, final int pSpacing,
			final int pMargin, final Bitmap pBitmap) {
		this.name = pName;
		this.firstGlobalTileID = pFirstGlobalTileID;
		this.tileWidth = pTileWidth;
		this.tileHeight = pTileHeight;
		this.spacing = pSpacing;
		this.margin = pMargin;
		this.texture = new Texture(pBitmap);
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
