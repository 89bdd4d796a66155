/*
 * Timer callback scheduled 3 s after a coin hit; firing sets the block's canCollect to false,
 * ending per-hit coin payouts.
 */
package com.dalnera.level;

class BonusBlockResetTimer implements org.andengine.engine.handler.timer.ITimerCallback {
	
	final BonusBlock block;
	
	BonusBlockResetTimer(BonusBlock owner) {
		this.block = owner;
	}
	
	@Override
	public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
		block.canCollect = false;
	}
}
