package com.dalnera;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Settings: dragging the music and effects knobs sets the managers' volumes and saves them on release. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void slidersSetAndSaveVolumes() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		game.run("wait 3");
		game.run("tap 880 130");
		// The track runs from x 400 to 800 on screen; the knob lands 10 px left of the finger.
		// Music knob at 0.2: drag it to 0.25.
		game.run("down 480 387");
		game.run("move 510 387");
		game.run("up 510 387");
		// Effects knob at 1: drag it to 0.5.
		game.run("down 800 552");
		game.run("move 610 552");
		game.run("up 610 552");
		final SharedPreferences sound = game.activity.getSharedPreferences("sound", Context.MODE_PRIVATE);
		// The saved value and the live master volume must agree for both sounds.
		assertEquals(0.25f, sound.getFloat("sound_music", -1), 0.001f);
		assertEquals(0.25f, game.engine.k().getMasterVolume(), 0.001f);
		assertEquals(0.5f, sound.getFloat("sound_effects", -1), 0.001f);
		assertEquals(0.5f, game.engine.j().getMasterVolume(), 0.001f);
	}
}
