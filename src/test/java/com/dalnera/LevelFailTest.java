package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalnera.level.LevelScene;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Level 1: the first fall restarts the level, the last opens the level-failed menu; its restart and select level. */
@RunWith(RobolectricTestRunner.class)
public class LevelFailTest {
	private GameDriver game;

	@Test
	public void lastLifeLostOpensFailMenuWithRestartAndSelectLevel() throws Exception {
		game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final LevelScene first = game.playLevel1();
		// Level 1 starts with 2 lives, so the first fall restarts the level and the second is the
		// last.
		assertEquals(2, first.player.getLives());
		// The old level's entities update to the end of the frame of the restart: its bodies are destroyed after it.
		final boolean[] bodiesGone = { false };
		first.c(new org.andengine.entity.Entity() {
			@Override
			protected void a(final float pSecondsElapsed) {
				bodiesGone[0] |= !first.physicsWorld.e().hasNext();
			}
		});
		game.run("wait 2");
		LevelScene level = fall();
		// The probe never saw an empty physics world, so the first level's bodies outlived its
		// last update.
		assertFalse(bodiesGone[0]);
		assertNotSame(first, level);
		assertSame(level, game.engine.getScene());
		assertTrue(level.started);
		assertNull(level.getChildScene()); // a life left: the level starts again
		assertEquals(1, level.player.getLives());
		level = fall();
		assertTrue(level.player.dead);
		// The counter in ResourceManager, not only the player's, has reached 0.
		assertEquals(0, ResourceManager.getInstance().lives);
		assertEquals("com.dalnera.level.MenuScene", level.getChildScene().getClass().getName());

		game.run("wait 1");
		// Taps are screen pixels with y down.
		game.run("tap 480 102"); // restart
		game.run("wait 5");
		final LevelScene restarted = (LevelScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(level, restarted);
		assertEquals(1, restarted.levelId);
		// Restarting from the failed menu gives the full 2 lives again.
		assertEquals(2, restarted.player.getLives());
		assertTrue(restarted.started);

		// Two more falls use up both lives, so the failed menu is up for the select-level tap.
		fall();
		level = fall();
		game.run("wait 1");
		game.run("tap 720 102"); // select level
		game.run("wait 1");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof LevelSelectScene);
	}

	/** Drops the player below the level, lets the death play out and returns the level then on screen. */
	private LevelScene fall() throws Exception {
		final LevelScene level = (LevelScene) SceneManager.getInstance().getCurrentScene();
		// The first coordinate is the player's own H() value; the second is -100 px, below the
		// level, divided by 32 like every body position.
		level.player.getBody().setTransform(level.player.H() / 32f, -100 / 32f, 0);
		// The 3 and 5 second waits give the death and the scene change after it time to finish
		// before the current scene is read.
		game.run("wait 3");
		game.run("wait 5");
		return (LevelScene) SceneManager.getInstance().getCurrentScene();
	}
}
