package com.dalnera.entity.trap;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.h;
import org.andengine.c.a.i;
import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.g.g.g;

public abstract class Crusher extends org.andengine.c.e.a_2 {
	private boolean triggered = false;

	public Crusher(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e physicsWorld, final FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		a(new long[] { 150, 150, 150, 600 });
		e(true);
		i(0.2f);
		a(new o(0.2f, 0.2f, 0.8f));
		// The crusher rises 90 over one second and then oscillates by 10, with each half taking
		// 0.8 s.
		a(new l(1, I(), I() + 90, new h.a_2() {
			@Override
			public void b(g<org.andengine.c.b_2> pJumpModifier, org.andengine.c.b_2 pEntity) {

			}

			@Override
			public void a(g<org.andengine.c.b_2> pJumpModifier, org.andengine.c.b_2 pEntity) {
				// The triggered flag is set, but onTrigger runs every frame regardless of it,
				// including during the rise.
				triggered = true;
				Crusher.this.a(new i(new p(new l(0.8f, I(), I() + 10), new l(0.8f, I() + 10, I()))));
			}
		}));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		onTrigger();
	}

	public void die() {
		// die() hides the crusher, detaches it and stops updates. It does not touch any physics
		// body.
		d(false);
		W();
		U();
		f(true);
	}

	public abstract void onTrigger();
}
