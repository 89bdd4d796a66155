/* Stand-in for Vungle (com.vungle.publisher.VunglePub): no ad is ever played here. */
package com.vungle.publisher;

public class VunglePub {
	private static final VunglePub INSTANCE = new VunglePub();

	public static VunglePub getInstance() {
		return INSTANCE;
	}

	/** No ad is available: nothing is played and no reward follows. */
	public void playAd() {
	}
}
