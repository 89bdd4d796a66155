/* Stand-in for AdColony's video ad (com.jirbo.adcolony.AdColonyVideoAd). No ad is ever shown
 * here: show() reports to the listener that the ad could not be played. */
package com.jirbo.adcolony;

public class AdColonyVideoAd {
	private AdColonyAdListener listener;

	/** Sets the ad listener. */
	public AdColonyVideoAd withListener(AdColonyAdListener pListener) {
		listener = pListener;
		return this;
	}

	/** Show: there is no ad to play, so the attempt finishes at once as "not filled". */
	public void show() {
		if (listener != null) {
			listener.onAdColonyAdAttemptFinished(new AdColonyAd(false, false, true));
		}
	}
}
