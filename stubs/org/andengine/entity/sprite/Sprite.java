/* Stand-in for AndEngine's Sprite (org.andengine.entity.sprite.Sprite): draws its texture region stretched to its size. */
package org.andengine.entity.sprite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.opengl.texture.region.ITextureRegion;

public class Sprite extends org.andengine.entity.Entity implements org.andengine.entity.shape.IShape {
	private final ITextureRegion mTextureRegion;
	private final org.andengine.opengl.vbo.VertexBufferObjectManager mVertexBufferObjectManager;
	private boolean mFlippedHorizontal;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion, pVertexBufferObjectManager);
	}

	public Sprite(final float pX, final float pY, final float pWidth, final float pHeight, final ITextureRegion pTextureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	/** setFlippedHorizontal */
	public void i(final boolean pFlippedHorizontal) {
		this.mFlippedHorizontal = pFlippedHorizontal;
	}

	/** isFlippedHorizontal */
	public boolean aB() {
		return this.mFlippedHorizontal;
	}

	public org.andengine.opengl.vbo.VertexBufferObjectManager ax() {
		return this.mVertexBufferObjectManager;
	}

	/** The part of the region's bitmap to draw. */
	protected Rect getSourceRect() {
		return this.mTextureRegion.getSourceRect();
	}

	@Override
	protected void drawSelf(final Canvas pCanvas) {
		final Bitmap bitmap = this.mTextureRegion.getBitmap();
		if (bitmap == null) {
			return;
		}
		pCanvas.save();
		// The canvas is y-up; images are y-down.
		pCanvas.scale(this.mFlippedHorizontal ? -1 : 1, -1, J() * 0.5f, L() * 0.5f);
		pCanvas.drawBitmap(bitmap, getSourceRect(), new RectF(0, 0, J(), L()), paint(null));
		pCanvas.restore();
	}
}
