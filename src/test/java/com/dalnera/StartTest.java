package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.level.MainMenuScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.PrintStream;
import java.io.ByteArrayOutputStream;

/** The app starts, shows the splash and reaches the main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsSplashThenMainMenu() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		assertEquals("com.dalnera.level.SplashScene", game.engine.getScene().getClass().getName());
		game.run("wait 3");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		assertEquals("Cookies", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		final SharedPreferences sound = game.activity.getSharedPreferences("sound", Context.MODE_PRIVATE);
		assertEquals(0.2f, sound.getFloat("sound_music", -1), 0);
		assertEquals(1f, sound.getFloat("sound_effects", -1), 0);
		assertTrue(ResourceManager.getInstance().menuMusic.j());
	}

	private static org.robolectric.shadows.ShadowAlertDialog shadowOf(android.app.AlertDialog dialog) {
		return org.robolectric.Shadows.shadowOf(dialog);
	}
}
