/*
 * A timer callback that, each time its timer fires, replays a frame animation on one patrol enemy,
 * skipping enemies that are inactive or dead. The animation's listener has only empty callbacks,
 * so nothing is triggered when the animation ends.
 */
package com.dalnera.level;

import com.dalnera.boss.PatrolEnemy;

class PlayerSpawnHandler implements org.andengine.engine.handler.timer.ITimerCallback {
	final LevelScene levelScene;

	private final PatrolEnemy enemy;
	PlayerSpawnHandler(LevelScene levelScene ,PatrolEnemy enemy) {
			this.levelScene = levelScene;

		this.enemy = enemy;
	}

	@Override
	public void a(org.andengine.engine.handler.timer.TimerHandler timerHandler) {
		// Does nothing while the enemy is inactive or already dead.
		if(!enemy.active || enemy.isDead()) return;
		final int lastFrame = enemy.aH() + 4;
		// Eight frame timings: the first four are 0 and the last four are 100.
		final long[] FRAME_DURATION = {0, 0, 0, 0, 100, 100, 100, 100};
		// The timings are passed with 3 and an anonymous listener whose every callback is empty.
		enemy.a(FRAME_DURATION, 3, new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {
			@Override public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {}
			@Override public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

			@Override
			public void a(final org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite) {}

			@Override
			public void b(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

		});
	}

}
