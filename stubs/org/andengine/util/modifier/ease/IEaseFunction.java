/* Stand-in for AndEngine's IEaseFunction (org.andengine.util.modifier.ease.IEaseFunction). */
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** The eased fraction (0..1, may overshoot) of the way from start to end. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
