package com.dalnera.level;

import com.dalnera.boss.PatrolEnemy;

class PlayerSpawnHandler implements org.andengine.b.b.b.a_2 {
	final LevelScene levelScene;

	private final PatrolEnemy V;
	PlayerSpawnHandler(LevelScene levelScene ,PatrolEnemy v) {
			this.levelScene = levelScene;

		V = v;
	}

	@Override
	public void a(org.andengine.b.b.b.b_2 timerHandler) {
		// Does nothing while V is inactive or already dead.
		if(!V.active || V.isDead()) return;
		final int lastFrame = V.aH() + 4;
		// Eight entries: the first four are 0, the last four 100.
		final long[] FRAME_DURATION = {0, 0, 0, 0, 100, 100, 100, 100};
		// Every callback is empty, so nothing follows the run.
		V.a(FRAME_DURATION, 3, new org.andengine.c.e.a_2.a_3() {
			@Override public void a(org.andengine.c.e.a_2 pAnimatedSprite, int pInitialLoopCount) {}
			@Override public void a(org.andengine.c.e.a_2 pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {}

			@Override
			public void a(final org.andengine.c.e.a_2 pAnimatedSprite) {}

			@Override
			public void b(org.andengine.c.e.a_2 pAnimatedSprite, int pRemainingLoopCount, int pFinishedLoopCount) {}

		});
	}

}
