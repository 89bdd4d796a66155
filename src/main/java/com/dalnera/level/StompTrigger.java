package com.dalnera.level;

import com.dalnera.boss.PatrolEnemy;

/**
 * Timer callback that makes a patrolling enemy play its drop frames (4 to 7) once; StompListener
 * then drops the egg and returns the enemy to its walk.
 */
class StompTrigger implements org.andengine.engine.handler.timer.ITimerCallback {
	/**
	 * Package-visible, not private like the enemy field.
	 */
	final LevelScene level;

	private final PatrolEnemy enemy;
	StompTrigger(LevelScene level, PatrolEnemy enemy) {
		this.level = level;
		this.enemy = enemy;
	}

	@Override
	public void a(org.andengine.engine.handler.timer.TimerHandler timerHandler) {
		// Does nothing while the enemy is inactive or already dead.
		if(!enemy.active || enemy.isDead()) return;
		// Eight entries: the first four are 0, so only frames 4 to 7 show, 100 ms each.
		final long[] FRAME_DURATION = {0, 0, 0, 0, 100, 100, 100, 100};
		// The listener gets this trigger as well as the enemy. The false flag plays the drop
		// frames once instead of looping them.
		enemy.a(FRAME_DURATION, false, new StompListener(this, enemy));
	}

}
