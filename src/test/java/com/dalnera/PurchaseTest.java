/*
 * Drives the activity's billing helper directly, with no scene involved. With paid answers on,
 * three SKUs must add 5000 coins to "play_games" and set the world and ads flags in the billing
 * preferences. With paid answers off, two more SKUs must leave both the coin count and the number
 * of billing entries unchanged.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Billing answers: a paid SKU gives what the store sells under it (coins, a world, no ads); an unpaid one nothing. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
	@Test
	public void paidSkusDeliverUnpaidDoesNot() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final SharedPreferences coins = game.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		final SharedPreferences bought = game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		game.activity.billingHelper.setPaid(true);
		// The preferences are read straight after these calls with no wait, so the test relies on
		// the listener having run before launchPurchaseFlow returns.
		for (final String sku : new String[] {"flower", "unlock_world_3", "remove_ads"}) {
			game.activity.billingHelper.launchPurchaseFlow(game.activity, sku, 10001, game.activity.purchaseFinishedListener);
		}
		assertEquals(5000, coins.getInt("coinsCollectedGP", 0));
		assertTrue(bought.getBoolean("world_unlocked2", false));
		assertTrue(bought.getBoolean("remove_ads", false));

		game.activity.billingHelper.setPaid(false);
		game.activity.billingHelper.launchPurchaseFlow(game.activity, "star", 10001, game.activity.purchaseFinishedListener);
		game.activity.billingHelper.launchPurchaseFlow(game.activity, "unlock_world_4", 10001, game.activity.purchaseFinishedListener);
		assertEquals(5000, coins.getInt("coinsCollectedGP", 0));
		// Two entries, and the two are world_unlocked2 and remove_ads as asserted above, so the
		// unpaid world 4 SKU wrote no key at all.
		assertEquals(2, bought.getAll().size());
	}
}
