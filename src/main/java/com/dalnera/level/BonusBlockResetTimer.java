package com.dalnera.level;

/**
 * Ends a coin block's collecting window, 3 seconds after the first coin hit.
 */
class BonusBlockResetTimer implements org.andengine.b.b.b.a_2 {
	
	final BonusBlock block;
	
	BonusBlockResetTimer(BonusBlock owner) {
		this.block = owner;
	}
	
	@Override
	public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
		block.canCollect = false;
	}
}
