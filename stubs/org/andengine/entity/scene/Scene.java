/* Stand-in for AndEngine's Scene (org.andengine.entity.scene.Scene): black background (when enabled), child scene
 * with modal draw/update/touch flags, touch areas hit-tested in scene coordinates in registration order. */
package org.andengine.entity.scene;

import java.util.ArrayList;

public class Scene extends org.andengine.entity.Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<>();
	private Scene mChildScene, mParentScene;
	private boolean mChildSceneModalDraw, mChildSceneModalUpdate, mChildSceneModalTouch;
	private boolean mBackgroundEnabled = true, mTouchAreaBindingOnActionDownEnabled;
	/**
	 * Holds one bound area for all pointers; AndEngine's Scene keeps a binding per pointer ID.
	 */
	private ITouchArea mBoundTouchArea;

	/** setBackgroundEnabled */
	public void a(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	/** setTouchAreaBindingOnActionDownEnabled: the area hit on ACTION_DOWN gets the following events. */
	public void b(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/** registerTouchArea */
	public void a(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	/** unregisterTouchArea */
	public boolean b(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	/** clearTouchAreas */
	public void q() {
		this.mTouchAreas.clear();
	}

	/** setChildScene */
	public void a(final Scene pChildScene) {
		a(pChildScene, false, false, false);
	}

	public void a(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		pChildScene.mParentScene = this;
		this.mChildScene = pChildScene;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	/** getChildScene (used by the test driver) */
	public Scene getChildScene() {
		return this.mChildScene;
	}

	/** clearChildScene */
	public void p() {
		this.mChildScene = null;
	}

	/** back: clears this scene's child scene and takes this scene off its parent. */
	public void r() {
		p();
		if (this.mParentScene != null) {
			this.mParentScene.p();
			this.mParentScene = null;
		}
	}

	/** getChildByIndex */
	public org.andengine.entity.IEntity i(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	protected void a(final float pSecondsElapsed) {
		if (this.mChildScene == null || !this.mChildSceneModalUpdate) {
			super.a(pSecondsElapsed);
		}
		if (this.mChildScene != null) {
			this.mChildScene.a_(pSecondsElapsed);
		}
	}

	@Override
	protected void a_(final org.andengine.opengl.util.GLState pGLState, final org.andengine.engine.camera.Camera pCamera) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalDraw) {
			if (this.mBackgroundEnabled) {
				pGLState.canvas.drawColor(android.graphics.Color.BLACK);
			}
			super.a_(pGLState, pCamera);
		}
		if (childScene != null) {
			childScene.a(pGLState, pCamera);
		}
	}

	/** onSceneTouchEvent; the event is in this scene's coordinates. */
	public boolean a(final org.andengine.input.touch.TouchEvent pSceneTouchEvent) {
		final ITouchArea bound = this.mBoundTouchArea;
		if (!pSceneTouchEvent.f() && bound != null) {
			if (pSceneTouchEvent.g() || pSceneTouchEvent.i()) {
				this.mBoundTouchArea = null;
			}
			if (onAreaTouchEvent(pSceneTouchEvent, bound)) {
				return true;
			}
		}
		if (this.mChildScene != null) {
			if (this.mChildScene.a(pSceneTouchEvent)) {
				return true;
			} else if (this.mChildSceneModalTouch) {
				return false;
			}
		}
		for (int i = 0; i < this.mTouchAreas.size(); i++) {
			final ITouchArea touchArea = this.mTouchAreas.get(i);
			if (touchArea.contains(pSceneTouchEvent.b(), pSceneTouchEvent.c()) && onAreaTouchEvent(pSceneTouchEvent, touchArea)) {
				if (this.mTouchAreaBindingOnActionDownEnabled && pSceneTouchEvent.f()) {
					this.mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return false;
	}

	private boolean onAreaTouchEvent(final org.andengine.input.touch.TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.b(), pSceneTouchEvent.c());
		return pTouchArea.a(pSceneTouchEvent, local[0], local[1]) || onAreaTouched(pSceneTouchEvent, pTouchArea, local[0], local[1]);
	}

	/** The scene's own IOnAreaTouchListener, for areas that did not handle the event themselves. */
	protected boolean onAreaTouched(final org.andengine.input.touch.TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea, final float pLocalX, final float pLocalY) {
		return false;
	}
}
