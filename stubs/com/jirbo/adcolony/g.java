/* Stand-in for AdColony's ad result (obfuscated com.jirbo.adcolony.g): the three failure states StoreScene checks. */
package com.jirbo.adcolony;

public class g {
	private final boolean skipped, canceled, noFill;

	public g(boolean pSkipped, boolean pCanceled, boolean pNoFill) {
		skipped = pSkipped;
		canceled = pCanceled;
		noFill = pNoFill;
	}

	public boolean a() {
		return skipped;
	}

	public boolean b() {
		return canceled;
	}

	public boolean c() {
		return noFill;
	}
}
