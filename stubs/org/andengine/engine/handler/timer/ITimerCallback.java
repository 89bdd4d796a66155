/* Stand-in for AndEngine's ITimerCallback (org.andengine.engine.handler.timer.ITimerCallback). */
package org.andengine.engine.handler.timer;

public interface ITimerCallback {
	/** onTimePassed */
	void a(TimerHandler pTimerHandler);
}
