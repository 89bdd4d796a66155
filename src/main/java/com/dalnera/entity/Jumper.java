package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.dalnera.manager.ResourceManager;

import org.andengine.g.g.g;

public abstract class Jumper extends org.andengine.c.e.a_2 {

	public Body body;
	/**
	 * -99 marks that the resting height has not been captured yet; the first jump records it so
	 * every later jump returns to the same spot.
	 */
	private float originY = -99f;
	public boolean jumping = false;

	public Jumper(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);

		d(I() + L() / 2);
	}

	public abstract void tick();

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		tick();
	}

	public void jump(Player player) {
		// Capture only once, because later jumps start while the body may still be lowered by an
		// earlier one.
		if (this.originY == -99f) {
			this.originY = this.body.getPosition().y;
		}
		// Five steps of 0.05 s each lower the body by 0.125, so it sinks 0.625 in total over 0.25
		// s.
		this.a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.05f, new org.andengine.c.a.h.a_2() {
			@Override
			public void b(g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
				body.setTransform(body.getPosition().x, body.getPosition().y - 0.125f, 0.0f);
			}

			@Override
			public void a(g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
			}
		}), 5));

		// The frame durations 0 + 50 + 200 ms play once without looping, and the finish callback
		// below fires the launch.
		this.a(new long[] { 0, 50, 200 }, false, new org.andengine.c.e.a_2.a_3() {
			@Override
			public void a(org.andengine.c.e.a_2 pAnimatedSprite, int pInitialLoopCount) {

				if (ResourceManager.getInstance().trampolineSound != null) {
					ResourceManager.getInstance().trampolineSound.d();
				}
			}

			@Override
			public void a(org.andengine.c.e.a_2 pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

			}

			@Override
			public void b(org.andengine.c.e.a_2 pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void a(org.andengine.c.e.a_2 pAnimatedSprite) {
				k(0);

				// The player is launched only if standing on this jumper and within 50
				// horizontally of it.
				if (player.isStandingOn(Jumper.this) && Math.abs(player.H() - H()) < 50) {
					if (ResourceManager.getInstance().trampolineSound != null) {
						ResourceManager.getInstance().trampolineJumpSound.d();
					}
					player.getBody().setLinearVelocity(0, 60f);
				}

				// The body goes back to the captured originY 0.5 s after the animation ends,
				// undoing the 0.625 sink.
				Jumper.this.a(new org.andengine.b.b.b.b_2(0.5f, new org.andengine.b.b.b.a_2() {
					@Override
					public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
						body.setTransform(body.getPosition().x, originY, 0);
					}
				}));
				// The flag clears at animation end, before the delayed reset of the body has run.
				jumping = false;
			}
		});

	}

}
