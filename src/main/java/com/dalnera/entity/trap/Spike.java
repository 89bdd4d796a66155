/*
 * Sprite that runs eight frame durations, four of 40 ms and four of 0 ms. It plays a two-step
 * move: from I() to I()+80 over 0.3 s with cubic ease-out, then back to I() over 0.3 s with cubic
 * ease-in. The listener on the return move calls f(true) and d(false) on the entity it is given.
 * Those are the calls the other entities here make when they are torn down.
 */
package com.dalnera.entity.trap;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.util.modifier.IModifier;

public class Spike extends org.andengine.entity.sprite.AnimatedSprite {
	public Spike(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		a(new long[] { 40, 40, 40, 40, 0, 0, 0, 0 });
		e(true);

		// Both endpoints are computed once at construction, so the return move lands on the
		// starting I() even though I() has changed by the time it runs.
		a(new SequenceEntityModifier(new MoveYModifier(0.3f, I(), I() + 80, org.andengine.util.modifier.ease.EaseCubicOut.a()), new MoveYModifier(0.3f, I() + 80, I(), new IEntityModifier.IEntityModifierListener() {
			@Override
			public void b(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {

			}

			@Override
			public void a(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {
				pEntity.f(true);
				pEntity.d(false);
			}
		}, org.andengine.util.modifier.ease.EaseCubicIn.a())));
	}
}
