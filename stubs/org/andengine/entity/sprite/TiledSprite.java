/* Stand-in for AndEngine's TiledSprite (org.andengine.entity.sprite.TiledSprite): draws its current tile. */
package org.andengine.entity.sprite;

import android.graphics.Rect;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class TiledSprite extends Sprite {
	private final ITiledTextureRegion mTiledTextureRegion;
	private int mCurrentTileIndex;

	public TiledSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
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
