/* Stand-in for AndEngine's IModifier (org.andengine.util.modifier.IModifier). */
package org.andengine.util.modifier;

/**
 * Far fewer methods than AndEngine's IModifier.
 */
public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed; returns the seconds actually used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
