package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Body;
import com.dalnera.boss.AbstractEnemy;
import com.dalnera.level.LevelScene;
import com.dalnera.screen.SaveSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Iterator;

/** The shot button fires a bullet that kills an enemy and scores. */
@RunWith(RobolectricTestRunner.class)
public class ShootTest {
	@Test
	public void shotKillsEnemyAndScores() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final LevelScene level = game.playLevel1();
		// stand 200 px left of the walker coming this way, facing it
		final AbstractEnemy walker = enemy(level, "ArmedWalker");
		level.player.getBody().setTransform((walker.H() - 200) / 32f, 140 / 32f, 0);
		game.run("wait 0.2");
		final int ammo = level.ammo;
		game.run("tap 960 110"); // shot
		game.run("wait 0.5");
		assertTrue(walker.isDead());
		assertEquals(1, level.enemiesKilled);
		assertEquals(ammo - 1, level.ammo);
		assertTrue(!level.player.dead);
	}

	private static AbstractEnemy enemy(LevelScene level, String name) {
		for (Iterator<Body> i = level.physicsWorld.e(); i.hasNext();) {
			final Object data = i.next().getUserData();
			if (data instanceof SaveSlot && ((SaveSlot) data).getData().getClass().getSimpleName().equals(name))
				return ((SaveSlot) data).getData();
		}
		throw new AssertionError(name);
	}
}
