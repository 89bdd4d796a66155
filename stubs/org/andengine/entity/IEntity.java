/* Stand-in for AndEngine's IEntity (org.andengine.entity.IEntity): the public face of an entity in the tree. */
package org.andengine.entity;

import android.graphics.Matrix;
import android.graphics.RectF;

public interface IEntity extends org.andengine.entity.scene.ITouchArea {
	/** onUpdate: runs onManagedUpdate unless ignore-update is set. */
	void a_(float pSecondsElapsed);

	/** onDraw */
	void a(org.andengine.opengl.util.GLState pGLState, org.andengine.engine.camera.Camera pCamera);

	float H(); // getX (centre)
	float I(); // getY (centre)
	float J(); // getWidth
	float K(); // getWidthScaled
	float L(); // getHeight
	float M(); // getHeightScaled
	float N(); // getRotation
	org.andengine.util.adt.color.Color P(); // getColor
	int Q(); // getChildCount
	boolean R(); // detachSelf
	void S(); // detachChildren
	void T(); // sortChildren (by z-index)
	void U(); // clearUpdateHandlers
	void W(); // clearEntityModifiers
	void ae(); // dispose
	boolean D(); // isVisible

	void c(float pX); // setX
	void d(float pY); // setY
	void b(float pX, float pY); // setPosition
	void e(float pRotation); // setRotation
	void f(float pRotationCenterY); // setRotationCenterY
	void g(float pScaleX); // setScaleX
	void h(float pScaleY); // setScaleY
	void i(float pScale); // setScale
	void j(float pScaleCenterY); // setScaleCenterY
	void k(float pAlpha); // setAlpha
	void h(int pZIndex); // setZIndex
	void b(float pRed, float pGreen, float pBlue); // setColor
	void a(org.andengine.util.adt.color.Color pColor); // setColor
	void d(boolean pVisible); // setVisible
	void e(boolean pCullingEnabled); // setCullingEnabled
	void f(boolean pIgnoreUpdate); // setIgnoreUpdate

	void c(IEntity pEntity); // attachChild
	boolean d(IEntity pEntity); // detachChild
	boolean a(IEntity pOtherEntity); // collidesWith
	boolean a(org.andengine.engine.camera.Camera pCamera); // isCulled
	void a(org.andengine.engine.handler.IUpdateHandler pUpdateHandler); // registerUpdateHandler
	void a(org.andengine.entity.modifier.IEntityModifier pEntityModifier); // registerEntityModifier

	// Stand-in internals (not named by the game).
	IEntity getParent();

	void setParent(IEntity pParent);

	int getZIndex();

	/** Maps this entity's local coordinates (origin bottom-left, y up) to scene coordinates. */
	Matrix getLocalToSceneMatrix();

	/** Axis-aligned bounds in scene coordinates. */
	RectF getSceneBounds();

	float[] getSceneCenterCoordinates();
}
