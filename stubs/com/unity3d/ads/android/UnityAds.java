/* Stand-in for Unity Ads (com.unity3d.ads.android.UnityAds): no ad is ever available here, canShow() is false. */
package com.unity3d.ads.android;

public class UnityAds {
	private static String zone;

	public static boolean canShow() {
		return false;
	}

	public static void setZone(String pZone) {
		zone = pZone;
	}

	/** Nothing to show; false as the SDK answers when no ad is ready. */
	public static boolean show() {
		return false;
	}
}
