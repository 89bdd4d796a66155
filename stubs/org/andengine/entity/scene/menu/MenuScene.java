/* Stand-in for AndEngine's MenuScene (org.andengine.entity.scene.menu.MenuScene), a CameraScene: drawn and touched in
 * camera coordinates; items scale up while pressed and report clicks to the listener on release. */
package org.andengine.entity.scene.menu;

import java.util.ArrayList;

public class MenuScene extends org.andengine.entity.scene.Scene {
	private final org.andengine.engine.camera.Camera mCamera;
	private final ArrayList<org.andengine.entity.scene.menu.item.IMenuItem> mMenuItems = new ArrayList<>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;
	private org.andengine.entity.scene.menu.item.IMenuItem mSelectedMenuItem;

	public MenuScene(final org.andengine.engine.camera.Camera pCamera) {
		this.mCamera = pCamera;
	}

	/** addMenuItem */
	public void a(final org.andengine.entity.scene.menu.item.IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		c(pMenuItem);
		a((org.andengine.entity.scene.ITouchArea) pMenuItem);
	}

	/** setOnMenuItemClickListener */
	public void a(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	/** buildAnimations: stacks the items top-down, centred in the camera. */
	public void d() {
		// No fade happens here; AndEngine's MenuScene hands layout to its menu scene animator, an
		// alpha fade-in by default.
		float height = 0;
		for (final org.andengine.entity.scene.menu.item.IMenuItem item : this.mMenuItems) {
			height += item.L();
		}
		float top = (this.mCamera.k() + height) * 0.5f;
		for (final org.andengine.entity.scene.menu.item.IMenuItem item : this.mMenuItems) {
			item.b(this.mCamera.j() * 0.5f, top - item.L() * 0.5f);
			top -= item.L();
		}
	}

	@Override
	protected void a_(final org.andengine.opengl.util.GLState pGLState, final org.andengine.engine.camera.Camera pCamera) {
		pGLState.canvas.save();
		pGLState.canvas.translate(this.mCamera.getXMin(), this.mCamera.getYMin());
		super.a_(pGLState, pCamera);
		pGLState.canvas.restore();
	}

	@Override
	public boolean a(final org.andengine.input.touch.TouchEvent pSceneTouchEvent) {
		final boolean handled = super.a(new org.andengine.input.touch.TouchEvent(pSceneTouchEvent.e(), pSceneTouchEvent.b() - this.mCamera.getXMin(), pSceneTouchEvent.c() - this.mCamera.getYMin()));
		if (!handled && this.mSelectedMenuItem != null) {
			this.mSelectedMenuItem.onUnselected();
			this.mSelectedMenuItem = null;
		}
		return handled;
	}

	@Override
	protected boolean onAreaTouched(final org.andengine.input.touch.TouchEvent pSceneTouchEvent, final org.andengine.entity.scene.ITouchArea pTouchArea, final float pLocalX, final float pLocalY) {
		final org.andengine.entity.scene.menu.item.IMenuItem menuItem = (org.andengine.entity.scene.menu.item.IMenuItem) pTouchArea;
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

	public interface IOnMenuItemClickListener {
		/** onMenuItemClicked */
		boolean a(MenuScene pMenuScene, org.andengine.entity.scene.menu.item.IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY);
	}
}
