/* Stand-in for AndEngine's MenuScene (org.andengine.entity.scene.menu.MenuScene), a CameraScene: drawn and touched in
 * camera coordinates; items scale up while pressed and report clicks to the listener on release. */
package org.andengine.c.c.b;

import java.util.ArrayList;

public class a_2 extends org.andengine.c.c.e {
	private final org.andengine.b.a.b_2 mCamera;
	private final ArrayList<org.andengine.c.c.b.b.a_2> mMenuItems = new ArrayList<>();
	private a_3 mOnMenuItemClickListener;
	private org.andengine.c.c.b.b.a_2 mSelectedMenuItem;

	public a_2(final org.andengine.b.a.b_2 pCamera) {
		this.mCamera = pCamera;
	}

	/** addMenuItem */
	public void a(final org.andengine.c.c.b.b.a_2 pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		c(pMenuItem);
		a((org.andengine.c.c.d) pMenuItem);
	}

	/** setOnMenuItemClickListener */
	public void a(final a_3 pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** buildAnimations: stacks the items top-down, centred in the camera. */
	public void d() {
		float height = 0;
		for (final org.andengine.c.c.b.b.a_2 item : this.mMenuItems) {
			height += item.L();
		}
		float top = (this.mCamera.k() + height) * 0.5f;
		for (final org.andengine.c.c.b.b.a_2 item : this.mMenuItems) {
			item.b(this.mCamera.j() * 0.5f, top - item.L() * 0.5f);
			top -= item.L();
		}
	}

	@Override
	protected void a_(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b_2 pCamera) {
		pGLState.canvas.save();
		pGLState.canvas.translate(this.mCamera.getXMin(), this.mCamera.getYMin());
		super.a_(pGLState, pCamera);
		pGLState.canvas.restore();
	}

	@Override
	public boolean a(final org.andengine.e.b.a_2 pSceneTouchEvent) {
		final boolean handled = super.a(new org.andengine.e.b.a_2(pSceneTouchEvent.e(), pSceneTouchEvent.b() - this.mCamera.getXMin(), pSceneTouchEvent.c() - this.mCamera.getYMin()));
		if (!handled && this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
			this.mSelectedMenuItem = null;
		}
		return handled;
	}

	@Override
	protected boolean onAreaTouched(final org.andengine.e.b.a_2 pSceneTouchEvent, final org.andengine.c.c.d pTouchArea, final float pLocalX, final float pLocalY) {
		final org.andengine.c.c.b.b.a_2 menuItem = (org.andengine.c.c.b.b.a_2) pTouchArea;
		if (pSceneTouchEvent.f() || pSceneTouchEvent.h()) {
			if (this.mSelectedMenuItem != null && this.mSelectedMenuItem != menuItem) {
				this.mSelectedMenuItem.onUnselected();
			}
			this.mSelectedMenuItem = menuItem;
			menuItem.onSelected();
			return true;
		}
		boolean handled = false;
		if (pSceneTouchEvent.g() && this.mOnMenuItemClickListener != null) {
			handled = this.mOnMenuItemClickListener.a(this, menuItem, pLocalX, pLocalY);
		}
		menuItem.onUnselected();
		this.mSelectedMenuItem = null;
		return handled;
	}

	/** IOnMenuItemClickListener */
	public interface a_3 {
		/** onMenuItemClicked */
		boolean a(a_2 pMenuScene, org.andengine.c.c.b.b.a_2 pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
