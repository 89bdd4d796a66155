/*
 * Plays into a level through GameDriver, moves the player's physics body by hand onto two enemies
 * found by class name, and steps game time after each move. The drop onto the walker must kill it
 * for 100 points. Two later touches of the other enemy must first take the player from form 1 to
 * form 0 with flashing, then kill it.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalnera.boss.AbstractEnemy;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Stomping an enemy kills it; touching one shrinks a large player and kills a small one. */
@RunWith(RobolectricTestRunner.class)
public class StompTest {
	@Test
	public void stompKillsEnemyAndTouchHurtsThenKillsPlayer() throws Exception {
		// Output goes to a buffer that is never read; the waits and taps that follow must end on a
		// LevelScene, which the cast below needs.
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		game.run("wait 3");
		game.run("tap 600 130");
		game.run("wait 1");
		game.run("tap 300 590");
		game.run("wait 2");
		final LevelScene level = (LevelScene) SceneManager.getInstance().getCurrentScene();
		// The predicate accepts any enemy, so each lookup takes whichever enemy of that class it
		// finds; both must exist.
		final AbstractEnemy walker = GameDriver.enemy(level, "ArmedWalker", e -> true), trap = GameDriver.enemy(level, "WalkingEnemyA", e -> true);
		assertNotNull(walker);
		assertNotNull(trap);
		// drop onto the walker
		level.player.getBody().setTransform(walker.H() / 32f, (walker.I() + 100) / 32f, 0);
		// The 0.6 s of game time lets the player fall the 100 units onto the walker before the
		// kill, score and count are checked.
		game.run("wait 0.6");
		assertTrue(walker.isDead());
		assertEquals(100, level.score);
		assertEquals(1, level.enemiesKilled);
		assertTrue(!level.player.dead);
		// a large player touching the trap shrinks and blinks; touching it again small, it dies
		level.player.getBody().setTransform(300 / 32f, 140 / 32f, 0);
		level.player.switchForm(1);
		// Polls in 0.25 s steps, at most 40 times (10 s), until flashing stops, so the touch below
		// meets a player that is not flashing.
		for (int i = 0; i < 40 && level.player.isFlashing(); i++)
			game.waitSeconds(0.25f);
		level.player.getBody().setTransform(trap.H() / 32f, trap.I() / 32f, 0);
		game.run("wait 0.05");
		assertEquals(0, level.player.form);
		assertTrue(level.player.isFlashing());
		assertTrue(!level.player.dead);
		level.player.getBody().setTransform(300 / 32f, 140 / 32f, 0);
		for (int i = 0; i < 40 && level.player.isFlashing(); i++)
			game.waitSeconds(0.25f);
		// The second touch, now in form 0, must kill the player and leave the lives counter at 1.
		level.player.getBody().setTransform(trap.H() / 32f, trap.I() / 32f, 0);
		game.run("wait 0.05");
		assertTrue(level.player.dead);
		assertEquals(1, ResourceManager.getInstance().lives);
	}
}
