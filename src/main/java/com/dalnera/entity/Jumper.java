/*
 * Base for a physics-backed sprite that reacts to jump(player). The jump sinks the body in five
 * small steps, plays a three-frame animation, and at its end may launch the player upward. Half a
 * second later it moves the body back to the height recorded on the first jump. Every frame update
 * also calls the subclass's tick(). The public body field must be assigned before jump() runs,
 * since jump() reads and moves it.
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.dalnera.manager.ResourceManager;

import org.andengine.util.modifier.IModifier;

public abstract class Jumper extends org.andengine.entity.sprite.AnimatedSprite {

	public Body body;
	/**
	 * -99f marks that no rest height has been recorded yet; the first jump() replaces it with the
	 * body's y, and every later reset returns to that value.
	 */
	private float originY = -99f;
	/**
	 * Cleared when the jump animation ends.
	 */
	public boolean jumping = false;

	public Jumper(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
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
		if (this.originY == -99f) {
			this.originY = this.body.getPosition().y;
		}
		// Five passes of a 0.05 s delay, each lowering the body by 0.125 through the listener,
		// sink it 0.625 in total (5 × 0.125) over about 0.25 s and set its angle to 0 each time.
		this.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.DelayModifier(0.05f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
			@Override
			public void b(IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
				body.setTransform(body.getPosition().x, body.getPosition().y - 0.125f, 0.0f);
			}

			@Override
			public void a(IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
			}
		}), 5));

		// Frame durations of 0, 50 and 200 ms; one listener callback plays the trampoline sound
		// and another does the launch and schedules the reset.
		this.a(new long[] { 0, 50, 200 }, false, new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {
			@Override
			public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

				// The sound is played only when it has been loaded.
				if (ResourceManager.getInstance().trampolineSound != null) {
					ResourceManager.getInstance().trampolineSound.d();
				}
			}

			@Override
			public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

			}

			@Override
			public void b(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

			}

			@Override
			public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite) {
				k(0);

				// The launch needs the player to be standing on this jumper and the two H() values
				// to differ by less than 50: 120 against 100 passes, 160 against 100 fails.
				if (player.isStandingOn(Jumper.this) && Math.abs(player.H() - H()) < 50) {
					if (ResourceManager.getInstance().trampolineSound != null) {
						ResourceManager.getInstance().trampolineJumpSound.d();
					}
					// Velocity is replaced, not added to: x becomes 0 and y becomes 60, whatever
					// the player was doing.
					player.getBody().setLinearVelocity(0, 60f);
				}

				// Half a second after the animation ends, the body returns to originY at its
				// current x with angle 0, undoing the sinking steps.
				Jumper.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.5f, new org.andengine.engine.handler.timer.ITimerCallback() {
					@Override
					public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
						body.setTransform(body.getPosition().x, originY, 0);
					}
				}));
				// jumping is cleared straight away, not when the 0.5 s reset runs.
				jumping = false;
			}
		});

	}

}
