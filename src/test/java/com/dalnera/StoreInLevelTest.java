/*
 * Seeds the stored coinsCollectedGP with 500, starts level 1 and moves the player onto a coin so
 * the level's count passes 500. It then opens the store from the pause menu and buys the 200-coin
 * item. The level's coins and the stored value must both fall by exactly 200, the mushroom flag
 * must be set, and closing must leave the pause menu as the level's child.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalnera.level.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The store opened from the pause menu works on the level's balance and gives it back on close. */
@RunWith(RobolectricTestRunner.class)
public class StoreInLevelTest {
	@Test
	public void storeFromPauseMenuReturnsItsBalanceToTheLevel() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		game.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).edit().putInt("coinsCollectedGP", 500).commit();
		final LevelScene level = game.playLevel1();
		game.run("wait 2");
		level.player.getBody().setTransform(336 / 32f, 176 / 32f, 0); // onto the second coin
		game.run("wait 0.3");
		// Captured after the pickup; later checks are relative to it, so the coin's own value does
		// not matter.
		final int coins = level.coins;
		assertTrue(coins > 500);

		for (String line : new String[] { "tap 1140 640", "wait 1", "tap 720 602", "wait 0.5" })
			game.run(line);
		// The store sits two levels down: it is the child of the level's child scene.
		assertEquals("com.dalnera.level.StoreScene", level.getChildScene().getChildScene().getClass().getName());
		game.run("tap 670 250"); // buy the strawberry: 200 coins
		game.run("tap 600 85"); // close
		assertEquals("com.dalnera.level.PauseMenuScene", level.getChildScene().getClass().getName());
		assertEquals(coins - 200, level.coins);
		assertEquals(coins - 200, game.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).getInt("coinsCollectedGP", 0));
		assertTrue(game.activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).getBoolean("mushroom", false));
	}
}
