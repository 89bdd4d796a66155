/* Stand-in for AndEngine's TMXTiledMap (org.andengine.extension.tmx.TMXTiledMap). */
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap {
	private final int tileColumns, tileRows, tileWidth, tileHeight;
	private final ArrayList<TMXTileSet> tileSets = new ArrayList<TMXTileSet>();
	private final ArrayList<TMXLayer> layers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> objectGroups = new ArrayList<TMXObjectGroup>();
	private final TMXProperties<TMXProperty> properties = new TMXProperties<TMXProperty>();

	TMXTiledMap(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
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
	public ArrayList<TMXTileSet> f() {
		return this.tileSets;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.layers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.objectGroups;
	}

	public TMXProperties<TMXProperty> getTMXTiledMapProperties() {
		return this.properties;
	}

	/** The tileset holding global tile id pGlobalTileID (the last one whose first id is not above it). */
	TMXTileSet getTileSet(final int pGlobalTileID) {
		TMXTileSet found = null;
		for (final TMXTileSet tileSet : this.tileSets) {
			if (tileSet.firstGlobalTileID <= pGlobalTileID && (found == null || tileSet.firstGlobalTileID > found.firstGlobalTileID)) {
				found = tileSet;
			}
		}
		return found;
	}
}
