/*
 * Base for an animated trap that scales from 0.2 to 1 over 0.2 s and moves from I() to I()+48 over
 * 0.6 s. Only when that move's listener a callback runs does triggered become true. From then on,
 * every frame update calls the subclass's onTrigger(), and die() tears the sprite down.
 */
package com.dalnera.entity.trap;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.IModifier;

public abstract class Mine extends org.andengine.entity.sprite.AnimatedSprite {

	/**
	 * Set once by the move listener and never cleared, so onTrigger() runs on every update after
	 * that point.
	 */
	private boolean triggered = false;

	public Mine(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// Four frames: three of 150 ms and a 600 ms hold on the last.
		a(new long[] { 150, 150, 150, 600 });
		i(0.2f);
		a(new ScaleModifier(0.2f, 0.2f, 1f));
		a(new MoveYModifier(0.6f, I(), I() + 48, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void b(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {

			}

			@Override
			public void a(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {
				triggered = true;
			}
		}));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// Skipping onTrigger() until triggered is set keeps the subclass's check from running
		// while the mine is still making its entry move.
		if (triggered)
			onTrigger();
	}

	public void die() {
		d(false);
		W();
		U();
		f(true);
	}

	public abstract void onTrigger();
}
