/* Stand-in for AndEngine's SpriteMenuItem (org.andengine.entity.scene.menu.item.SpriteMenuItem). */
package org.andengine.entity.scene.menu.item;

public class SpriteMenuItem extends org.andengine.entity.sprite.Sprite implements IMenuItem {
	private final int mID;

	public SpriteMenuItem(final int pID, final org.andengine.opengl.texture.region.ITextureRegion pTextureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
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
