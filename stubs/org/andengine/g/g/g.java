/* Stand-in for AndEngine's IModifier (org.andengine.util.modifier.IModifier). */
package org.andengine.g.g;

public interface g<T> {
	/** Advances by up to pSecondsElapsed; returns the seconds actually used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
