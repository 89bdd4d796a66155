package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.dalnera.level.LevelScene;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.level.MainMenuScene;
import com.dalnera.level.StoreScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

/**
 * Level select: cleared levels show their stars, a locked level takes no tap, the arrows move between the 4 worlds
 * (one world a slide), the store button opens the store, back returns to the menu and level 1 opens the level, also
 * without menu music.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelSelectTest {
	@Test
	public void worldsLevelsStarsStoreAndBack() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		// Levels 1 (3 stars) and 2 (1 star) cleared, so levels 1 to 3 are open.
		game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit().putString("points0", "900,3;500,1;").commit();
		game.run("wait 3");
		game.run("tap 600 130");
		game.run("wait 1");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof LevelSelectScene);
		// Both fields are private and are read by reflection.
		final Field currentWorld = LevelSelectScene.class.getDeclaredField("currentWorld"), root = LevelSelectScene.class.getDeclaredField("levelRoot");
		currentWorld.setAccessible(true);
		root.setAccessible(true);
		final org.andengine.entity.Entity levelRoot = (org.andengine.entity.Entity) root.get(game.engine.getScene());

		// Screen pixels (y down): button tops at y 70, star strips at y 164 (centre of each strip frame).
		final Bitmap stars = BitmapFactory.decodeStream(game.activity.getAssets().open("gfx/level_select/stars.png"));
		Bitmap frame = game.engine.onDrawFrame();
		// These are the colours of an open and a locked button. They are compared after the world
		// changes.
		final int open = frame.getPixel(300, 70);
		final int locked = frame.getPixel(750, 70);
		// Level 1 must show the strip pixel at y 100 and level 2 the one at y 20.
		assertNear(stars.getPixel(60, 100), frame.getPixel(300, 164));
		assertNear(stars.getPixel(60, 20), frame.getPixel(450, 164));
		// Level 3 is open but not cleared, so it has no stars: y 164 shows the same colour as the
		// button's top.
		assertNear(frame.getPixel(600, 70), frame.getPixel(600, 164));

		// A tap on a locked level must leave level select on screen with no child scene.
		game.run("tap 750 590");
		game.run("wait 1");
		assertTrue(game.engine.getScene() instanceof LevelSelectScene);
		assertNull(game.engine.getScene().getChildScene());

		// Three steps right reach world 4 (locked), a fourth does nothing, three steps left come back to world 1.
		for (int i = 0; i < 4; i++) {
			game.run("tap 1120 370");
			game.run("wait 1");
		}
		// The first button of world 4 is drawn in the locked colour.
		assertNear(locked, game.engine.onDrawFrame().getPixel(300, 70));
		for (int i = 0; i < 3; i++) {
			game.run("tap 80 370");
			game.run("wait 1");
		}
		assertNear(open, game.engine.onDrawFrame().getPixel(300, 70));
		// a second tap while the slide runs is not taken: the view and the world counter stay one world on
		game.run("tap 1120 370");
		game.run("tap 1120 370");
		game.run("wait 1");
		// One slide is -1200 on levelRoot's H(). A second accepted tap would give -2400.
		assertEquals(-1200, levelRoot.H(), 0);
		// The counter starts at 0, so world 2 reads 1.
		assertEquals(1, currentWorld.getInt(game.engine.getScene()));
		// This goes back to world 1 before the store and back buttons are tested.
		game.run("tap 80 370");
		game.run("wait 1");

		game.run("tap 1080 120");
		assertTrue(game.engine.getScene().getChildScene() instanceof StoreScene);
		game.run("tap 600 85");
		assertNull(game.engine.getScene().getChildScene());

		game.run("tap 120 120");
		game.run("wait 1");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);

		// A missing menu music must not keep level 1 from opening.
		ResourceManager.getInstance().menuMusic = null; // not loaded
		game.run("tap 600 130");
		game.run("wait 1");
		game.run("tap 300 590");
		game.run("wait 1");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof LevelScene);
	}

	private static void assertNear(final int expected, final int actual) {
		// The sum of the red, green and blue differences must stay within 24. Alpha is not
		// compared.
		final int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
				+ Math.abs(Color.blue(expected) - Color.blue(actual));
		assertTrue(String.format("colour %08x, expected %08x", actual, expected), d <= 24);
	}
}
