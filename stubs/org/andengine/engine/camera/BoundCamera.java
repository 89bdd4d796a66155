/* Stand-in for AndEngine's BoundCamera (org.andengine.engine.camera.BoundCamera): with bounds enabled, setCenter keeps
 * the visible area inside the bounds (centred on them where they are smaller). */
package org.andengine.engine.camera;

public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsXMax, mBoundsYMin, mBoundsYMax;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/** setBoundsEnabled */
	public void a(final boolean pBoundsEnabled) {
		this.mBoundsEnabled = pBoundsEnabled;
	}

	/** setBounds */
	public void a(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax) {
		this.mBoundsXMin = pBoundsXMin;
		this.mBoundsYMin = pBoundsYMin;
		this.mBoundsXMax = pBoundsXMax;
		this.mBoundsYMax = pBoundsYMax;
	}

	/** getBoundsXMin */
	public float b() {
		return this.mBoundsXMin;
	}

	/** getBoundsXMax */
	public float c() {
		return this.mBoundsXMax;
	}

	/** getBoundsYMax */
	public float d() {
		return this.mBoundsYMax;
	}

	@Override
	public void a(final float pCenterX, final float pCenterY) {
		super.a(pCenterX, pCenterY);
		if (this.mBoundsEnabled) {
			super.a(bounded(this.n(), this.j(), this.mBoundsXMin, this.mBoundsXMax),
					bounded(this.o(), this.k(), this.mBoundsYMin, this.mBoundsYMax));
		}
	}

	private static float bounded(final float pCenter, final float pSize, final float pMin, final float pMax) {
		if (pMax - pMin < pSize) {
			return (pMin + pMax) * 0.5f;
		}
		return Math.max(pMin + pSize * 0.5f, Math.min(pMax - pSize * 0.5f, pCenter));
	}
}
