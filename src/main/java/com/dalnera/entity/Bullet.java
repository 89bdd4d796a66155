/*
 * Abstract base for projectile sprites. Each one is backed by a dynamic Box2D body that is created
 * inactive, tagged "bullet" and tied to the sprite by a PhysicsConnector. On each frame update the
 * subclass's updateLogic runs first, and then a body that is moving down is pulled further down.
 * playHitAnimation deactivates the body and hands control of the ready flag to its animation
 * listener. isReady and reset read and restore that flag for callers that reuse bullets.
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class Bullet extends org.andengine.entity.sprite.AnimatedSprite {
	
	public float speed;
	/**
	 * Cleared and set again only by the playHitAnimation listener; reset forces it back to true.
	 */
	private boolean ready = true;
	public Body body;
	
	public Bullet(float x, float y, org.andengine.opengl.texture.region.ITiledTextureRegion texture,
			org.andengine.opengl.vbo.VertexBufferObjectManager vbo, org.andengine.extension.physics.box2d.PhysicsWorld world, FixtureDef fd) {
		super(x, y, texture, vbo);
		e(true);
		d(false);
		body = org.andengine.extension.physics.box2d.PhysicsFactory.a(world, this, BodyDef.BodyType.DynamicBody, fd);
		body.setUserData("bullet");
		// The body starts inactive, so it has no contacts until some caller activates it.
		body.setActive(false);
		// The two flags ask the connector to copy the body's position to the sprite but not its
		// rotation.
		world.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body, true, false));

	}
	
	@Override
	protected void a(float dt) {
		super.a(dt);
		// Subclass logic runs before the velocity change below, so it sees the velocity left by
		// the physics step.
		updateLogic();
		
	
	// while the vertical velocity is negative, grow it by 1.5 more each update
	if (body.getLinearVelocity().y < 0)
			body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y - 1.5f);
	}
	
	public void onStep(float dt) {};
	
	
	public abstract void updateLogic();

	public void playHitAnimation() {
		// Four durations in milliseconds, one per animation frame; the first frame is given 0 ms.
		long[] frames = { 0, 100, 100, 100 };
		// Deactivating the body first stops any further contacts while the hit animation plays.
		body.setActive(false);
		W();
		a(frames, new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {

			@Override
			public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
				// ready is false from the start of the animation; at its first frame change the
				// animation is stopped, the sprite hidden, reset to scale 1 and ready again.
				ready = false;
				i(2.0f);

			}

			@Override
			public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
					int pNewFrameIndex) {
				az();
				k(0);
				d(false);
				i(1.0f);
				ready = true;
			}

			@Override
			public void b(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
					int pInitialLoopCount) {

			}

			@Override
			public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite) {

			}
		});

	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * Only the flag is restored; the body's active state is left as playHitAnimation set it.
	 */
	public void reset() {
		ready = true;
	}
	

}
