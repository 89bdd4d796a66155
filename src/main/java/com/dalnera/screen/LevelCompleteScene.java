/*
 * Builds the rectangle used when a level is completed and records the result. onLevelCompleted
 * adds the level's counts to running totals in the "play_games" preferences, submits them to Play
 * Games when the client is connected, and updates this level's entry in its pack's score string in
 * the "levels" preferences. It then creates the title and message texts and the buttons. Levels
 * come in packs of 20: levelID maps to pack (levelID-1)/20 and slot (levelID-1)%20. The finished
 * flag, set only by onLevelCompleted, gates the restart, level-select and next buttons.
 */
package com.dalnera.screen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.byq.superMaxAdventureWorld.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.manager.SceneManager;

import org.andengine.entity.sprite.ButtonSprite;

public class LevelCompleteScene extends org.andengine.entity.primitive.Rectangle {
	private org.andengine.entity.sprite.TiledSprite levelLabel;
	GoogleApiClient gamesClient;
	/**
	 * Set by onLevelCompleted; the three navigation buttons act only once it is true.
	 */
	private boolean finished = false;
	/**
	 * Previous best for the level, taken from the points part of its stored entry; it stays "0"
	 * unless an entry already exists.
	 */
	private String highScore = "0";
	private Activity activity;
	/**
	 * Half the camera width, used as the x centre for the texts and as the base for button
	 * offsets.
	 */
	private float halfWidth;

	public LevelCompleteScene(final org.andengine.opengl.vbo.VertexBufferObjectManager vbo) {
		super(0, 0, ResourceManager.getInstance().cameraWidth, ResourceManager.getInstance().cameraWidth, vbo);
		a(org.andengine.util.adt.color.Color.i);

		gamesClient = ResourceManager.getInstance().googleClient;
		activity = ResourceManager.getInstance().activity;
		float cameraWidth = ResourceManager.getInstance().cameraWidth;
		float cameraHeight = ResourceManager.getInstance().cameraHeight;

		halfWidth = cameraWidth / 2;

		org.andengine.entity.primitive.Rectangle levelCompleteWindowBackground = new org.andengine.entity.primitive.Rectangle(0 + this.J() / 2, 0 + this.L() / 2, cameraWidth, cameraHeight, vbo);
		levelCompleteWindowBackground.a(org.andengine.util.adt.color.Color.b);
		levelCompleteWindowBackground.k(0.5f);
		this.c(levelCompleteWindowBackground);

		this.k(0.0f);
	}

	/**
	 * Builds five buttons positioned around halfWidth. Each one plays the click sound, if it is
	 * loaded, and sets pressed when f() holds. On g() the restart, level-select and next buttons
	 * act only if both pressed and finished are true, and their pressed flags are never cleared.
	 */
	private void addMenuButtons(final ResourceManager res, final LevelScene levelScene, final int levelID) {
		org.andengine.opengl.vbo.VertexBufferObjectManager vbo = res.vboManager;

		ButtonSprite restartButton = new ButtonSprite(halfWidth - 200, -20, res.restartButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent _pSceneTouchEvent, float x, float y) {
				super.a(_pSceneTouchEvent, x, y);
				if (_pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (_pSceneTouchEvent.g()) {
					// Restart resets levelScene and clears isLoading before showLevel is asked for
					// the same levelID.
					if (pressed && finished) {
						res.camera.a(0, 0, 1200, 704);
						res.camera.a((org.andengine.entity.IEntity) null);
						res.camera.a(600, 352);
						levelScene.reset();
						ResourceManager.getInstance().isLoading = false;
						SceneManager.getInstance().showLevel(res.engine, levelID);
					}
				}
				return true;
			}
		};

		ButtonSprite selectLevelButton = new ButtonSprite(halfWidth, -20, res.selectLevelButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent _pSceneTouchEvent, float x, float y) {
				super.a(_pSceneTouchEvent, x, y);
				if (_pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (_pSceneTouchEvent.g()) {
					if (pressed && finished) {
						res.camera.a((org.andengine.engine.camera.hud.HUD) null);
						res.camera.a(0, 0, 1200, 704);
						res.camera.a((org.andengine.entity.IEntity) null);
						res.camera.a(600, 240);

						// The world index is the pack of 20 that the level belongs to, e.g.
						// levelID 20 gives 0 and levelID 21 gives 1.
						ResourceManager.getInstance().selectedWorld = (levelID - 1) / 20;
						// Resources are resumed before the reset and the switch to level select;
						// restart does not make this call.
						ResourceManager.getInstance().onResumeResources();
						levelScene.reset();
						ResourceManager.getInstance().isLoading = false;
						SceneManager.getInstance().showLevelSelect(res.engine);
					}
				}
				return true;
			}
		};

		ButtonSprite nextButton = new ButtonSprite(halfWidth + 200, -20, res.arrowButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent _pSceneTouchEvent, float x, float y) {
				super.a(_pSceneTouchEvent, x, y);
				if (_pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (_pSceneTouchEvent.g()) {
					if (pressed && finished) {
						res.camera.a(0, 0, 1200, 704);
						res.camera.a((org.andengine.entity.IEntity) null);
						res.camera.a(600, 352);
						ResourceManager.getInstance().onResumeResources();
						levelScene.reset();
						ResourceManager.getInstance().isLoading = false;
						// Passes levelID + 1 even across packs, e.g. finishing level 20 leads to
						// 21, the first level of pack 1.
						SceneManager.getInstance().switchScene(res.engine, levelID + 1);
					}
				}
				return true;
			}
		};
		
		float achievementsX = halfWidth - 60;
		float leaderboardsX = halfWidth + 60;
		
		// When playServicesDisabled is true, both Play Games buttons are placed at x = -1000, off
		// the visible area.
		if(ResourceManager.getInstance().playServicesDisabled) {
			achievementsX = -1000;
			leaderboardsX = -1000;
		}

		// Unlike the navigation buttons, this one ignores finished and clears pressed after
		// acting. When the client is not connected, the tap calls connect() instead, so the
		// achievements screen opens only on a later tap, once the client is connected.
		ButtonSprite achievementsButton = new ButtonSprite(achievementsX, 520, res.achievementsButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent _pSceneTouchEvent, float x, float y) {
				super.a(_pSceneTouchEvent, x, y);
				if (_pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (_pSceneTouchEvent.g()) {
					if (pressed) {
						pressed = false;
						// Connection is checked on ResourceManager's current googleClient, but the
						// intent is built from gamesClient, which was captured in the constructor.
						if (ResourceManager.getInstance().googleClient.isConnected()) {
							ResourceManager.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(gamesClient), 1234567);
						} else
							ResourceManager.getInstance().googleClient.connect();
					}
				}
				return true;
			}
		};

		ButtonSprite leaderboardsButton = new ButtonSprite(leaderboardsX, 520, res.leaderboardsButton, vbo) {
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.input.touch.TouchEvent _pSceneTouchEvent, float x, float y) {
				super.a(_pSceneTouchEvent, x, y);
				if (_pSceneTouchEvent.f()) {
					if (ResourceManager.getInstance().clickSound != null)
						ResourceManager.getInstance().clickSound.d();
					pressed = true;
				} else if (_pSceneTouchEvent.g()) {
					if (pressed) {
						pressed = false;
						// Same pattern as the achievements button, but both the check and the
						// intent use ResourceManager's current googleClient.
						if (ResourceManager.getInstance().googleClient.isConnected()) {
							ResourceManager.getInstance().activity
									.startActivityForResult(
											Games.Leaderboards.getAllLeaderboardsIntent(ResourceManager
													.getInstance().googleClient), 123456);
						} else
							ResourceManager.getInstance().googleClient.connect();
					}
				}
				return true;
			}
		};

		this.c(selectLevelButton);
		achievementsButton.i(0.6f);
		leaderboardsButton.i(0.6f);
		this.c(achievementsButton);
		this.c(leaderboardsButton);
		levelScene.a((org.andengine.entity.scene.ITouchArea) selectLevelButton);
		levelScene.a((org.andengine.entity.scene.ITouchArea) achievementsButton);
		levelScene.a((org.andengine.entity.scene.ITouchArea) leaderboardsButton);
	}

	/**
	 * Must be called once per completion: each call adds points, killed, destroyed and
	 * hiddenBlocks to the stored running totals, so calling it twice counts a level twice.
	 * coinsCollectedGP, in contrast, receives only this call's coins.
	 */
	public void onLevelCompleted(LevelScene levelScene, org.andengine.engine.camera.Camera camera, int levelID, int points,
			int maxPoints, int coins, int killed, int destroyed, int hiddenBlocks) {
		finished = true;
		ResourceManager.getInstance().levelInactive = true;
		
		highScore = "0";
		SharedPreferences sp = ResourceManager.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);
		// The pack key is "points" plus the pack index, e.g. levelID 25 reads "points1". A pack
		// with nothing stored yields "", which split turns into a one-element array holding "".
		String packScores = sp.getString("points" + ((levelID - 1) / 20), "");
		String[] levelScores = packScores.split(";");
		
		
		SharedPreferences gamesSP = ResourceManager.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = gamesSP.edit();
		
		
		// Each running total is the stored value, or 0 when absent, plus this level's count.
		int totalPoints = gamesSP.getInt("totalScoreGP", 0)+points;
		int totalKilled = gamesSP.getInt("enemiesKilledGP", 0)+killed;
		int totalDestroyed = gamesSP.getInt("blocksDestroyedGP", 0)+destroyed;
		int totalHiddenBlocksFound = gamesSP.getInt("hiddenBlocksGP", 0)+hiddenBlocks;
		int totalLevelsCompleted = 0;
		
		// Counts entries across packs 0–3. "120,3;80,2;" contributes 2, because split drops the
		// trailing empty piece. This level is stored below, so a first clear is added here.
		for (int i = 0; i < 4; i++) {
			String p = sp.getString("points" + i, "");
			if (!p.equals(""))
				totalLevelsCompleted += p.split(";").length;
		}
		// Each level of a pack is stored as a "points,stars;" entry
		int newSize = ((levelID-1)%20)+1;
		// Worked cases for levelID 23, so newSize is 3: a stored "120,3;80,2;" splits into 2
		// entries, and 2 < 3, so this is a first clear; an empty pack gives [""] and also counts
		// as a first clear. New entries are appended at the end, so an entry lands in its own slot
		// only if the pack's earlier levels were cleared first.
		final boolean firstClear = levelScores.length < newSize || levelScores[0].equals("");
		if (firstClear)
			totalLevelsCompleted++;
		Log.e("aa", ""+totalLevelsCompleted);
		
		editor.putInt("levelsFinishedGP", totalLevelsCompleted);
		editor.putInt("totalScoreGP", totalPoints);
		editor.putInt("coinsCollectedGP", coins);
		editor.putInt("enemiesKilledGP", totalKilled);
		editor.putInt("blocksDestroyedGP", totalDestroyed);
		editor.putInt("hiddenBlocksGP", totalHiddenBlocksFound);
		editor.commit();
		
		// Leaderboards get the stored running totals, except coins, which sends this level's
		// count. Achievements are increased by this level's counts, each group only when its count
		// is positive. When the client is null or not connected nothing is submitted, though the
		// totals above are already saved.
		if(gamesClient != null && gamesClient.isConnected()) {
			Games.Leaderboards.submitScore(gamesClient, activity.getString(R.string.leaderboard_total_score), totalPoints);
			Games.Leaderboards.submitScore(gamesClient, activity.getString(R.string.leaderboard_collected_coins), coins);
			Games.Leaderboards.submitScore(gamesClient, activity.getString(R.string.leaderboard_destroyed_blocks), totalDestroyed);
			Games.Leaderboards.submitScore(gamesClient, activity.getString(R.string.leaderboard_killed_enemies), totalKilled);
			Games.Leaderboards.submitScore(gamesClient, activity.getString(R.string.leaderboard_finished_levels), totalLevelsCompleted);
			Games.Leaderboards.submitScore(gamesClient, activity.getString(R.string.leaderboard_hidden_blocks_found), totalHiddenBlocksFound);
			if(coins > 0) {
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_100_coins_collected), coins);
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_1000_coins_collected), coins);
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_10000_coins_collected), coins);
			}
			if(killed > 0) {
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_10_enemies_killed), killed);
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_100_enemies_killed), killed);
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_1000_enemies_killed), killed);
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_5000_enemies_killed), killed);
			}
			if(hiddenBlocks > 0) {
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocks);
				Games.Achievements.increment(gamesClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocks);
			}
		}
		
		if(firstClear) {
			// Stars come from the share of maxPoints: with maxPoints 1000, 599 gives 1 star, 600
			// gives 2 and 800 gives 3.
			String starsNumber = "1";

			if (points >= maxPoints * 6.0f / 10.0f) {
				starsNumber = "2";
				if (points >= maxPoints * 8.0f / 10.0f)
					starsNumber = "3";
			}

			// The new entry keeps the trailing separator, e.g. an empty pack becomes "650,2;".
			packScores += points+","+starsNumber+";";
		}
		else {
			// The previous best is the part before the comma in this level's slot, e.g. "80,2"
			// gives "80".
			highScore = levelScores[((levelID-1)%20)].split(",")[0];
			// The entry is replaced only on a strictly higher score. 3 stars need 80%, as on a
			// first clear.
			if(points > Integer.valueOf(highScore)) {
				String starsNumber = "1";

				if (points >= maxPoints * 6.0f / 10.0f) {
					starsNumber = "2";
					if (points >= maxPoints * 8.0f / 10.0f)
						starsNumber = "3";
				}

				levelScores[((levelID-1)%20)] = ""+points+","+starsNumber;
				
				// The pack string is rebuilt with a ";" after every entry, matching the appended
				// format, e.g. ["120,3","900,3"] gives "120,3;900,3;". When the score is not
				// higher, packScores stays as it was read.
				packScores = "";
				for(String entry : levelScores)
					packScores += entry+";";
			}
		}
		// Written on every call, to the same pack key that was read, even when nothing changed.
		sp.edit().putString("points"+((levelID-1)/20), packScores).commit();

		// The title and message are placed at x = halfWidth at fixed heights, with centre-aligned
		// text.
		org.andengine.entity.text.Text titleLabel = new org.andengine.entity.text.Text(halfWidth, 400, ResourceManager.getInstance().fontLarge, ResourceManager.getInstance().activity.getString(R.string.game_finished_title), new org.andengine.entity.text.TextOptions(org.andengine.util.adt.align.HorizontalAlign.CENTER), ResourceManager
				.getInstance().vboManager);
		titleLabel.i(0.75f);
		c(titleLabel);
		org.andengine.entity.text.Text messageLabel = new org.andengine.entity.text.Text(halfWidth, 220, ResourceManager.getInstance().fontLarge, ResourceManager.getInstance().activity.getString(R.string.game_finished), new org.andengine.entity.text.TextOptions(org.andengine.util.adt.align.HorizontalAlign.CENTER), ResourceManager
				.getInstance().vboManager);
		messageLabel.i(0.6f);
		c(messageLabel);

		addMenuButtons(ResourceManager.getInstance(), levelScene, levelID);
		camera.a((org.andengine.engine.camera.hud.HUD) null);
		camera.a((org.andengine.entity.IEntity) null);
		Log.e("a",""+camera.n()+"  "+camera.o());
		this.b(camera.n(), camera.o() + 80);
		levelScene.a((org.andengine.entity.scene.ITouchArea) levelLabel);
		levelScene.c(this);
	}
}
