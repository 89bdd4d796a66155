/* Stand-in for AndEngine's EngineOptions (org.andengine.engine.options.EngineOptions): carries the camera. */
package org.andengine.b.c;

public class a {
	private final org.andengine.b.a.b_2 mCamera;

	public a(final org.andengine.b.a.b_2 pCamera) {
		this.mCamera = pCamera;
	}

	public org.andengine.b.a.b_2 getCamera() {
		return this.mCamera;
	}
}
