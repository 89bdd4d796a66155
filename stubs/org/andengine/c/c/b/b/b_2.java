/* Stand-in for AndEngine's SpriteMenuItem (org.andengine.entity.scene.menu.item.SpriteMenuItem). */
package org.andengine.c.c.b.b;

public class b_2 extends org.andengine.c.e.e implements a_2 {
	private final int mID;

	public b_2(final int pID, final org.andengine.opengl.c.c.b_2 pTextureRegion, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(0, 0, pTextureRegion, pVertexBufferObjectManager);
		this.mID = pID;
	}

	public int b() {
		return this.mID;
	}

	public void onSelected() {
	}

	public void onUnselected() {
	}
}
