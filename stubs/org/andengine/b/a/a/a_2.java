/* Stand-in for AndEngine's HUD (org.andengine.engine.camera.hud.HUD): a scene drawn over the camera's scene in screen
 * coordinates (0..width, 0..height, y up) that gets touches first; no background. */
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e {
	public a_2() {
		this.a(false);
	}
}
