/* Stand-in for AndEngine's IShape (org.andengine.entity.shape.IShape). */
package org.andengine.c.d;

public interface a_2 extends org.andengine.c.b_2 {
	/** getVertexBufferObjectManager */
	org.andengine.opengl.d.e ax();
}
