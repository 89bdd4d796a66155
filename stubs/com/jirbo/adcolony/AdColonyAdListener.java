/* Stand-in for AdColony's ad listener (com.jirbo.adcolony.AdColonyAdListener). */
package com.jirbo.adcolony;

public interface AdColonyAdListener {
	/** The attempt to play the ad finished. */
	void onAdColonyAdAttemptFinished(AdColonyAd ad);

	/** The ad started. */
	void onAdColonyAdStarted(AdColonyAd ad);
}
