/* Stand-in for AndEngine's VertexBufferObjectManager (org.andengine.opengl.vbo.VertexBufferObjectManager):
 * there are no vertex buffers here; the game only passes it along. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
