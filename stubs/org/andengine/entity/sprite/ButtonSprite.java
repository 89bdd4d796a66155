/* Stand-in for AndEngine's ButtonSprite (org.andengine.entity.sprite.ButtonSprite): tile 0 normal, tile 1 pressed
 * (tile 0 when the region has one tile). */
package org.andengine.entity.sprite;

public class ButtonSprite extends TiledSprite {
	private static final int NORMAL = 0, PRESSED = 1;
	private int mState = NORMAL;

	public ButtonSprite(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion pTiledTextureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** onAreaTouched */
	@Override
	public boolean a(final org.andengine.input.touch.TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.f()) {
			changeState(PRESSED);
		} else if (pSceneTouchEvent.i() || !contains(pSceneTouchEvent.b(), pSceneTouchEvent.c())) {
			changeState(NORMAL);
		} else if (pSceneTouchEvent.g() && this.mState == PRESSED) {
			// Release only restores the normal tile here; AndEngine's ButtonSprite also reports a
			// click to its listener.
			changeState(NORMAL);
		}
		return true;
	}

	private void changeState(final int pState) {
		if (pState != this.mState) {
			this.mState = pState;
			k(pState < aI() ? pState : 0);
		}
	}
}
