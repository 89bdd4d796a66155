/* Stand-in for AdColony's video ad (obfuscated com.jirbo.adcolony.p, as StoreScene calls it). No ad is ever shown
 * here: l() (show) reports to the listener that the ad could not be played. */
package com.jirbo.adcolony;

public class p {
	private i listener;

	/** Sets the ad listener. */
	public p a(i pListener) {
		listener = pListener;
		return this;
	}

	/** Show: there is no ad to play, so the attempt finishes at once as "not filled". */
	public void l() {
		if (listener != null) {
			listener.a(new g(false, false, true));
		}
	}
}
