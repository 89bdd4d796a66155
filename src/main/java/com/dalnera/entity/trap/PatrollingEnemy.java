/*
 * Base for a sprite that moves from I() to I()+40 over 0.7 s. From that move's listener it gets a
 * dynamic physics body, connected to the sprite, with an x velocity of 5. On every update after
 * that it calls onTrigger(), then adjusts the body's velocity. A jump of more than 3 in I() since
 * the last update triggers a bump, and any x speed below 5 is raised back to 5. A body that has
 * stopped in x is sent the other way. lastY, velocityX and bumpReady carry state between updates.
 */
package com.dalnera.entity.trap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.util.modifier.IModifier;
import com.dalnera.manager.ResourceManager;

public abstract class PatrollingEnemy extends org.andengine.entity.sprite.Sprite {

	private Body body;
	/**
	 * Last nonzero x velocity read from the body; its sign is the patrol direction used to restore
	 * speed or reverse.
	 */
	private float velocityX;
	private float speed = 5f;
	private boolean activated = false;
	/**
	 * Spaces bumps apart: cleared on each bump and set again by a 1 s timer.
	 */
	boolean bumpReady = true;

	/**
	 * H() captured at construction, before the entry move; it is the origin of the 64-unit pattern
	 * tested at each bump.
	 */
	private float startX;
	/**
	 * I() from the previous update, used to detect a change of more than 3 in one frame.
	 */
	private float lastY;

	public PatrollingEnemy(float pX, float pY, org.andengine.opengl.texture.region.ITextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager,
			final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		i(0.8f);
		a(new MoveYModifier(0.7f, I(), I() + 40, new IEntityModifier.IEntityModifierListener() {
			@Override
			public void b(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {

			}

			@Override
			public void a(IModifier<org.andengine.entity.IEntity> pJumpModifier, org.andengine.entity.IEntity pEntity) {
				h(3);
				ResourceManager.getInstance().gameState.T();
				activated = true;
				body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, H(), I(), 18f, BodyDef.BodyType.DynamicBody, fixtureDef);
				body.setFixedRotation(true);
				physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(PatrollingEnemy.this, body));
				body.setActive(true);
				body.setLinearVelocity(speed, 0);
			}
		}));

		startX = H();
		lastY = I();
	}

	public abstract void onTrigger();

	@Override
	protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (activated)
			onTrigger();

		if (body != null) {
			if (I() > lastY + 3) {
				// The offset (H() + J()/2 - startX) is taken modulo 64 and must be under 32: an
				// offset of 70 gives 6 and passes, 100 gives 36 and fails. Java's % keeps the
				// sign, so any negative offset also passes.
				if ((H() + J() / 2 - startX) % 64 < 32) {
					if (bumpReady) {
						body.setLinearVelocity(-speed, 9);
					} else {
						if (bumpReady) {
							body.setLinearVelocity(speed, 9);
						}
					}
				}
				// bumpReady stays false for one second, so a bump inside that second does not
				// reverse the enemy again.
				bumpReady = false;
				// A new 1 s timer is registered on every update that passes the drop test, whether
				// or not a velocity change was applied.
				a(new org.andengine.engine.handler.timer.TimerHandler(1f, new org.andengine.engine.handler.timer.ITimerCallback() {
					@Override
					public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
						bumpReady = true;
					}
				}));
			}

			// A velocity that has slowed below full speed but kept its sign is pushed back to ±5
			// in x, keeping the body's y velocity: 3 becomes 5, -2 becomes -5.
			if (velocityX > 0 && velocityX < speed) {
				velocityX = speed;
				body.setLinearVelocity(velocityX, body.getLinearVelocity().y);
			} else if (velocityX < 0 && velocityX > -speed) {
				velocityX = -speed;
				body.setLinearVelocity(velocityX, body.getLinearVelocity().y);
			}

			// If the body has stopped in x while velocityX is nonzero, it is sent the other way at
			// full speed: velocityX 5 gives -5 × 5 / 5 = -5.
			if (body.getLinearVelocity().x == 0 && velocityX != 0) {
				body.setLinearVelocity(-speed * velocityX / Math.abs(velocityX), body.getLinearVelocity().y);
			}

			// Only nonzero x values are stored, so the last direction survives a stop and the
			// reversal above can use it on the next update.
			if (body.getLinearVelocity().x != 0) {
				velocityX = body.getLinearVelocity().x;
			}
		}

		// lastY is updated on every update, including before the body exists.
		lastY = I();
	}

	public void deactivate() {
		d(false);
		// deactivate() must come after activation, because body stays null until the entry move's
		// listener creates it.
		body.setActive(false);
		W();
		U();
		f(true);
	}
}
