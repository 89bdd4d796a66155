/*
 * Loads level 1 through GameDriver and holds the right, then the left d-pad point, checking H()
 * rises by over 50 and then falls by over 20. It then taps jump and steps the engine one frame at
 * a time, tracking the peak of I().
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnera.level.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The d-pad moves the player, the jump button jumps and physics lands it on the ground again. */
@RunWith(RobolectricTestRunner.class)
public class MoveJumpTest {
	@Test
	public void dpadMovesAndJumpLands() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final LevelScene level = game.playLevel1();
		final float x = level.player.H(), y = level.player.I();
		game.run("down 210 110"); // right
		game.run("wait 0.3");
		game.run("up 210 110");
		game.run("wait 0.2");
		final float right = level.player.H();
		assertTrue("moved right", right > x + 50);
		game.run("down 90 110"); // left
		game.run("wait 0.15");
		game.run("up 90 110");
		game.run("wait 0.2");
		assertTrue("moved left", level.player.H() < right - 20);
		game.run("tap 1100 110"); // jump
		float top = y;
		// 120 steps of 1/60 s make two seconds, which the test takes as enough for a full jump.
		// The peak must exceed the start by 100, and the end value must match the start within 1.
		for (int i = 0; i < 120; i++) {
			game.waitSeconds(1 / 60f);
			top = Math.max(top, level.player.I());
		}
		assertTrue("jumped", top > y + 100);
		assertEquals("landed", y, level.player.I(), 1);
		assertTrue(level.player.footContacts > 0);
	}
}
