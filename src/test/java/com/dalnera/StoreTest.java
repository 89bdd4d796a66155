package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.level.StoreScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Store (opened from level select): a coin item is bought when the coins suffice and refused when not, the video
 * item pays nothing, a real-money item stays unbought when billing answers unpaid, the like item pays 500 coins
 * once, and close returns.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	@Test
	public void buyRefuseVideoBillingLikeClose() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final SharedPreferences coins = game.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		final SharedPreferences bought = game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		// 250 coins: the strawberry (200) leaves 50, which is too few for the lollipop (300).
		coins.edit().putInt("coinsCollectedGP", 250).commit();
		game.run("wait 3");
		game.run("tap 600 130");
		game.run("wait 1");
		// From level select, this tap opens the store as a child scene.
		game.run("tap 1080 120");
		assertTrue(game.engine.getScene().getChildScene() instanceof StoreScene);

		// Buy buttons at y 250, one item every 260 px from x 150: remove ads, video, strawberry (200), lollipop (300).
		game.run("tap 670 250");
		assertEquals("Purchase successful", ShadowToast.getTextOfLatestToast());
		assertEquals(50, coins.getInt("coinsCollectedGP", -1));
		assertTrue(bought.getBoolean("mushroom", false));

		game.run("tap 930 250");
		assertEquals("Not enough coins", ShadowToast.getTextOfLatestToast());
		assertFalse(bought.contains("flower"));

		// Video, then remove ads: the ad and billing stubs never pay, so the coins and purchases
		// stay as they were.
		game.run("tap 410 250");
		game.run("tap 150 250");
		assertEquals(50, coins.getInt("coinsCollectedGP", -1));
		assertFalse(bought.getBoolean("remove_ads", false));

		// Scroll 700 px left: the like item (x 1710) comes to x 1010.
		game.run("down 800 500");
		game.run("move 700 500");
		game.run("move 100 500");
		game.run("up 100 500");
		game.run("tap 1010 250");
		// The second tap must not pay again: 50 + 500 = 550.
		game.run("tap 1010 250");
		assertEquals(550, coins.getInt("coinsCollectedGP", -1));

		game.run("tap 600 85");
		assertNull(game.engine.getScene().getChildScene());
	}
}
