package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalnera.level.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** A bonus block hit from below gives its coin; a large player breaks a brick. */
@RunWith(RobolectricTestRunner.class)
public class BonusBlockTest {
	@Test
	public void coinBlockPaysAndBigPlayerBreaksBrick() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final LevelScene level = game.playLevel1();
		// Read first, so the check below counts only the coin from this block.
		final int coins = level.coins;
		// a large player (its head reaches above its body, so it meets the block before the body stops)
		level.player.switchForm(1);
		// Switching form starts the flashing. This waits up to 40 quarter-seconds, 10 s of game
		// time, for it to end.
		for (int i = 0; i < 40 && level.player.isFlashing(); i++)
			game.waitSeconds(0.25f);
		// under the coin block (x 512-576), then a jump
		level.player.getBody().setTransform(544 / 32f, 160 / 32f, 0);
		game.run("wait 1");
		game.run("tap 1100 110");
		game.run("wait 1.5");
		assertEquals(coins + 1, level.coins);
		// under the brick at x 448-512
		level.player.getBody().setTransform(480 / 32f, 160 / 32f, 0);
		game.run("wait 1");
		game.run("tap 1100 110");
		game.run("wait 1.5");
		assertEquals(1, level.brokenBricks);
		// The broken brick's tile entry must be emptied.
		assertNull(level.tiles[14][12]);
	}
}
