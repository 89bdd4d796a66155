package com.dalnera.entity.trap;

import org.andengine.c.a.h;
import org.andengine.c.a.l;
import org.andengine.c.a.p;
import org.andengine.g.g.g;

public class Spike extends org.andengine.c.e.a_2 {
	public Spike(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		// Four 40 ms frames play, and the zero-duration frames are skipped.
		a(new long[] { 40, 40, 40, 40, 0, 0, 0, 0 });
		e(true);

		// The spike rises 80 over 0.3 s, falls back over 0.3 s, and then hides and ignores
		// updates.
		a(new p(new l(0.3f, I(), I() + 80, org.andengine.g.g.a.b_2.a()), new l(0.3f, I() + 80, I(), new h.a_2() {
			@Override
			public void b(g<org.andengine.c.b_2> pJumpModifier, org.andengine.c.b_2 pEntity) {

			}

			@Override
			public void a(g<org.andengine.c.b_2> pJumpModifier, org.andengine.c.b_2 pEntity) {
				pEntity.f(true);
				pEntity.d(false);
			}
		}, org.andengine.g.g.a.a_2.a())));
	}
}
