/* Stand-in for AndEngine's Camera (org.andengine.engine.camera.Camera): the visible area of the scene (y up), the
 * chase entity it centres on at each update, and the HUD drawn over the scene. */
package org.andengine.engine.camera;

public class Camera implements org.andengine.engine.handler.IUpdateHandler {
	private float mXMin, mXMax, mYMin, mYMax;
	private org.andengine.entity.IEntity mChaseEntity;
	private org.andengine.engine.camera.hud.HUD mHUD;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mXMin = pX;
		this.mXMax = pX + pWidth;
		this.mYMin = pY;
		this.mYMax = pY + pHeight;
	}

	public float getXMin() {
		return this.mXMin;
	}

	public float getXMax() {
		return this.mXMax;
	}

	public float getYMin() {
		return this.mYMin;
	}

	public float getYMax() {
		return this.mYMax;
	}

	/** getWidth */
	public float j() {
		return this.mXMax - this.mXMin;
	}

	/** getHeight */
	public float k() {
		return this.mYMax - this.mYMin;
	}

	/** getCenterX */
	public float n() {
		return (this.mXMin + this.mXMax) * 0.5f;
	}

	/** getCenterY */
	public float o() {
		return (this.mYMin + this.mYMax) * 0.5f;
	}

	/** setCenter */
	public void a(final float pCenterX, final float pCenterY) {
		final float dX = pCenterX - this.n();
		final float dY = pCenterY - this.o();
		this.mXMin += dX;
		this.mXMax += dX;
		this.mYMin += dY;
		this.mYMax += dY;
	}

	/** setChaseEntity */
	public void a(final org.andengine.entity.IEntity pChaseEntity) {
		this.mChaseEntity = pChaseEntity;
	}

	/** setHUD */
	public void a(final org.andengine.engine.camera.hud.HUD pHUD) {
		this.mHUD = pHUD;
	}

	/** getHUD */
	public org.andengine.engine.camera.hud.HUD p() {
		return this.mHUD;
	}

	/** onUpdate: updates the HUD, then centres on the chase entity. */
	public void a_(final float pSecondsElapsed) {
		if (this.mHUD != null) {
			this.mHUD.a_(pSecondsElapsed);
		}
		if (this.mChaseEntity != null) {
			final float[] center = this.mChaseEntity.getSceneCenterCoordinates();
			this.a(center[0], center[1]);
		}
	}

	public void j_() {
	}
}
