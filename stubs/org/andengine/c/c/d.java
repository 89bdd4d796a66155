/* Stand-in for AndEngine's ITouchArea (org.andengine.entity.scene.ITouchArea). */
package org.andengine.c.c;

public interface d {
	/** onAreaTouched; the event carries scene coordinates, pTouchAreaLocalX/Y are local ones. */
	boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	boolean contains(float pSceneX, float pSceneY);

	float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY);
}
