/* Stand-in for AndEngine's Entity (org.andengine.entity.Entity), anchor-centre branch: x, y is the centre and y grows
 * upwards; children are placed in the parent's local space (origin at its bottom-left corner). Draws onto GLState.canvas. */
package org.andengine.entity;

import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;

public class Entity implements IEntity {
	private float mX, mY, mWidth, mHeight, mRotation, mScaleX = 1, mScaleY = 1;
	private float mRotationCenterY = 0.5f, mScaleCenterY = 0.5f;
	private float mRed = 1, mGreen = 1, mBlue = 1, mAlpha = 1;
	private boolean mVisible = true, mCullingEnabled, mIgnoreUpdate;
	private int mZIndex;
	private IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<org.andengine.engine.handler.IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final ArrayList<org.andengine.entity.modifier.IEntityModifier> mEntityModifiers = new ArrayList<>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		this(pX, pY, 0, 0);
	}

	protected Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	protected void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float H() { return this.mX; }
	public float I() { return this.mY; }
	public float J() { return this.mWidth; }
	public float K() { return this.mWidth * this.mScaleX; }
	public float L() { return this.mHeight; }
	public float M() { return this.mHeight * this.mScaleY; }
	public float N() { return this.mRotation; }
	/**
	 * Returns a new Color on each call, so editing it leaves this entity unchanged; AndEngine's
	 * Entity hands out its own Color object.
	 */
	public org.andengine.util.adt.color.Color P() { return new org.andengine.util.adt.color.Color(this.mRed, this.mGreen, this.mBlue, this.mAlpha); }
	public int Q() { return this.mChildren.size(); }
	public boolean D() { return this.mVisible; }
	public int getZIndex() { return this.mZIndex; }
	public IEntity getParent() { return this.mParent; }
	public void setParent(final IEntity pParent) { this.mParent = pParent; }

	public void c(final float pX) { this.mX = pX; }
	public void d(final float pY) { this.mY = pY; }
	public void b(final float pX, final float pY) { this.mX = pX; this.mY = pY; }
	public void e(final float pRotation) { this.mRotation = pRotation; }
	public void f(final float pRotationCenterY) { this.mRotationCenterY = pRotationCenterY; }
	public void g(final float pScaleX) { this.mScaleX = pScaleX; }
	public void h(final float pScaleY) { this.mScaleY = pScaleY; }
	public void i(final float pScale) { this.mScaleX = pScale; this.mScaleY = pScale; }
	public void j(final float pScaleCenterY) { this.mScaleCenterY = pScaleCenterY; }
	public void k(final float pAlpha) { this.mAlpha = pAlpha; }
	public void h(final int pZIndex) { this.mZIndex = pZIndex; }
	public void b(final float pRed, final float pGreen, final float pBlue) { this.mRed = pRed; this.mGreen = pGreen; this.mBlue = pBlue; }
	public void a(final org.andengine.util.adt.color.Color pColor) { b(pColor.red, pColor.green, pColor.blue); this.mAlpha = pColor.alpha; }
	public void d(final boolean pVisible) { this.mVisible = pVisible; }
	public void e(final boolean pCullingEnabled) { this.mCullingEnabled = pCullingEnabled; }
	public void f(final boolean pIgnoreUpdate) { this.mIgnoreUpdate = pIgnoreUpdate; }

	/**
	 * In this stub the child's onAttached is not called; AndEngine's Entity calls it after setting
	 * the parent.
	 */
	public void c(final IEntity pEntity) {
		if (pEntity.getParent() != null) {
			throw new IllegalStateException("pEntity already has a parent!");
		}
		this.mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	/**
	 * A detached child gets no onDetached call here, and S() skips it too; AndEngine's Entity
	 * makes that call for each detached child.
	 */
	public boolean d(final IEntity pEntity) {
		if (!this.mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean R() {
		return this.mParent != null && this.mParent.d(this);
	}

	public void S() {
		for (final IEntity child : this.mChildren) {
			child.setParent(null);
		}
		this.mChildren.clear();
	}

	public void T() {
		Collections.sort(this.mChildren, (pA, pB) -> Integer.compare(pA.getZIndex(), pB.getZIndex()));
	}

	public void ae() {
		// Nothing to free: there are no GL buffers here.
	}

	public void a(final org.andengine.engine.handler.IUpdateHandler pUpdateHandler) { this.mUpdateHandlers.add(pUpdateHandler); }
	public void U() { this.mUpdateHandlers.clear(); }
	public void a(final org.andengine.entity.modifier.IEntityModifier pEntityModifier) { this.mEntityModifiers.add(pEntityModifier); }
	public void W() { this.mEntityModifiers.clear(); }

	// ---- update ----

	public void a_(final float pSecondsElapsed) {
		if (!this.mIgnoreUpdate) {
			a(pSecondsElapsed);
		}
	}

	/** onManagedUpdate: entity modifiers, update handlers, then the children (AndEngine's order). */
	protected void a(final float pSecondsElapsed) {
		for (int i = this.mEntityModifiers.size() - 1; i >= 0; i--) {
			if (i < this.mEntityModifiers.size()) {
				final org.andengine.entity.modifier.IEntityModifier modifier = this.mEntityModifiers.get(i);
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					this.mEntityModifiers.remove(modifier);
				}
			}
		}
		for (int i = this.mUpdateHandlers.size() - 1; i >= 0; i--) {
			if (i < this.mUpdateHandlers.size()) {
				this.mUpdateHandlers.get(i).a_(pSecondsElapsed);
			}
		}
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).a_(pSecondsElapsed);
		}
	}

	// ---- geometry ----

	private Matrix getLocalToParentMatrix() {
		final Matrix matrix = new Matrix();
		matrix.setTranslate(this.mX - this.mWidth * 0.5f, this.mY - this.mHeight * 0.5f);
		// Rotation and scale centres use an x fixed at half the width; only their y can be set
		// here, through f and j, while AndEngine's Entity also lets the x centres be set.
		matrix.preRotate(-this.mRotation, this.mWidth * 0.5f, this.mHeight * this.mRotationCenterY);
		matrix.preScale(this.mScaleX, this.mScaleY, this.mWidth * 0.5f, this.mHeight * this.mScaleCenterY);
		return matrix;
	}

	public Matrix getLocalToSceneMatrix() {
		final Matrix matrix = getLocalToParentMatrix();
		if (this.mParent != null) {
			matrix.postConcat(this.mParent.getLocalToSceneMatrix());
		}
		return matrix;
	}

	public RectF getSceneBounds() {
		final RectF bounds = new RectF(0, 0, this.mWidth, this.mHeight);
		getLocalToSceneMatrix().mapRect(bounds);
		return bounds;
	}

	public float[] getSceneCenterCoordinates() {
		final float[] point = { this.mWidth * 0.5f, this.mHeight * 0.5f };
		getLocalToSceneMatrix().mapPoints(point);
		return point;
	}

	public float[] convertSceneToLocalCoordinates(final float pSceneX, final float pSceneY) {
		final Matrix inverse = new Matrix();
		getLocalToSceneMatrix().invert(inverse);
		final float[] point = { pSceneX, pSceneY };
		inverse.mapPoints(point);
		return point;
	}

	public boolean contains(final float pSceneX, final float pSceneY) {
		final float[] local = convertSceneToLocalCoordinates(pSceneX, pSceneY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	public boolean a(final IEntity pOtherEntity) {
		return RectF.intersects(getSceneBounds(), pOtherEntity.getSceneBounds());
	}

	public boolean a(final org.andengine.engine.camera.Camera pCamera) {
		return !RectF.intersects(getSceneBounds(), new RectF(pCamera.getXMin(), pCamera.getYMin(), pCamera.getXMax(), pCamera.getYMax()));
	}

	/** onAreaTouched: a plain entity does not handle touches. */
	public boolean a(final org.andengine.input.touch.TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}

	// ---- drawing ----

	public void a(final org.andengine.opengl.util.GLState pGLState, final org.andengine.engine.camera.Camera pCamera) {
		if (this.mVisible && !(this.mCullingEnabled && a(pCamera))) {
			a_(pGLState, pCamera);
		}
	}

	/** onManagedDraw: transform, preDraw, draw self, then the children in list order (see T()). */
	protected void a_(final org.andengine.opengl.util.GLState pGLState, final org.andengine.engine.camera.Camera pCamera) {
		final Canvas canvas = pGLState.canvas;
		final int saveCount = canvas.save();
		canvas.concat(getLocalToParentMatrix());
		b(pGLState, pCamera);
		drawSelf(canvas);
		for (int i = 0; i < this.mChildren.size(); i++) {
			this.mChildren.get(i).a(pGLState, pCamera);
		}
		canvas.restoreToCount(saveCount);
	}

	/** preDraw */
	protected void b(final org.andengine.opengl.util.GLState pGLState, final org.andengine.engine.camera.Camera pCamera) {
	}

	/** Draws this entity in its local space: origin bottom-left, size J() x L(), y up. */
	protected void drawSelf(final Canvas pCanvas) {
	}

	/** This entity's colour and alpha as an Android colour. */
	protected int argb() {
		return android.graphics.Color.argb(Math.round(this.mAlpha * 255), Math.round(this.mRed * 255), Math.round(this.mGreen * 255), Math.round(this.mBlue * 255));
	}

	/** A copy of pBase (or a new bitmap paint) tinted by this entity's colour and faded by its alpha. */
	protected Paint paint(final Paint pBase) {
		final Paint paint = pBase == null ? new Paint(Paint.FILTER_BITMAP_FLAG) : new Paint(pBase);
		paint.setAlpha(Math.round(paint.getAlpha() * this.mAlpha));
		if (this.mRed != 1 || this.mGreen != 1 || this.mBlue != 1) {
			paint.setColorFilter(new LightingColorFilter(argb() | 0xFF000000, 0));
		}
		return paint;
	}
}
