package com.dalnera.level;

import com.dalnera.boss.PatrolEnemy;

class PlayerSpawnHandler implements org.andengine.b.b.b.a_2 {
	final LevelScene levelScene;

	private final PatrolEnemy enemy;
	PlayerSpawnHandler(LevelScene levelScene ,PatrolEnemy enemy) {
			this.levelScene = levelScene;

		this.enemy = enemy;
	}

	@Override
	public void a(org.andengine.b.b.b.b_2 timerHandler) {
		// Does nothing while the enemy is inactive or already dead.
		if(!enemy.active || enemy.isDead()) return;
		final int lastFrame = enemy.aH() + 4;
		// Eight entries: the first four are 0, the last four 100.
		final long[] FRAME_DURATION = {0, 0, 0, 0, 100, 100, 100, 100};
		// Every callback is empty, so nothing follows the run.
		enemy.a(FRAME_DURATION, 3, new org.andengine.c.e.a_2.a_3() {
			@Override public void a(org.andengine.c.e.a_2 pAnimatedSprite, int pInitialLoopCount) {}
			@Override public void a(org.andengine.c.e.a_2 pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

			@Override
			public void a(final org.andengine.c.e.a_2 pAnimatedSprite) {}

			@Override
			public void b(org.andengine.c.e.a_2 pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {}

		});
	}

}
