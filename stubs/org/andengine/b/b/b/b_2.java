/* Stand-in for AndEngine's TimerHandler (org.andengine.engine.handler.timer.TimerHandler): calls its callback once
 * after the given seconds, or every period when auto-reset. */
package org.andengine.b.b.b;

public class b_2 implements org.andengine.b.b.c {
	private float mTimerSeconds;
	private float mTimerSecondsElapsed;
	private boolean mTimerCallbackTriggered;
	private final boolean mAutoReset;
	private final a_2 mTimerCallback;

	public b_2(final float pTimerSeconds, final a_2 pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public b_2(final float pTimerSeconds, final boolean pAutoReset, final a_2 pTimerCallback) {
		this.mTimerSeconds = pTimerSeconds;
		this.mAutoReset = pAutoReset;
		this.mTimerCallback = pTimerCallback;
	}

	/** setTimerSeconds */
	public void b(final float pTimerSeconds) {
		this.mTimerSeconds = pTimerSeconds;
	}

	public void a_(final float pSecondsElapsed) {
		if (this.mAutoReset) {
			this.mTimerSecondsElapsed += pSecondsElapsed;
			while (this.mTimerSecondsElapsed >= this.mTimerSeconds) {
				this.mTimerSecondsElapsed -= this.mTimerSeconds;
				this.mTimerCallback.a(this);
			}
		} else if (!this.mTimerCallbackTriggered) {
			this.mTimerSecondsElapsed += pSecondsElapsed;
			if (this.mTimerSecondsElapsed >= this.mTimerSeconds) {
				this.mTimerCallbackTriggered = true;
				this.mTimerCallback.a(this);
			}
		}
	}

	public void j_() {
		this.mTimerCallbackTriggered = false;
		this.mTimerSecondsElapsed = 0;
	}
}
