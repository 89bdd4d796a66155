/* Stand-in for AndEngine's Line (org.andengine.entity.primitive.Line): its position is the first point, drawn to the
 * second point in its colour, alpha and line width. */
package org.andengine.entity.primitive;

import android.graphics.Canvas;
import android.graphics.Paint;

public class Line extends org.andengine.entity.Entity {
	private final float mLineWidth;
	private float mX2, mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
		this.mLineWidth = pLineWidth;
	}

	/** setPosition(x1, y1, x2, y2) */
	public void a(final float pX1, final float pY1, final float pX2, final float pY2) {
		this.mX2 = pX2;
		this.mY2 = pY2;
		b(pX1, pY1);
	}

	@Override
	protected void drawSelf(final Canvas pCanvas) {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(argb());
		paint.setStrokeWidth(this.mLineWidth);
		pCanvas.drawLine(0, 0, this.mX2 - H(), this.mY2 - I(), paint);
	}
}
