/* Stand-in for AndEngine's TMXTiledMap (org.andengine.extension.tmx.TMXTiledMap). */
package org.andengine.d.b;

import java.util.ArrayList;

public class n {
	private final int tileColumns, tileRows, tileWidth, tileHeight;
	private final ArrayList<m> tileSets = new ArrayList<m>();
	private final ArrayList<a> layers = new ArrayList<a>();
	private final ArrayList<e> objectGroups = new ArrayList<e>();
	private final i<h> properties = new i<h>();

	n(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		this.tileColumns = pTileColumns;
		this.tileRows = pTileRows;
		this.tileWidth = pTileWidth;
		this.tileHeight = pTileHeight;
	}

	public int getTileColumns() {
		return this.tileColumns;
	}

	public int getTileRows() {
		return this.tileRows;
	}

	public int getTileWidth() {
		return this.tileWidth;
	}

	public int getTileHeight() {
		return this.tileHeight;
	}

	/** getTMXTileSets */
	public ArrayList<m> f() {
		return this.tileSets;
	}

	public ArrayList<a> getTMXLayers() {
		return this.layers;
	}

	public ArrayList<e> getTMXObjectGroups() {
		return this.objectGroups;
	}

	public i<h> getTMXTiledMapProperties() {
		return this.properties;
	}

	/** The tileset holding global tile id pGlobalTileID (the last one whose first id is not above it). */
	m getTileSet(final int pGlobalTileID) {
		m found = null;
		for (final m tileSet : this.tileSets) {
			if (tileSet.firstGlobalTileID <= pGlobalTileID && (found == null || tileSet.firstGlobalTileID > found.firstGlobalTileID)) {
				found = tileSet;
			}
		}
		return found;
	}
}
