package com.dalnera.entity.trap;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.h;
import org.andengine.c.a.i;
import org.andengine.c.a.l;
import org.andengine.c.a.p;
import org.andengine.g.g.g;

public abstract class Hazard extends org.andengine.c.e.a_2 {

	public Hazard(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld, final FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// Every frame lasts 150 ms.
		a(150L);
		e(true);
		// The hazard rises 80 over one second and then bobs 7 up and down in a loop, one second
		// per cycle.
		a(new l(1, I(), I() + 80, new h.a_2() {
			@Override
			public void b(g<org.andengine.c.b_2> pJumpModifier, org.andengine.c.b_2 pEntity) {

			}

			@Override
			public void a(g<org.andengine.c.b_2> pJumpModifier, org.andengine.c.b_2 pEntity) {
				Hazard.this.a(new i(new p(new l(0.5f, I(), I() + 7), new l(0.5f, I() + 7, I()))));
			}
		}));

		// After 10 seconds the hazard hides and stops updating whether or not it was hit.
		a(new org.andengine.b.b.b.b_2(10, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
				d(false);
				f(true);
			}

		}));
	}

	@Override
	protected void b(org.andengine.opengl.util.c pSpriteBatch, org.andengine.b.a.b_2 pShaderProgram) {
		super.b(pSpriteBatch, pShaderProgram);
		pSpriteBatch.d();
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		// onTrigger runs every frame from construction on, including during the rise.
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
