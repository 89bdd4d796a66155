/*
 * Seeds 40 coins and checks that level 2 cannot be opened yet. It then plays level 1 with one shot
 * and moves the player beside the flag to end it. The results must write level 1's record, submit
 * the score, the coins and one hidden block to the leaderboards, report coin steps and show the
 * rate dialog. Next level must open level 2, and level select reached from level 2's pause menu
 * must now open level 2 as well.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.byq.superMaxAdventureWorld.R;
import com.dalnera.level.LevelScene;
import com.dalnera.level.LevelSelectScene;
import com.dalnera.manager.SceneManager;
import com.google.android.gms.games.Games;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** Level 1's end: the results save the record and submit the totals; next level opens level 2, which level select then unlocks; the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class ResultsTest {
	@Test
	public void levelEndShowsResultsSavesRecordAndUnlocksNextLevel() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		game.activity.getSharedPreferences("play_games", Context.MODE_PRIVATE).edit().putInt("coinsCollectedGP", 40).commit();
		for (String line : new String[] { "wait 3", "tap 600 130", "wait 1", "tap 450 590", "wait 1" })
			game.run(line);
		// Level select still being current shows the tap on the second button was refused.
		assertTrue(SceneManager.getInstance().getCurrentScene() instanceof LevelSelectScene); // level 2 is locked
		for (String line : new String[] { "tap 300 590", "wait 5", "tap 960 110" }) // shoot once
			game.run(line);
		final LevelScene level = (LevelScene) SceneManager.getInstance().getCurrentScene();
		level.player.getBody().setTransform(5850 / 32f, 150 / 32f, 0);
		for (String line : new String[] { "wait 1", "down 210 110", "wait 1", "up 210 110", "wait 8" })
			game.run(line);

		assertTrue(level.score > 0);
		// The whole string must equal a single record, the score followed by 1, so level 1's entry
		// is the only one saved.
		assertEquals(level.score + ",1;", game.activity.getSharedPreferences("levels", Context.MODE_PRIVATE).getString("points0", ""));
		assertEquals(Long.valueOf(level.score), Games.Leaderboards.scores.get(game.activity.getString(R.string.leaderboard_total_score)));
		assertEquals(Long.valueOf(level.coins), Games.Leaderboards.scores.get(game.activity.getString(R.string.leaderboard_collected_coins)));
		assertEquals(Long.valueOf(1), Games.Leaderboards.scores.get(game.activity.getString(R.string.leaderboard_hidden_blocks_found)));
		assertEquals(Integer.valueOf(level.coins), Games.Achievements.steps.get(game.activity.getString(R.string.achievement_100_coins_collected)));
		assertEquals(game.activity.getString(R.string.rate), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

		game.run("tap 800 102"); // next level
		game.run("wait 5");
		assertEquals(2, ((LevelScene) SceneManager.getInstance().getCurrentScene()).levelId);
		// Back opens level 2's pause menu and select level leads to level select. The second
		// button there must now open level 2, which it refused at the start.
		for (String line : new String[] { "back", "wait 1", "tap 800 102", "wait 1", "tap 450 590", "wait 1.5" })
			game.run(line);
		assertEquals(2, ((LevelScene) SceneManager.getInstance().getCurrentScene()).levelId);
	}
}
