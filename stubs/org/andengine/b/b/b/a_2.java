/* Stand-in for AndEngine's ITimerCallback (org.andengine.engine.handler.timer.ITimerCallback). */
package org.andengine.b.b.b;

public interface a_2 {
	/** onTimePassed */
	void a(b_2 pTimerHandler);
}
