/* Stand-in for AndEngine's GLState (org.andengine.opengl.util.GLState): no OpenGL here; it carries the
 * android.graphics.Canvas the renderer stand-in draws on. The canvas works in world coordinates with y up. */
package org.andengine.opengl.util;

import android.graphics.Canvas;

public class GLState {
	public final Canvas canvas;

	public GLState(final Canvas pCanvas) {
		this.canvas = pCanvas;
	}

	/** enableDither: nothing to do on a Canvas. */
	public void d() {
	}

	/** pushModelViewGLMatrix */
	public void j() {
		this.canvas.save();
	}

	/** popModelViewGLMatrix */
	public void k() {
		this.canvas.restore();
	}

	/** translateModelViewGLMatrixf */
	public void a(final float pX, final float pY, final float pZ) {
		// pZ is ignored; AndEngine also translates along z.
		this.canvas.translate(pX, pY);
	}
}
