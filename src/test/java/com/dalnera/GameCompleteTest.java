/*
 * Sets the saved progress so level 80 opens and worlds 1 to 3 count as finished, plays into it,
 * and kills its boss with BossTest's shared stomp helper. It then checks the achievements, the
 * saved progress and the game-complete window, and taps back into level 80. Everything runs on one
 * GameDriver, so each step sees the state the previous one left.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.byq.superMaxAdventureWorld.R;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.SceneManager;
import com.dalnera.screen.LevelCompleteScene;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Level 80, the eighth boss: its defeat unlocks its achievement and opens the game-complete window, which records the level; select level goes back to world 4. */
@RunWith(RobolectricTestRunner.class)
public class GameCompleteTest {
	@Test
	public void eighthBossDefeatedShowsGameComplete() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		// points3 starts with 19 entries, so finding 20 after the win shows that the defeat added
		// level 80's entry.
		game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).edit()
				.putString("points0", "100,1;".repeat(20)).putString("points1", "100,1;".repeat(20))
				.putString("points2", "100,1;".repeat(20)).putString("points3", "100,1;".repeat(19))
				.putBoolean("world_unlocked1", true).putBoolean("world_unlocked2", true).putBoolean("world_unlocked3", true).commit();
		// These are the same menu taps as BossTest, except the level-select tap at 900 140, which
		// opens level 80 here.
		for (String line : new String[] { "wait 3", "tap 600 130", "wait 1", "tap 900 140", "wait 5" })
			game.run(line);
		final LevelScene level = (LevelScene) SceneManager.getInstance().getCurrentScene();
		assertEquals(80, level.levelId);
		BossTest.stompToDeath(game, level);
		// Six seconds of game time pass before the checks, so the win's effects are in place when
		// they run.
		game.run("wait 6");

		assertTrue(Games.Achievements.unlocked.contains(game.activity.getString(R.string.achievement_game_finished)));
		assertTrue(Games.Achievements.unlocked.contains(game.activity.getString(R.string.achievement_8th_boss_killed)));
		// split drops the trailing empty string, so "100,1;" repeated 20 times gives a length of
		// 20.
		assertEquals(20, game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getString("points3", "").split(";").length);
		assertNotNull(BossTest.child(level, LevelCompleteScene.class)); // the game-complete window
		for (String line : new String[] { "tap 600 102", "wait 1", "tap 900 140", "wait 1.5" })
			game.run(line); // select level, then level 80 again on world 4
		assertEquals(80, ((LevelScene) SceneManager.getInstance().getCurrentScene()).levelId);
	}
}
