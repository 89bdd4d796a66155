/*
 * Shows the end-of-level results panel and stores the run's outcome. The constructor builds the
 * backdrop and three star sprites. showResults then does the rest. It writes the level's best
 * score and star count into the "levels" preferences and adds the run to running totals in the
 * "play_games" preferences. It submits those totals when the games client is connected, counts the
 * score up on screen, adds the navigation and games buttons, and may show a rating dialog. The
 * navigation buttons stay inert until a 2.5-second timer started by showResults sets canInteract.
 */
package com.dalnera.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.byq.superMaxAdventureWorld.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;
import com.dalnera.level.LevelScene;

public class LevelCompleteScene2 extends org.andengine.entity.primitive.Rectangle {

	/**
	 * The stars start in different states: star1 gets k(0) at once in showResults, while star2 and
	 * star3 get k(1) and only receive k(0) from the score counter as it passes the two- and
	 * three-star thresholds.
	 */
	private org.andengine.entity.sprite.TiledSprite star1;
	private org.andengine.entity.sprite.TiledSprite star2;
	private org.andengine.entity.sprite.TiledSprite star3;

	/**
	 * Best score read from storage as text; it stays "0" on a first completion, so the counter
	 * compares the run against zero.
	 */
	private String highScore = "0";
	private float centerX;
	/**
	 * Gate for the restart, level-select and next buttons: false from the start of showResults
	 * until its 2.5-second timer fires; the achievements and leaderboards buttons ignore it.
	 */
	private boolean canInteract = false;
	GoogleApiClient googleApiClient;
	private Activity activity;

	public LevelCompleteScene2(org.andengine.opengl.vbo.VertexBufferObjectManager vbo) {
		super(0, 0, ResourceManager.getInstance().cameraWidth,
				ResourceManager.getInstance().cameraWidth, vbo);

		this.a(org.andengine.util.adt.color.Color.i);

		// The client and activity are captured once here, and showResults uses these references
		// for leaderboard and achievement calls.
		googleApiClient = ResourceManager.getInstance().googleClient;
		activity = ResourceManager.getInstance().activity;

		float cameraWidth = ResourceManager.getInstance().cameraWidth;
		float cameraHeight = ResourceManager.getInstance().cameraHeight;
		centerX = cameraWidth / 2;

		org.andengine.entity.primitive.Rectangle backgroundScoreDialog = new org.andengine.entity.primitive.Rectangle(this.J() / 2, this.L() / 2, cameraWidth, cameraHeight,
				vbo);
		backgroundScoreDialog.a(org.andengine.util.adt.color.Color.b);
		backgroundScoreDialog.k(0.5f);
		c(backgroundScoreDialog);

		k(0f);

		createStars(vbo);
	}

	/**
	 * The three stars sit 100 units apart at fixed coordinates that do not depend on centerX,
	 * unlike the buttons.
	 */
	private void createStars(org.andengine.opengl.vbo.VertexBufferObjectManager vbo) {
		star1 = new org.andengine.entity.sprite.TiledSprite(350, 250,
				ResourceManager.getInstance().star, vbo);
		star2 = new org.andengine.entity.sprite.TiledSprite(450, 250,
				ResourceManager.getInstance().star, vbo);
		star3 = new org.andengine.entity.sprite.TiledSprite(550, 250,
				ResourceManager.getInstance().star, vbo);

		c(star1);
		c(star2);
		c(star3);
	}

	/**
	 * Built from showResults rather than the constructor because each handler captures the scene
	 * and the current level. Each button is an anonymous subclass with its own pressed flag, so a
	 * release acts only after a press was seen on that same button.
	 */
	private void createButtons(final ResourceManager res, final LevelScene scene,
			final int currentLevel) {
		org.andengine.opengl.vbo.VertexBufferObjectManager vbo = res.vboManager;

		org.andengine.entity.sprite.ButtonSprite restartLevel = new org.andengine.entity.sprite.ButtonSprite(centerX - 200, -20,
				res.restartButton, vbo) {

			// Set by the first branch and not cleared here, since acting on the release leaves
			// this screen.
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The inherited handler runs before the branch tests, and true is returned for
				// every event whether or not a branch ran.
				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				if (pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (pSceneTouchEvent.g() && pressed
						&& canInteract) {
					res.camera.a(0f, 0f, 1200f, 704f);
					res.camera.a((org.andengine.entity.IEntity) null);
					res.camera.a(600f, 352f);

					// The level scene is reset and isLoading cleared before SceneManager is asked
					// to show the same level number again.
					scene.reset();
					ResourceManager.getInstance().isLoading = false;
					SceneManager.getInstance().showLevel(res.engine,
							currentLevel);
				}

				return true;
			}
		};

		org.andengine.entity.sprite.ButtonSprite menu = new org.andengine.entity.sprite.ButtonSprite(centerX, -20,
				res.selectLevelButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				if (pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (pSceneTouchEvent.g() && pressed
						&& canInteract) {
					res.camera
							.a((org.andengine.engine.camera.hud.HUD) null);
					res.camera.a(0f, 0f, 1200f, 704f);
					res.camera.a((org.andengine.entity.IEntity) null);
					res.camera.a(600f, 240f);

					// The world index groups levels twenty at a time, the same grouping as the
					// score keys: level 20 gives 0, level 21 gives 1.
					ResourceManager.getInstance().selectedWorld = (currentLevel - 1) / 20;
					ResourceManager.getInstance().onResumeResources();
					scene.reset();
					ResourceManager.getInstance().isLoading = false;

					SceneManager.getInstance().showLevelSelect(res.engine);
				}

				return true;
			}
		};

		org.andengine.entity.sprite.ButtonSprite forward = new org.andengine.entity.sprite.ButtonSprite(centerX + 200, -20,
				res.arrowButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				if (pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (pSceneTouchEvent.g() && pressed
						&& canInteract) {
					res.camera.a(0f, 0f, 1200f, 704f);
					res.camera.a((org.andengine.entity.IEntity) null);
					res.camera.a(600f, 352f);

					ResourceManager.getInstance().onResumeResources();
					scene.reset();
					ResourceManager.getInstance().isLoading = false;

					// Goes to currentLevel + 1, the level after the one just finished.
					SceneManager.getInstance().switchScene(res.engine,
							currentLevel + 1);
				}

				return true;
			}
		};

		float achievementsX = centerX - 60;
		float leaderboardsX = centerX + 60;

		// The game services buttons are moved off screen, to x = -1000, when playServicesDisabled is
		// set.
		if (ResourceManager.getInstance().playServicesDisabled) {
			achievementsX = -1000;
			leaderboardsX = -1000;
		}

		org.andengine.entity.sprite.ButtonSprite achievements = new org.andengine.entity.sprite.ButtonSprite(achievementsX, 520,
				res.achievementsButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				if (pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (pSceneTouchEvent.g() && pressed) {
					// Unlike the navigation buttons, these clear pressed on release, so each tap
					// needs a fresh press.
					pressed = false;
					// Achievements
					if (ResourceManager.getInstance().googleClient.isConnected()) {

						ResourceManager.getInstance().activity
								.startActivityForResult(Games.Achievements
										.getAchievementsIntent(googleApiClient),
										1234567);
					} else {

						// When not connected only a connect is started and nothing opens; the
						// player has to tap again once connected.
						ResourceManager.getInstance().googleClient.connect();
					}

				}

				return true;
			}
		};

		org.andengine.entity.sprite.ButtonSprite leaderboards = new org.andengine.entity.sprite.ButtonSprite(leaderboardsX, 520,
				res.leaderboardsButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);

				if (pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (pSceneTouchEvent.g() && pressed) {
					pressed = false;
					if (ResourceManager.getInstance().googleClient.isConnected()) {

						ResourceManager.getInstance().activity
								.startActivityForResult(Games.Leaderboards
										.getAllLeaderboardsIntent(ResourceManager
												.getInstance().googleClient),
										123456);
					} else {

						ResourceManager.getInstance().googleClient.connect();
					}

				}

				return true;
			}
		};

		c(restartLevel);
		c(menu);
		c(forward);
		achievements.i(0.6f);
		leaderboards.i(0.6f);
		c(achievements);
		c(leaderboards);

		// Each button is cast to ITouchArea so the overload taking that type is the one called.
		scene.a((org.andengine.entity.scene.ITouchArea) restartLevel);
		scene.a((org.andengine.entity.scene.ITouchArea) menu);
		scene.a((org.andengine.entity.scene.ITouchArea) forward);
		scene.a((org.andengine.entity.scene.ITouchArea) achievements);
		scene.a((org.andengine.entity.scene.ITouchArea) leaderboards);
	}

	public void showResults(final LevelScene scene, org.andengine.engine.camera.Camera camera, int currentLevel,
			final int score, int maxScore, int coinsCollected,
			int monstersKilled, int enemyBlocksDestroyed,
			int hiddenBlocksFound) {

		// Reset on every call so a second showResults also blocks the navigation buttons for its
		// own 2.5 seconds.
		canInteract = false;

		this.a(new org.andengine.engine.handler.timer.TimerHandler(2.5f, new org.andengine.engine.handler.timer.ITimerCallback() {

			@Override
			public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
				ResourceManager.getInstance().activity.onResultsShown();
				canInteract = true;
			}

		}));
		ResourceManager.getInstance().levelInactive = true;

		highScore = "0";
		// Star thresholds as fractions of maxScore: with maxScore 1000 these are 600 and 800.
		final float twoStarScore = maxScore * 6.0f / 10.0f;
		final float threeStarScore = maxScore * 8.0f / 10.0f;

		final SharedPreferences prefs = ResourceManager.getInstance().activity
				.getSharedPreferences("levels", Activity.MODE_PRIVATE);
		// Scores for levels are grouped twenty to a preference key, so level 25 reads "points1";
		// the value is a ';'-separated list of "score,stars" entries in level order.
		String packScores = prefs.getString("points"
				+ (currentLevel - 1) / 20, "");

		String[] levelScores = packScores.split(";");

		SharedPreferences sprefs = ResourceManager.getInstance().activity
				.getSharedPreferences("play_games", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sprefs.edit();

		// These are running totals: the stored sum plus this run, so later submissions include
		// earlier runs even if the client was disconnected at the time.
		int totalScore = sprefs.getInt("totalScoreGP", 0) + score;

		int enemiesKilled = sprefs.getInt("enemiesKilledGP", 0)
				+ monstersKilled;
		int blocksDestroyed = sprefs.getInt("blocksDestroyedGP", 0)
				+ enemyBlocksDestroyed;
		int hiddenFound = sprefs.getInt("hiddenBlocksGP", 0)
				+ hiddenBlocksFound;

		// Finished levels are counted across the four groups "points0" to "points3" by counting
		// ';'-separated entries; this runs before the current level is written below, so a first
		// completion is added here.
		int levelsCount = 0;
		// Only the first four group keys, levels 1 to 80, are counted. An empty key is skipped
		// because splitting "" on ';' yields one empty entry and would count a level that does not
		// exist.
		for (int i = 0; i < 4; ++i) {
			String levelsStatus = prefs.getString("points" + i, "");

			if (!levelsStatus.equals("")) {
				levelsCount += levelsStatus.split(";").length;
			}
		}
		// The level's slot is its index within the group, (currentLevel - 1) % 20. Level 25 is
		// slot 4, so fewer than 5 stored entries means it was never finished. For slot 0 an empty
		// key still splits into one empty entry, which the second test catches.
		final boolean firstCompletion = levelScores.length < ((currentLevel - 1) % 20) + 1
				|| levelScores[0].equals("");
		if (firstCompletion)
			levelsCount++;

		Log.e("aa", levelsCount + "");

		editor.putInt("levelsFinishedGP", levelsCount);
		editor.putInt("totalScoreGP", totalScore);
		editor.putInt("coinsCollectedGP", coinsCollected);
		editor.putInt("enemiesKilledGP", enemiesKilled);
		editor.putInt("blocksDestroyedGP", blocksDestroyed);
		editor.putInt("hiddenBlocksGP", hiddenFound);
		// commit writes synchronously, so the totals are stored before the submissions below read
		// the local variables.
		editor.commit();

		// Submissions happen only with a connected client; when disconnected, the totals persist
		// locally and nothing is queued.
		if (googleApiClient != null && googleApiClient.isConnected()) {
			Games.Leaderboards
					.submitScore(
							googleApiClient,
							activity.getString(R.string.leaderboard_total_score),
							totalScore);
			Games.Leaderboards
					.submitScore(
							googleApiClient,
							activity.getString(R.string.leaderboard_collected_coins),
							coinsCollected);
			Games.Leaderboards
					.submitScore(
							googleApiClient,
							activity.getString(R.string.leaderboard_destroyed_blocks),
							blocksDestroyed);
			Games.Leaderboards
					.submitScore(
							googleApiClient,
							activity.getString(R.string.leaderboard_killed_enemies),
							enemiesKilled);
			Games.Leaderboards
					.submitScore(
							googleApiClient,
							activity.getString(R.string.leaderboard_finished_levels),
							levelsCount);
			Games.Leaderboards
					.submitScore(
							googleApiClient,
							activity.getString(R.string.leaderboard_hidden_blocks_found),
							hiddenFound);

			// Each achievement group is guarded by a count above zero, so only positive step
			// counts are passed to increment. One run advances all tiers of a group by the same
			// amount.
			if (coinsCollected > 0) {
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_100_coins_collected), coinsCollected);
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_1000_coins_collected), coinsCollected);
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_10000_coins_collected), coinsCollected);
			}

			if (monstersKilled > 0) {
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_10_enemies_killed), monstersKilled);
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_100_enemies_killed), monstersKilled);
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_1000_enemies_killed), monstersKilled);
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_5000_enemies_killed), monstersKilled);
			}
			
			if (hiddenBlocksFound > 0) {
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocksFound);
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocksFound);
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocksFound);
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocksFound);
				Games.Achievements.increment(googleApiClient,
						activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocksFound);
			}
		}

		if (firstCompletion) // If this is first completed level
		{
			// Stars are picked against the thresholds above. With maxScore 1000, a score of 650
			// gives "2" and 820 gives "3".
			String starsNumber = "1";

			if (score >= twoStarScore) {
				starsNumber = "2";

				if (score >= threeStarScore)
					starsNumber = "3";
			}

			// Appending assumes the new entry lands at the level's slot, i.e. the group already
			// holds exactly that many entries. For level 25 that means four, so it becomes the
			// fifth. Every entry ends with ';'.
			packScores += score + "," + starsNumber + ";";
		} else // if this level was completed before
		{
			// The stored entry is "score,stars" and only the score part is kept; Integer.valueOf
			// throws NumberFormatException if that part is not a number.
			highScore = levelScores[(currentLevel - 1) % 20].split(",")[0];

			if (score > Integer.valueOf(highScore)) // If current score is
													// bigger than highest score
			{
				String starsNumber = "1";

				if (score >= twoStarScore) {
					starsNumber = "2";

					// The third star needs 80% of maxScore, as on a first completion.
					if (score >= threeStarScore)
						starsNumber = "3";
				}

				// Only a better score replaces the slot. The whole group string is then rebuilt
				// from the array in order, with a ';' after each entry.
				levelScores[(currentLevel - 1) % 20] = score + ","
						+ starsNumber;
				packScores = "";

				for (String entry : levelScores) {
					packScores += entry + ";";
				}
			}
		}

		// Written on every call; when the run did not beat the best, packScores is still the
		// string that was read, so the stored value stays the same.
		prefs.edit()
				.putString("points" + (currentLevel - 1) / 20, packScores)
				.commit();

		star1.k(0);
		star2.k(1);
		star3.k(1);

		org.andengine.entity.text.Text titleText = new org.andengine.entity.text.Text(centerX, 400,
				ResourceManager.getInstance().fontLarge, ResourceManager
						.getInstance().activity
						.getString(R.string.levelcomplete),
						new org.andengine.entity.text.TextOptions(org.andengine.util.adt.align.HorizontalAlign.CENTER),
						ResourceManager.getInstance().vboManager);
		titleText.i(0.85f);
		this.c(titleText);

		final org.andengine.entity.text.Text scoreText = new org.andengine.entity.text.Text(centerX - 150, 260,
				ResourceManager.getInstance().fontLarge,
				"00000000000000000000", new org.andengine.entity.text.TextOptions(org.andengine.util.adt.align.HorizontalAlign.LEFT),
						ResourceManager.getInstance().vboManager);
		scoreText.i(0.85f);
		// The counter timer below replaces this text on every tick.
		scoreText.a("0");
		this.c(scoreText);

		final org.andengine.entity.text.Text highScoreText = new org.andengine.entity.text.Text(centerX, 130,
				ResourceManager.getInstance().fontLarge,
				"00000000000000000000", new org.andengine.entity.text.TextOptions(org.andengine.util.adt.align.HorizontalAlign.LEFT),
						ResourceManager.getInstance().vboManager);
		highScoreText.i(0.7f);
		// Left empty until the counter finishes, then filled with either the new-high message or
		// the stored best.
		highScoreText.a("");
		this.c(highScoreText);

		scoreText.a(new org.andengine.engine.handler.timer.TimerHandler(0.05f, true, new org.andengine.engine.handler.timer.ITimerCallback() {
			// The counter climbs in 40 steps of score / 40 every 0.05 s, at least 1, so a score
			// under 40 also ends; a score of exactly 40 times n needs one extra tick past score to
			// stop.
			int step = Math.max(1, score / 40);
			int shown = 0;

			@Override
			public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
				shown += step;

				// Stars switch on as the displayed count passes the thresholds, not the final
				// score. With maxScore 1000 and score 850, the step is 21: star2 switches at 609
				// after 29 ticks, and star3 at 819 after 39.
				if (shown >= twoStarScore) {
					star2.k(0);

					if (shown >= threeStarScore)
						star3.k(0);
				}

				// Once the count overshoots, it is clamped to score. The result line is chosen by
				// comparing against the stored best, so on a first completion any positive score
				// shows the new-high message and a score of 0 shows the best as 0.
				if (shown > score) {
					shown = score;

					if (score > Integer.parseInt(highScore)) {
						// The high-score sound plays half a second later, and only if that sound
						// was loaded.
						LevelCompleteScene2.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.5f,
								new org.andengine.engine.handler.timer.ITimerCallback() {

							@Override
							public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
								if (ResourceManager.getInstance().highScoreSound != null)
									ResourceManager.getInstance().highScoreSound
									.d();
							}
						}));

						highScoreText.a(ResourceManager.getInstance().activity
								.getString(R.string.newhigh));
					} else {
						highScoreText.a(ResourceManager.getInstance().activity
								.getString(R.string.highscore)
								+ " "
								+ (Integer.parseInt(highScore)));
					}

					scoreText.U();
				}

				// The label and count are rewritten on every tick, including the clamped final
				// value.
				scoreText.a(ResourceManager.getInstance().activity
						.getString(R.string.score) + "\t\t\t\n" + shown);
			}

		}));

		// New buttons are created and handed to the scene on each showResults call.
		this.createButtons(ResourceManager.getInstance(), scene, currentLevel);
		// The camera's handlers are cleared before the panel is positioned 80 units above it, so
		// this panel does not keep tracking it.
		camera.a((org.andengine.engine.camera.hud.HUD) null);
		camera.a((org.andengine.entity.IEntity) null);

		Log.e("a", camera.n() + "  " + camera.o());

		b(camera.n(), camera.o() + 80);

		// star1 is also handed to the scene through the ITouchArea overload.
		scene.a((org.andengine.entity.scene.ITouchArea) star1);
		scene.c(this);

		// ratePromptPostponed is a per-session flag; "Later" sets it, while "OK" and "Never" store
		// gameRated so it is never asked again.
		if (!prefs.getBoolean("gameRated", false)
				&& !ResourceManager.getInstance().playServicesDisabled
				&& !ResourceManager.getInstance().ratePromptPostponed) {

			// The dialog is built inside runOnUiThread, so it is created on Android's UI thread
			// whichever thread calls showResults.
			ResourceManager.getInstance().activity.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setMessage(ResourceManager.getInstance().activity
							.getString(R.string.rate));
					builder.setNegativeButton("Later",
							new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							// Only the session flag is set, so the prompt can come back after the
							// app restarts.
							ResourceManager.getInstance().ratePromptPostponed = true;
						}
					});

					builder.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// gameRated is stored before the store listing opens, so the prompt is
							// not shown again even if the player leaves the listing without
							// rating.
							prefs.edit()
							.putBoolean("gameRated", true).commit();

							ResourceManager.getInstance().activity
							.startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ ResourceManager
											.getInstance().activity
											.getPackageName())));
						}

					});

					builder.setNeutralButton("Never",
							new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// "Never" stores the same flag as "OK" but opens nothing.
							prefs.edit()
							.putBoolean("gameRated", true).commit();
						}

					});
					
					builder.show();
				}
			});
			
		}
	}
}
