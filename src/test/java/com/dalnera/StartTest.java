/*
 * Builds the app with GameDriver and checks that the splash scene comes first and the main menu
 * three seconds later. It then closes the cookie dialog through its Close button and checks that
 * "isFirstRun" is stored as false. A newly constructed consent dialog must show nothing new.
 * Finally, the sound preferences must hold 0.2 for music and 1 for effects, and the menu music's
 * j() must return true.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.base.CookieConsentDialog;
import com.dalnera.level.MainMenuScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.PrintStream;
import java.io.ByteArrayOutputStream;

/** The app starts, shows the splash and reaches the main menu; closing the cookie dialog records consent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsSplashThenMainMenu() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		assertEquals("com.dalnera.level.SplashScene", game.engine.getScene().getClass().getName());
		game.run("wait 3");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof MainMenuScene);
		final android.app.AlertDialog cookies = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Cookies", shadowOf(cookies).getTitle());
		game.run("button Close");
		assertFalse(cookies.isShowing());
		assertFalse(game.activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE).getBoolean("isFirstRun", true));
		// Once consent is stored, a second CookieConsentDialog must not put up a new alert: the
		// latest dialog is still the closed one.
		new CookieConsentDialog(game.activity);
		game.run("wait 0.1");
		assertSame(cookies, ShadowAlertDialog.getLatestAlertDialog());
		final SharedPreferences sound = game.activity.getSharedPreferences("sound", Context.MODE_PRIVATE);
		assertEquals(0.2f, sound.getFloat("sound_music", -1), 0);
		assertEquals(1f, sound.getFloat("sound_effects", -1), 0);
		assertTrue(ResourceManager.getInstance().menuMusic.j());
	}

	/**
	 * A local helper that returns the Robolectric shadow of an AlertDialog, through which the
	 * shown title is read.
	 */
	private static org.robolectric.shadows.ShadowAlertDialog shadowOf(android.app.AlertDialog dialog) {
		return org.robolectric.Shadows.shadowOf(dialog);
	}
}
