/* Stand-in for AdColony's ad listener (obfuscated com.jirbo.adcolony.i). */
package com.jirbo.adcolony;

public interface i {
	/** The attempt to play the ad finished. */
	void a(g ad);

	/** The ad started. */
	void b(g ad);
}
