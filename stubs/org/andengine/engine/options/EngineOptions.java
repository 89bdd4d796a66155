/* Stand-in for AndEngine's EngineOptions (org.andengine.engine.options.EngineOptions): carries the camera. */
package org.andengine.engine.options;

public class EngineOptions {
	private final org.andengine.engine.camera.Camera mCamera;

	public EngineOptions(final org.andengine.engine.camera.Camera pCamera) {
		this.mCamera = pCamera;
	}

	public org.andengine.engine.camera.Camera getCamera() {
		return this.mCamera;
	}
}
