package com.dalnera.entity.trap;

import org.andengine.c.a.h;
import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.g.g.g;

public abstract class Mine extends org.andengine.c.e.a_2 {

	private boolean triggered = false;

	public Mine(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// The last frame is held for 600 ms.
		a(new long[] { 150, 150, 150, 600 });
		i(0.2f);
		a(new o(0.2f, 0.2f, 1f));
		// The mine rises 48 over 0.6 s, and only after that does onTrigger start running each
		// frame.
		a(new l(0.6f, I(), I() + 48, new h.a_2() {
			@Override
			public void b(g<org.andengine.c.b_2> pJumpModifier, org.andengine.c.b_2 pEntity) {

			}

			@Override
			public void a(g<org.andengine.c.b_2> pJumpModifier, org.andengine.c.b_2 pEntity) {
				triggered = true;
			}
		}));
	}

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (triggered)
			onTrigger();
	}

	public void die() {
		// Hides the mine and stops its updates. Removes the mine from its parent, which is a no-op
		// if it has none.
		d(false);
		W();
		U();
		f(true);
	}

	public abstract void onTrigger();
}
