/*
 * Listener given to the balloon's MoveYModifier in BonusBlock. The interface callback b forwards
 * to onSpawnStart, which is empty, and a forwards to onSpawnEnd, which attaches a
 * BalloonPopHandler to the same balloon. The handler reaches the level and player through this
 * listener's block field, so block must belong to the level the balloon lives in.
 */
package com.dalnera.level;

class BalloonSpawnListener implements org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener {
	final BonusBlock block;
	private final org.andengine.entity.sprite.Sprite balloon;
	
	BalloonSpawnListener(BonusBlock owner, final org.andengine.entity.sprite.Sprite balloon) {
		this.block = owner;
		this.balloon = balloon;
	}
	
	@Override
	public void b(org.andengine.util.modifier.IModifier pEntityModifier,
			org.andengine.entity.IEntity pItem) {
		this.onSpawnStart(pEntityModifier, pItem);
	}
	
	public void onSpawnStart(
			final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier,
			org.andengine.entity.IEntity pItem) {
	}
	
	@Override
	public void a(org.andengine.util.modifier.IModifier pEntityModifier, org.andengine.entity.IEntity pItem) {
		this.onSpawnEnd(pEntityModifier, pItem);
	}
	
	public void onSpawnEnd(
			final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier,
			org.andengine.entity.IEntity pItem) {
		//Set the balloon checker
		balloon.a(new BalloonPopHandler(this, balloon));
	}
}
