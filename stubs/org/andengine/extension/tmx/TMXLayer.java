/* Stand-in for AndEngine's TMXLayer (org.andengine.extension.tmx.TMXLayer): an entity as large as the map, centred
 * on it, that draws its non-empty tiles from the tilesets' images (only those inside the canvas' clip). */
package org.andengine.extension.tmx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class TMXLayer extends org.andengine.entity.Entity {
	private final TMXTiledMap map;
	private final String name;
	private final int[] globalTileIDs;

	TMXLayer(final TMXTiledMap pMap, final String pName, final int[] pGlobalTileIDs) {
		super(pMap.getTileColumns() * pMap.getTileWidth() * 0.5f, pMap.getTileRows() * pMap.getTileHeight() * 0.5f,
				pMap.getTileColumns() * pMap.getTileWidth(), pMap.getTileRows() * pMap.getTileHeight());
		this.map = pMap;
		this.name = pName;
		this.globalTileIDs = pGlobalTileIDs;
	}

	public String getName() {
		return this.name;
	}

	/** Global tile id at (pColumn, pRow), row 0 being the top row as in the file; 0 = no tile. */
	public int getGlobalTileID(final int pColumn, final int pRow) {
		return this.globalTileIDs[pRow * this.map.getTileColumns() + pColumn];
	}

	/* Local origin is the layer's bottom-left corner (anchor centre); flipped here so rows run down from the top. */
	@Override
	protected void drawSelf(final Canvas canvas) {
		final int tileWidth = this.map.getTileWidth(), tileHeight = this.map.getTileHeight();
		canvas.save();
		canvas.translate(0, this.L());
		canvas.scale(1, -1);
		final Rect clip = new Rect();
		if (canvas.getClipBounds(clip)) {
			final int col0 = Math.max(0, clip.left / tileWidth), col1 = Math.min(this.map.getTileColumns() - 1, clip.right / tileWidth);
			final int row0 = Math.max(0, clip.top / tileHeight), row1 = Math.min(this.map.getTileRows() - 1, clip.bottom / tileHeight);
			final RectF dst = new RectF();
			final Paint paint = this.paint(null);
			for (int row = row0; row <= row1; row++) {
				for (int col = col0; col <= col1; col++) {
					final int gid = this.getGlobalTileID(col, row);
					final TMXTileSet tileSet = gid == 0 ? null : this.map.getTileSet(gid);
					final Rect src = tileSet == null ? null : tileSet.getTileRect(gid);
					if (src != null) {
						final Bitmap bitmap = tileSet.b().getBitmap();
						// a tile taller or wider than the map's grid sits on the cell's bottom-left corner, as in Tiled
						dst.set(col * tileWidth, (row + 1) * tileHeight - src.height(), col * tileWidth + src.width(), (row + 1) * tileHeight);
						canvas.drawBitmap(bitmap, src, dst, paint);
					}
				}
			}
		}
		canvas.restore();
	}
}
