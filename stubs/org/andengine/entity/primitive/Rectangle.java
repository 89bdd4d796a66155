/* Stand-in for AndEngine's Rectangle (org.andengine.entity.primitive.Rectangle): filled in its colour and alpha. */
package org.andengine.entity.primitive;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Rectangle extends org.andengine.entity.Entity {
	/**
	 * Ignores pVertexBufferObjectManager, which AndEngine's Rectangle uses to build vertices.
	 */
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	protected void drawSelf(final Canvas pCanvas) {
		final Paint paint = new Paint();
		paint.setColor(argb());
		pCanvas.drawRect(0, 0, J(), L(), paint);
	}
}
