/*
 * Timer callback queued on a coin hit inside the coin window; when it fires it plays
 * level.game.coinSound, if that field is not null.
 */
package com.dalnera.level;

class BonusBlockCoinSoundListener implements org.andengine.engine.handler.timer.ITimerCallback {
	
	final BonusBlock block;
	
	BonusBlockCoinSoundListener(BonusBlock owner) {
		this.block = owner;
	}
	
	@Override
	public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
		if (block.level.game.coinSound != null){
			block.level.game.coinSound.d();
		}
	}
}
