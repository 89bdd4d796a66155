/* Stand-in for AndEngine's TouchEvent (org.andengine.input.touch.TouchEvent): an action (MotionEvent.ACTION_*) at x, y
 * (y up). */
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final float pX, final float pY) {
		this.mAction = pAction;
		this.mX = pX;
		this.mY = pY;
	}

	/** getX */
	public float b() {
		return this.mX;
	}

	/** getY */
	public float c() {
		return this.mY;
	}

	/** getAction */
	public int e() {
		return this.mAction;
	}

	/** isActionDown */
	public boolean f() {
		return this.mAction == MotionEvent.ACTION_DOWN;
	}

	/** isActionUp */
	public boolean g() {
		return this.mAction == MotionEvent.ACTION_UP;
	}

	/** isActionMove */
	public boolean h() {
		return this.mAction == MotionEvent.ACTION_MOVE;
	}

	/** isActionCancel */
	public boolean i() {
		return this.mAction == MotionEvent.ACTION_CANCEL;
	}

	/** isActionOutside */
	public boolean j() {
		return this.mAction == MotionEvent.ACTION_OUTSIDE;
	}
}
