/* Stand-in for AndEngine's HUD (org.andengine.engine.camera.hud.HUD): a scene drawn over the camera's scene in screen
 * coordinates (0..width, 0..height, y up) that gets touches first; no background. */
package org.andengine.engine.camera.hud;

public class HUD extends org.andengine.entity.scene.Scene {
	public HUD() {
		this.a(false);
	}
}
