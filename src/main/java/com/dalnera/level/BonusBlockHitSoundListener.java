package com.dalnera.level;

/**
 * Timer callback used for a repeated coin hit; it plays the same coin sound.
 */
class BonusBlockHitSoundListener implements org.andengine.b.b.b.a_2 {
	
	final BonusBlock block;
	
	BonusBlockHitSoundListener(BonusBlock owner) {
		this.block = owner;
	}
	
	@Override
	public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
		if (block.level.game.coinSound != null){
			block.level.game.coinSound.d();
		}
	}
}
