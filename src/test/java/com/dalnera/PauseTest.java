/*
 * Seeds the "levels" preferences so worlds 1 and 2 count as cleared and unlocked, then taps
 * through level select into level 21. It pauses twice. The HUD button's pause resumes through the
 * countdown scene, and the d-pad must still move the player afterwards. The back key's pause
 * starts the achievements intent and then restarts the level. A third pause from the restarted
 * level leads to level select, whose first button must open level 21 again.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.MotionEvent;

import com.dalnera.level.LevelScene;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Pause during level 21 (HUD button, back key): resume through the countdown, achievements, restart, select level. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
	@Test
	public void pauseMenuResumesRestartsAndReturnsToTheLevelsWorld() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		// Worlds 1 and 2 cleared: level select opens on world 3.
		game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit()
				.putString("points0", "100,1;".repeat(20)).putString("points1", "100,1;".repeat(20))
				.putBoolean("world_unlocked1", true).putBoolean("world_unlocked2", true).commit();
		for (String line : new String[] { "wait 3", "tap 600 130", "wait 1", "tap 80 370", "wait 1", "tap 300 590", "wait 5" })
			game.run(line);
		LevelScene level = (LevelScene) SceneManager.getInstance().getCurrentScene();
		assertEquals(21, level.levelId);
		assertTrue(level.started);

		game.run("tap 1140 640");
		assertEquals("com.dalnera.level.PauseMenuScene", level.getChildScene().getClass().getName());
		game.run("wait 1");
		game.run("tap 400 102"); // resume
		game.run("wait 0.5");
		// Resume does not return straight to play. The shared countdown scene from ResourceManager
		// becomes the child first, and three seconds later no child is left.
		assertSame(ResourceManager.getInstance().countdownScene, level.getChildScene());
		game.run("wait 3");
		assertNull(level.getChildScene());
		final float x = level.player.H();
		game.run("down 210 110");
		game.run("wait 1");
		game.run("up 210 110");
		assertTrue(level.player.H() > x + 50);

		game.run("back");
		assertEquals("com.dalnera.level.PauseMenuScene", level.getChildScene().getClass().getName());
		game.run("wait 1");
		// Raw down and up events leave the started intent queued on the shadow activity, so the
		// next line can still read its action.
		game.touch(MotionEvent.ACTION_DOWN, 480, 602); // achievements (GameDriver.run would print and take the intent)
		game.touch(MotionEvent.ACTION_UP, 480, 602);
		assertEquals(Games.ACTION_SHOW_ACHIEVEMENTS, shadowOf(game.activity).getNextStartedActivity().getAction());
		game.run("tap 600 102"); // restart
		game.run("wait 1.5");
		final LevelScene restarted = (LevelScene) SceneManager.getInstance().getCurrentScene();
		assertNotSame(level, restarted);
		assertEquals(21, restarted.levelId);

		game.run("wait 4");
		game.run("back");
		game.run("wait 1");
		game.run("tap 800 102"); // select level
		game.run("wait 1");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof LevelSelectScene);
		// Level select must come back on the world of the level just left, so its first button
		// opens 21 rather than 1.
		game.run("tap 300 590"); // the first level of the world shown
		game.run("wait 1.5");
		assertEquals(21, ((LevelScene) SceneManager.getInstance().getCurrentScene()).levelId);
	}
}
