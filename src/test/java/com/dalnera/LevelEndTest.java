package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalnera.level.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Reaching the level's end (the flag) completes the level and opens the results. */
@RunWith(RobolectricTestRunner.class)
public class LevelEndTest {
	@Test
	public void reachingTheFlagOpensResults() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final LevelScene level = game.playLevel1();
		// just before the flag at x 5920
		level.player.getBody().setTransform(5880 / 32f, 140 / 32f, 0);
		game.run("wait 0.5");
		// Holding right for a second carries the player from 5880 onto the flag.
		game.run("down 210 110");
		game.run("wait 1");
		game.run("up 210 110");
		assertTrue(level.levelCompleted);
		assertTrue(!level.player.dead);
		// Eight seconds let the completion run its course before the results window and the record
		// are read.
		game.run("wait 8");
		// the results are on the level, the score (time bonus) saved for level 1
		assertSame(level, level.levelCompleteWindow.getParent());
		assertTrue(level.score > 0);
		final String points = game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getString("points0", "");
		// The stored record begins with the score and a comma, as in "900,3;".
		assertTrue(points, points.startsWith(level.score + ","));
	}
}
