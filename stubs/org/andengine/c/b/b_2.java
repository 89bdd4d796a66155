/* Stand-in for AndEngine's Rectangle (org.andengine.entity.primitive.Rectangle): filled in its colour and alpha. */
package org.andengine.c.b;

import android.graphics.Canvas;
import android.graphics.Paint;

public class b_2 extends org.andengine.c.a_2 {
	public b_2(final float pX, final float pY, final float pWidth, final float pHeight, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	@Override
	protected void drawSelf(final Canvas pCanvas) {
		final Paint paint = new Paint();
		paint.setColor(argb());
		pCanvas.drawRect(0, 0, J(), L(), paint);
	}
}
