package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalnera.level.LevelScene;
import com.dalnera.level.MenuScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Falling off the level loses a life and restarts it; without lives left the level-failed menu opens. */
@RunWith(RobolectricTestRunner.class)
public class LivesTest {
	@Test
	public void fallingLosesLivesThenLevelFailedMenu() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final LevelScene first = game.playLevel1();
		assertEquals(2, first.player.getLives());
		// over the gap at x 1440-1536
		first.player.getBody().setTransform(1488 / 32f, 200 / 32f, 0);
		game.run("wait 6");
		final LevelScene second = (LevelScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(first, second);
		assertSame(second, game.engine.getScene());
		assertEquals(1, second.player.getLives());
		assertTrue(second.started);
		second.player.getBody().setTransform(1488 / 32f, 200 / 32f, 0);
		game.run("wait 4");
		assertTrue(second.player.dead);
		assertTrue(second.getChildScene() instanceof MenuScene);
		assertEquals(0, ResourceManager.getInstance().lives);
	}
}
