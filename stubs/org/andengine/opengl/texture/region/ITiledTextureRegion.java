/* Stand-in for AndEngine's ITiledTextureRegion (org.andengine.opengl.texture.region.ITiledTextureRegion):
 * b()/c() give the size of one tile. */
package org.andengine.opengl.texture.region;

import android.graphics.Rect;

public interface ITiledTextureRegion extends ITextureRegion {
	/** Stand-in only: number of tiles (columns x rows). */
	int getTileCount();

	/** Stand-in only: tile pIndex's rectangle in getBitmap(). */
	Rect getTileRect(int pIndex);
}
