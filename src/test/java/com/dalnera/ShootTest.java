package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dalnera.boss.AbstractEnemy;
import com.dalnera.level.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The shot button fires a bullet that kills an enemy and scores. */
@RunWith(RobolectricTestRunner.class)
public class ShootTest {
	@Test
	public void shotKillsEnemyAndScores() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final LevelScene level = game.playLevel1();
		// stand 200 px left of the walker coming this way, facing it
		final AbstractEnemy walker = GameDriver.enemy(level, "ArmedWalker", e -> true);
		assertNotNull(walker);
		level.player.getBody().setTransform((walker.H() - 200) / 32f, 140 / 32f, 0);
		// The player gets 0.2 s to settle before the ammo count is read.
		game.run("wait 0.2");
		final int ammo = level.ammo;
		game.run("tap 960 110"); // shot
		game.run("wait 0.5");
		assertTrue(walker.isDead());
		assertEquals(1, level.enemiesKilled);
		// One shot costs exactly one round.
		assertEquals(ammo - 1, level.ammo);
		assertTrue(!level.player.dead);
	}
}
