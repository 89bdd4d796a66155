/*
 * Base for an animated trap. It moves from I() to I()+80 over 1 s, then bobs 7 units back and
 * forth, 0.5 s each way, with no end. The subclass's onTrigger() runs on every frame update. A 10
 * s timer registered in the constructor makes the same d(false) and f(true) calls that die()
 * makes. Those calls therefore run after ten seconds even if die() is never called.
 */
package com.dalnera.entity.trap;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

public abstract class Hazard extends org.andengine.entity.sprite.AnimatedSprite {

	public Hazard(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		a(150L);
		e(true);
		a(new MoveYModifier(1, I(), I() + 80, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void b(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {

			}

			@Override
			public void a(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {
				// I() is read again when the entry move reports, so the 7-unit bob is centred on
				// the entity's end point rather than its start.
				Hazard.this.a(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.5f, I(), I() + 7), new MoveYModifier(0.5f, I() + 7, I()))));
			}
		}));

		// Ten seconds after construction the timer runs d(false) and f(true), independent of any
		// trigger or die() call.
		a(new org.andengine.engine.handler.timer.TimerHandler(10, new org.andengine.engine.handler.timer.ITimerCallback() {
			@Override
			public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
				d(false);
				f(true);
			}

		}));
	}

	@Override
	protected void b(org.andengine.opengl.util.GLState pSpriteBatch, org.andengine.engine.camera.Camera pShaderProgram) {
		super.b(pSpriteBatch, pShaderProgram);
		pSpriteBatch.d();
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// onTrigger() starts with the first update, during the entry move, not after it.
		onTrigger();
	}

	public void die() {
		W();
		d(false);
		W();
		U();
		f(true);
	}

	public abstract void onTrigger();
}
