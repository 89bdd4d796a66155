package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.byq.superMaxAdventureWorld.R;
import com.dalnera.boss.Boss;
import com.dalnera.boss.TimedTrigger;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.SceneManager;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

/** Level 10, the first castle: the boss stomped to death unlocks world 2 and its achievements; level 21 then opens. */
@RunWith(RobolectricTestRunner.class)
public class BossTest {
	@Test
	public void firstBossDefeatedUnlocksTheNextWorld() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final SharedPreferences levels = game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		// Nine ';'-separated entries in points0. Winning level 10 must add a tenth, as checked
		// below.
		levels.edit().putString("points0", "100,1;".repeat(9)).commit();
		for (String line : new String[] { "wait 3", "tap 600 130", "wait 1", "tap 900 440", "wait 5" })
			game.run(line);
		final LevelScene level = (LevelScene) SceneManager.getInstance().getCurrentScene();
		// Fails here if the taps above chose another level.
		assertEquals(10, level.levelId);
		stompToDeath(game, level);
		game.run("wait 6");

		assertTrue(levels.getBoolean("world_unlocked1", false));
		// Only the entry count is checked, not the values.
		assertEquals(10, levels.getString("points0", "").split(";").length);
		assertTrue(Games.Achievements.unlocked.contains(game.activity.getString(R.string.achievement_1st_boss_killed)));
		assertTrue(Games.Achievements.unlocked.contains(game.activity.getString(R.string.achievement_world_2_unlocked)));
		for (String line : new String[] { "tap 600 102", "wait 1", "tap 1120 370", "wait 1", "tap 300 590", "wait 1.5" })
			game.run(line); // results: select level; next world; its first level
		// Level ids go by world, so the next world's first level is 21.
		assertEquals(21, ((LevelScene) SceneManager.getInstance().getCurrentScene()).levelId);
	}

	/** Drops the player onto the boss (the real stomp) until it dies; shared by GameCompleteTest. */
	static void stompToDeath(final GameDriver game, final LevelScene level) throws Exception {
		// Pixel coordinates divided by 32 give the body position.
		level.player.getBody().setTransform(2000 / 32f, 150 / 32f, 0); // the boss wakes up
		game.run("wait 1");
		final Boss boss = child(level, Boss.class);
		child(level, TimedTrigger.class).R(); // the fireball leaping at random times out of the pit the boss walks over
		// At most 80 tries of a quarter-second, 20 s of game time. The loop stops early once
		// either the boss or the player is dead.
		for (int i = 0; i < 80 && !boss.isDead() && !level.player.dead; i++) { // a hit boss blinks for a second and takes no hit
			level.player.getBody().setTransform(boss.H() / 32f, (boss.I() + boss.L()) / 32f, 0);
			// Each drop starts from rest, so every try begins the same way.
			level.player.getBody().setLinearVelocity(0, 0);
			game.run("wait 0.25");
		}
		// Fails if the player died first or the 80 tries ran out.
		assertTrue(boss.isDead());
	}

	/** The scene's child of the given type (the engine stand-in keeps the children in mChildren), or null. */
	static <T> T child(final Object scene, final Class<T> type) throws Exception {
		// mChildren is declared on Entity, so the field must be looked up there, not on the
		// scene's own class.
		final Field children = org.andengine.entity.Entity.class.getDeclaredField("mChildren");
		children.setAccessible(true);
		// The first child of that type wins. Later ones are never seen.
		for (Object child : (List<?>) children.get(scene))
			if (type.isInstance(child))
				return type.cast(child);
		return null;
	}
}
