/* Stand-in for AndEngine's IUpdateHandler (org.andengine.engine.handler.IUpdateHandler). */
package org.andengine.engine.handler;

public interface IUpdateHandler {
	/** onUpdate */
	void a_(float pSecondsElapsed);

	/** reset */
	void j_();
}
