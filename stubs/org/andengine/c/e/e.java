/* Stand-in for AndEngine's Sprite (org.andengine.entity.sprite.Sprite): draws its texture region stretched to its size. */
package org.andengine.c.e;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import org.andengine.opengl.c.c.b_2;

public class e extends org.andengine.c.a_2 implements org.andengine.c.d.a_2 {
	private final b_2 mTextureRegion;
	private final org.andengine.opengl.d.e mVertexBufferObjectManager;
	private boolean mFlippedHorizontal;

	public e(final float pX, final float pY, final b_2 pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		this(pX, pY, pTextureRegion.b(), pTextureRegion.c(), pTextureRegion, pVertexBufferObjectManager);
	}

	public e(final float pX, final float pY, final float pWidth, final float pHeight, final b_2 pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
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

	public org.andengine.opengl.d.e ax() {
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
