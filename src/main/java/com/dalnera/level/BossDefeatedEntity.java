/*
 * A boss that, each frame, resolves contact with the player and takes hits from the scene's
 * bullets. When it dies, it records progress and ends the level. onDeathEnd unlocks the next world
 * in shared preferences and sends world and boss achievements when the Google Play Games client is
 * connected. It then adds the score bonuses, shows a results screen and saves ammo. onAttackEnd
 * halts the boss and starts an animation whose BossAnimationListener spawns minions, and those
 * minions share this boss's collided array and levelScene.
 */
package com.dalnera.level;

import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.byq.superMaxAdventureWorld.R;
import com.google.android.gms.games.Games;
import com.dalnera.GameActivity;
import com.dalnera.entity.Player;
import com.dalnera.boss.Boss;
import com.dalnera.manager.ResourceManager;
import com.dalnera.screen.LevelCompleteScene;

class BossDefeatedEntity extends Boss {
	final LevelScene levelScene;

	/**
	 * Kept in a one-element final array so that SpawnedMinion instances can read and overwrite the
	 * same flag through listener.bossDefeated; it carries the previous collision result into the
	 * next checkCollision call.
	 */
	final boolean[] collided = {false};
	private final int bossNumber; // Needed for the boss achievements

	BossDefeatedEntity(LevelScene levelScene ,float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, int health,
	                   org.andengine.extension.physics.box2d.PhysicsWorld pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.engine.camera.BoundCamera camera,
	                   int bossType, Player player, LevelScene scene, boolean blinksWhenHit, int bossNumber) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, health, pPhysicsWorld, pBodyType, pFixtureDef,
				camera, bossType, player, scene, blinksWhenHit);
		this.levelScene = levelScene;
		this.bossNumber = bossNumber;
	}

	@Override
	public void updateBehavior() {
		final LevelScene.CollisionResult collisionType = levelScene.checkCollision(levelScene.player, this, collided[0], true);

		// Both dying results set the flag and NO_COLLISION clears it; any other result leaves it
		// as it was.
		switch (collisionType) {
			case PLAYER_DIE:
				collided[0] = true;
				break;
			case ENEMY_DIE:
				collided[0] = true;
				break;
            case NO_COLLISION:
                collided[0] = false;
                break;
		}

		for (int i = 0; i < levelScene.bullets.size(); i++) {
			// isDead() is checked again for every bullet, so once a hit leaves the boss dead, the
			// remaining bullets in the list are passed over this frame; bullets whose body is
			// inactive are never counted.
			if (!isDead() && levelScene.bullets.get(i).body.isActive() && a(levelScene.bullets.get(i))) {
				onHit();
				levelScene.bullets.get(i).playHitAnimation();
			}
		}
	}

	@Override
	public void onDeathEnd() {

		levelScene.bossDefeated = true;
		final SharedPreferences prefs = ResourceManager.getInstance().activity.getSharedPreferences("levels", GameActivity.MODE_PRIVATE);
		int world = levelScene.levelId / 21 + 1; // The world to unlock, derived from the level number
		// commit() writes synchronously. For example, levelId 20 gives world 1 and levelId 21
		// gives world 2, which sets the key world_unlocked2.
		prefs.edit().putBoolean("world_unlocked" + world, true).commit();

		int worldAchievement = 0;

		// Offset by one: world 1 maps to the world 2 achievement and world 3 to the world 4 one;
		// any higher world leaves worldAchievement at 0.
		if (world == 1) worldAchievement = R.string.achievement_world_2_unlocked;
		else if (world == 2) worldAchievement = R.string.achievement_world_3_unlocked;
		else if (world == 3) worldAchievement = R.string.achievement_world_4_unlocked;

		// Boss killed achievement
		int bossAchievement = 0;
		// bossNumber picks one of eight boss achievements; a value outside 1 to 8 leaves
		// bossAchievement at 0.
		switch (bossNumber) {
			case 1:
				bossAchievement = R.string.achievement_1st_boss_killed;
				break;
			case 2:
				bossAchievement = R.string.achievement_2nd_boss_killed;
				break;
			case 3:
				bossAchievement = R.string.achievement_3rd_boss_killed;
				break;
			case 4:
				bossAchievement = R.string.achievement_4th_boss_killed;
				break;
			case 5:
				bossAchievement = R.string.achievement_5th_boss_killed;
				break;
			case 6:
				bossAchievement = R.string.achievement_6th_boss_killed;
				break;
			case 7:
				bossAchievement = R.string.achievement_7th_boss_killed;
				break;
			case 8:
				bossAchievement = R.string.achievement_8th_boss_killed;
				break;
		}

		// Both unlocks need a connected client; for a world above 3 only the boss is sent.
		if (ResourceManager.getInstance().googleClient.isConnected()) {
			if (worldAchievement != 0)
				Games.Achievements.unlock(ResourceManager.getInstance().googleClient, ResourceManager.getInstance().activity.getString(worldAchievement));
			Games.Achievements.unlock(ResourceManager.getInstance().googleClient, ResourceManager.getInstance().activity.getString(bossAchievement));
		}

		// Marked completed before either branch below builds its results screen.
		levelScene.levelCompleted = true;

		// The two branches match, except that boss 8 also sends the game-finished achievement and
		// shows the game-finished LevelCompleteScene in place of levelCompleteWindow.
		if (bossNumber == 8) {

			// Send game completed achievement
			LevelCompleteScene lcs = new LevelCompleteScene(levelScene.vboManager);

			if (ResourceManager.getInstance().googleClient.isConnected())
				Games.Achievements.unlock(ResourceManager.getInstance().googleClient, ResourceManager.getInstance().activity.getString(R.string.achievement_game_finished));

			levelScene.addScore(7000);
			levelScene.player.freezeVelocity();
			if (levelScene.hurryUpSound != null) levelScene.hurryUpSound.e();
			if (levelScene.game.levelClearSound != null) levelScene.game.levelClearSound.d();

			levelScene.player.setLevelCompleted(true);

			// The life bonus goes straight into score after addScore(7000); with 3 lives, 1500
			// more points are added.
			levelScene.score += levelScene.player.getLives() * 500;

			levelScene.game.activity.setLevelFinished(true);
			lcs.onLevelCompleted(levelScene, levelScene.camera, levelScene.levelId, levelScene.score, levelScene.maxScore, levelScene.coins, levelScene.enemiesKilled, levelScene.brokenBricks, levelScene.shotsFired);
			// Ammo is stored under the key bullets in the same levels preferences file.
			prefs.edit().putInt("bullets", levelScene.ammo).commit();

			// This only logs. For example, levelId 21 gives 21 % 20 = 1 and logs, while levelId 40
			// gives 0 and does not; no unlock happens here.
			if (levelScene.levelId % 20 != 0) {
				Log.e("Boss", "Next world unlocked");
			}

			defeat();

		} else {
			levelScene.addScore(7000);
			levelScene.player.freezeVelocity();
			if (levelScene.hurryUpSound != null) levelScene.hurryUpSound.e();

			if (levelScene.game.levelClearSound != null) levelScene.game.levelClearSound.d();

			levelScene.player.setLevelCompleted(true);

			levelScene.score += levelScene.player.getLives() * 500;


			levelScene.game.activity.setLevelFinished(true);
			levelScene.levelCompleteWindow.showResults(levelScene, levelScene.camera, levelScene.levelId, levelScene.score, levelScene.maxScore, levelScene.coins, levelScene.enemiesKilled, levelScene.brokenBricks, levelScene.shotsFired);
			prefs.edit().putInt("bullets", levelScene.ammo).commit();

			if (levelScene.levelId % 20 != 0) {
				Log.e("Boss", "Next world unlocked");
			}

			defeat();
		}
	}

	@Override
	public void onAttackEnd() {

		halt();

		final long time = 150;
		// Eight frame timings: entries 0 and 1 stay at the default 0, and entries 2 to 7 get 150.
		final long[] array = new long[8];

		array[2] = time;
		array[3] = time;
		array[4] = time;
		array[5] = time;
		array[6] = time;
		array[7] = time;

		// A new BossAnimationListener is built for each attack and passed with false; its
		// callbacks play the sounds and spawn minions for this boss.
		a(array, false, new BossAnimationListener(this));

	}
}
