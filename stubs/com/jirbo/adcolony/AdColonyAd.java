/* Stand-in for AdColony's ad result (com.jirbo.adcolony.AdColonyAd): the three failure states StoreScene checks. */
package com.jirbo.adcolony;

public class AdColonyAd {
	private final boolean skipped, canceled, noFill;

	public AdColonyAd(boolean pSkipped, boolean pCanceled, boolean pNoFill) {
		skipped = pSkipped;
		canceled = pCanceled;
		noFill = pNoFill;
	}

	public boolean skipped() {
		return skipped;
	}

	public boolean canceled() {
		return canceled;
	}

	public boolean noFill() {
		return noFill;
	}
}
