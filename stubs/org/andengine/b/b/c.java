/* Stand-in for AndEngine's IUpdateHandler (org.andengine.engine.handler.IUpdateHandler). */
package org.andengine.b.b;

public interface c {
	/** onUpdate */
	void a_(float pSecondsElapsed);

	/** reset */
	void j_();
}
