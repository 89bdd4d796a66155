/*
 * Runs a moving trap that a plain hit first stuns and then lets the player kick or stop.
 * onActivate applies the stored velocityX to the body. The stun path saves that speed and halts
 * the body, and after 4 seconds it restores one health and the saved speed. Kicks come through
 * onPlayerContact, which sets kicked; the next plain hit on a knocked-down trap clears kicked and
 * zeroes its speed. A directional hit takes damage and launches.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class SwingTrap extends AbstractEnemy {

	/**
	 * Starting at -3, velocityX makes the constructor pass 3 to setMoveSpeed, and onActivate's
	 * first push is -3 in x.
	 */
	private float initialSpeed = -3;
	private float velocityX = initialSpeed;
	short maskBits;
	short categoryBits;

	public SwingTrap(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion,
			org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager,
			int health,
			final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld,
			BodyDef.BodyType type,
			FixtureDef fixtureDef,
			short mbits,
			short cbits,
			org.andengine.engine.camera.BoundCamera camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager,
				health, physicsWorld, type, fixtureDef, camera);
		maskBits = mbits;
		categoryBits = cbits;
		this.setMoveSpeed(-velocityX);
		reversed = true;

	}

	@Override
	public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {

		// With J() and L() both 64, both halves are 0.96: x spans -0.864 to 0.768, the sides stop
		// at about 0.346, the peak is at 0.576 and the floor is about -0.730. The circle below,
		// radius 0.5 at y -0.34, reaches down to -0.84.
		float halfWidth = 0.48f * J() / 32;
		float halfHeight = 0.48f * L() / 32;


		float left = -halfWidth * 4.5f / 5;
		float top = halfHeight * 3 / 5;
		float right = halfWidth * 4 / 5;
		float bottom = -halfHeight * 3.8f / 5;


		body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this,
				new com.badlogic.gdx.math.Vector2[] {new com.badlogic.gdx.math.Vector2(right, bottom),
					new com.badlogic.gdx.math.Vector2(right, top * 3 / 5 ),
					new com.badlogic.gdx.math.Vector2(0, top ),
					new com.badlogic.gdx.math.Vector2(left , top * 3 / 5),
					new com.badlogic.gdx.math.Vector2(left , bottom),

				},BodyDef.BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body));


		final CircleShape thisShape = new CircleShape();
		thisShape.setRadius(0.5f);
		thisShape.setPosition(new com.badlogic.gdx.math.Vector2(0, -0.34f));

		// The passed FixtureDef is changed in place, so the caller sees this circle shape and a
		// false isSensor afterward.
		fixtureDef.shape = thisShape;
		fixtureDef.isSensor = false; 
		body.createFixture(fixtureDef);
		thisShape.dispose();
	}
	@Override
	public void onActivate() {

		body.setActive(true);
		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(velocityX, 0));

		a(new long[] {200, 200, 200, 200});
	}

	@Override
	public void onHit() {
		super.onHit();


		// When hitDirection is set and health is above 1, two points are lost in one call: for
		// example 2 goes to 1 here and then to 0 in the branch below.
		if(health > 1)
			takeDamage(1);

		if(health == 1 && hitDirection == 0){
			if (aH() == aI() -1){
				// Already knocked down: kick it away, or stop it if it is already moving
				if(kicked == false){
					onPlayerContact();

				}else {
					// Once zeroed, velocityX also makes any later onActivate keep the body still
					// until onPlayerContact sets a new speed.
					velocityX = 0;
					this.setMoveSpeed(velocityX);
					body.setActive(false);
					body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(velocityX, 0));
					kicked = false;
					body.setActive(true);
				}




			}else{

				this.setStunned(true);
				// The x speed is kept so that the timer's onActivate can resume it. The vertical
				// speed is left unchanged while the horizontal speed is stopped.
				velocityX = body.getLinearVelocity().x;
				body.setLinearVelocity(0,body.getLinearVelocity().y );
				az();
				k(aI() - 1);
				this.a(new org.andengine.engine.handler.timer.TimerHandler(4.0f,
						new org.andengine.engine.handler.timer.ITimerCallback() {

					@Override
					public void a(
							final org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
						if(!isDead()){
							health++;
							onActivate();
							setStunned(false);

						}}}));


			}
		}else if(hitDirection != 0){
			takeDamage(1);
			launch(hitDirection);
		}
	}

	@Override
	public void onPlayerContact() {
		super.onPlayerContact();
		U();
		this.setStunned(false);
		body.setActive(true);
		// The kick speed is counter times kickVelocity, and the fixture filters are then swapped so
		// the kicked trap collides as configured.
		velocityX = counter * kickVelocity;
		this.setMoveSpeed(-kickVelocity);
		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(velocityX, 0));
		Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.maskBits = maskBits;
		filter.categoryBits = categoryBits;

		for (int o = 0; o < body.getFixtureList().size; o++) {
			body.getFixtureList().get(o).setFilterData(filter);
		}
		kicked = true;

	}
}
