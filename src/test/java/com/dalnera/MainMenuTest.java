/*
 * Runs the app past the splash to the main menu and drives it by screen taps only. The sound
 * button must make a SettingsScene the menu's child scene, and OK must hand that slot back to the
 * plain AndEngine menu scene. Play must then make level select both the SceneManager's current
 * scene and the scene the engine draws.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalnera.level.LevelSelectScene;
import com.dalnera.manager.SceneManager;
import com.dalnera.screen.SettingsScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Main menu: the sound button opens the settings (OK closes them), play opens level select. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	@Test
	public void soundOpensSettingsAndPlayOpensLevelSelect() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		game.run("wait 3");
		game.run("tap 880 130");
		assertTrue(game.engine.getScene().getChildScene() instanceof SettingsScene);
		game.run("tap 600 142");
		game.run("wait 0.1");
		// An exact class comparison rather than instanceof, so a child that merely subclasses the
		// AndEngine menu scene fails here.
		assertEquals(org.andengine.entity.scene.menu.MenuScene.class, game.engine.getScene().getChildScene().getClass());
		game.run("tap 600 130");
		game.run("wait 1");
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof LevelSelectScene);
		assertTrue(game.engine.getScene() instanceof LevelSelectScene);
	}
}
