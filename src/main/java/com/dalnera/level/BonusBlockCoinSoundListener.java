package com.dalnera.level;

/**
 * Timer callback that plays the coin sound, skipped when the sound is not loaded.
 */
class BonusBlockCoinSoundListener implements org.andengine.b.b.b.a_2 {
	
	final BonusBlock block;
	
	BonusBlockCoinSoundListener(BonusBlock owner) {
		this.block = owner;
	}
	
	@Override
	public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
		if (block.level.game.coinSound != null){
			block.level.game.coinSound.d();
		}
	}
}
