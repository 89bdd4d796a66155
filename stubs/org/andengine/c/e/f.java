/* Stand-in for AndEngine's TiledSprite (org.andengine.entity.sprite.TiledSprite): draws its current tile. */
package org.andengine.c.e;

import android.graphics.Rect;

import org.andengine.opengl.c.c.c;

public class f extends e {
	private final c mTiledTextureRegion;
	private int mCurrentTileIndex;

	public f(final float pX, final float pY, final c pTiledTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTiledTextureRegion = pTiledTextureRegion;
	}

	/** setCurrentTileIndex */
	public void k(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	/** getCurrentTileIndex */
	public int aH() {
		return this.mCurrentTileIndex;
	}

	/** getTileCount */
	public int aI() {
		return this.mTiledTextureRegion.getTileCount();
	}

	@Override
	protected Rect getSourceRect() {
		return this.mTiledTextureRegion.getTileRect(this.mCurrentTileIndex);
	}
}
