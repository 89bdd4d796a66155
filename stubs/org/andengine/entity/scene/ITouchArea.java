/* Stand-in for AndEngine's ITouchArea (org.andengine.entity.scene.ITouchArea). */
package org.andengine.entity.scene;

public interface ITouchArea {
	/** onAreaTouched; the event carries scene coordinates, pTouchAreaLocalX/Y are local ones. */
	boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);

	boolean contains(float pSceneX, float pSceneY);

	float[] convertSceneToLocalCoordinates(float pSceneX, float pSceneY);
}
