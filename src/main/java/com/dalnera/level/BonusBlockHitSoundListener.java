/*
 * Timer callback queued when a closed coin block pays its single last coin; when it fires it plays
 * coinSound if that field is not null.
 */
package com.dalnera.level;

class BonusBlockHitSoundListener implements org.andengine.engine.handler.timer.ITimerCallback {
	
	final BonusBlock block;
	
	BonusBlockHitSoundListener(BonusBlock owner) {
		this.block = owner;
	}
	
	@Override
	public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
		if (block.level.game.coinSound != null){
			block.level.game.coinSound.d();
		}
	}
}
