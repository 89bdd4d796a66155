/* Stand-in for AndEngine's Debug (org.andengine.util.debug.Debug). */
package org.andengine.util.debug;

public class Debug {
	/** Debug.e(Throwable) */
	public static void a(final Throwable pThrowable) {
		android.util.Log.e("AndEngine", "", pThrowable);
	}
}
