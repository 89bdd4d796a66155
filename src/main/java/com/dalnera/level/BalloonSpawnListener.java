package com.dalnera.level;

/**
 * Watches the balloon's rise modifier; pop checks begin only when it ends.
 */
class BalloonSpawnListener implements org.andengine.c.a.h.a_2 {
	final BonusBlock block;
	private final org.andengine.c.e.e balloon;
	
	BalloonSpawnListener(BonusBlock owner, final org.andengine.c.e.e balloon) {
		this.block = owner;
		this.balloon = balloon;
	}
	
	@Override
	public void b(org.andengine.g.g.g pEntityModifier,
			org.andengine.c.b_2 pItem) {
		this.onSpawnStart(pEntityModifier, pItem);
	}
	
	public void onSpawnStart(
			final org.andengine.g.g.g<org.andengine.c.b_2> pEntityModifier,
			org.andengine.c.b_2 pItem) {
	}
	
	@Override
	public void a(org.andengine.g.g.g pEntityModifier, org.andengine.c.b_2 pItem) {
		this.onSpawnEnd(pEntityModifier, pItem);
	}
	
	public void onSpawnEnd(
			final org.andengine.g.g.g<org.andengine.c.b_2> pEntityModifier,
			org.andengine.c.b_2 pItem) {
		//Set the balloon checker
		balloon.a(new BalloonPopHandler(this, balloon));
	}
}
