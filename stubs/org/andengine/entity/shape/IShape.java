/* Stand-in for AndEngine's IShape (org.andengine.entity.shape.IShape). */
package org.andengine.entity.shape;

public interface IShape extends org.andengine.entity.IEntity {
	/** getVertexBufferObjectManager */
	org.andengine.opengl.vbo.VertexBufferObjectManager ax();
}
