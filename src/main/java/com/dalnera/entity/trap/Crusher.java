/*
 * Base for an animated trap. It scales from 0.2 to 0.8 over 0.2 s while moving from I() to I()+90
 * over 1 s. When that move reports through its listener's a callback, it starts bobbing 10 units
 * back and forth, 0.8 s each way, with no end. The subclass's onTrigger() runs on every frame
 * update from construction on, and die() tears the sprite down.
 */
package com.dalnera.entity.trap;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

public abstract class Crusher extends org.andengine.entity.sprite.AnimatedSprite {
	private boolean triggered = false;

	public Crusher(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// Four frames: three of 150 ms and a 600 ms hold on the last.
		a(new long[] { 150, 150, 150, 600 });
		e(true);
		i(0.2f);
		a(new ScaleModifier(0.2f, 0.2f, 0.8f));
		a(new MoveYModifier(1, I(), I() + 90, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void b(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {

			}

			@Override
			public void a(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {
				triggered = true;
				// I() is read again when the entry move reports, so the bob is centred on where
				// the entity ended: an end value of 190 gives 190 to 200 and back, repeated.
				Crusher.this.a(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.8f, I(), I() + 10), new MoveYModifier(0.8f, I() + 10, I()))));
			}
		}));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// onTrigger() is not gated on the entry move; it runs during it as well.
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
