/*
 * Reacts to the boss's attack animation. The two-argument a callback plays the catch sound. The
 * loop callback b spawns a kinematic minion with the snowball texture beside the boss, but only
 * when the initial loop count is 6. The single-argument a callback hands the boss a two-entry
 * array of 160 through bossDefeated.a. BossDefeatedEntity.onAttackEnd builds a fresh listener each
 * time it starts that animation, and every spawned minion keeps this listener so it can reach the
 * boss and its scene.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;

class BossAnimationListener implements org.andengine.entity.sprite.AnimatedSprite.IAnimationListener {
	final BossDefeatedEntity bossDefeated; // This reference is required for parent methods

	BossAnimationListener(BossDefeatedEntity bossDefeated) {
		this.bossDefeated = bossDefeated;
	}

	@Override
	public void a(final org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, final int pInitialLoopCount) {
		// Skipped when the sound field is null.
		if(bossDefeated.levelScene.game.boss7CatchSound != null) {
			bossDefeated.levelScene.game.boss7CatchSound.d();
		}
	}

	@Override
	public void a(final org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex) {
	}

	@Override
	public void b(final org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount) {
		// A spike spawns and the spawn sound plays only when the initial loop count is exactly 6.
		if(pInitialLoopCount == 6) {
			if(bossDefeated.levelScene.game.boss7ShotSound != null) {
				bossDefeated.levelScene.game.boss7ShotSound.d();
			}
			// The minion is placed at x = H() - J() / 2 and y = I() - 40 of the boss with health
			// 1; for example, H() 300, J() 64 and I() 200 give 268 and 160.
			final SpawnedMinion minion = new SpawnedMinion(this, bossDefeated.H() - bossDefeated.J() / 2.0f, bossDefeated.I() - 40.0f,
					bossDefeated.levelScene.game.snowball, bossDefeated.levelScene.vboManager, 1, bossDefeated.levelScene.physicsWorld, BodyDef.BodyType.KinematicBody, LevelScene.FIXTURE_DEF, bossDefeated.levelScene.camera);
			bossDefeated.levelScene.addEnemy(minion);
		}
	}


	@Override
	public void a(final org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite) {
		final long time = 160;
		final long[] array = new long[2];
		array[0] = time;
		array[1] = time;
		bossDefeated.a(array);
	}
}
