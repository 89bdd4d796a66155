/* Stand-in for AndEngine's Debug (org.andengine.util.debug.Debug). */
package org.andengine.g.d;

public class a_2 {
	/** Debug.e(Throwable) */
	public static void a(final Throwable pThrowable) {
		android.util.Log.e("AndEngine", "", pThrowable);
	}
}
