/*
 * Runs a moving trap, drawn at i(1.1f), that can be stunned, kicked and launched. onActivate
 * drives the body at the stored velocityX. A plain hit at one health halts it and starts a
 * 4-second timer that gives back one health and the saved velocity. A plain hit while it is
 * knocked down either kicks it through onPlayerContact or halts a kicked trap. velocityX and
 * kicked carry state from one of these calls to the next.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class ScaledSwingTrap extends AbstractEnemy {
	
	/**
	 * velocityX starts at -4, so the constructor passes 4 to setMoveSpeed and onActivate first
	 * pushes the body at -4 in x.
	 */
	private float initialSpeed = -4;
	private float velocityX = initialSpeed;
	short maskBits;
	short categoryBits;


	
	public ScaledSwingTrap(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion,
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
		i(1.1f);
		maskBits = mbits;
		categoryBits = cbits;
		this.setMoveSpeed(-velocityX);
		reversed = true;
		
	}

	@Override
	public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {

		float halfWidth = 0.48f * J() / 32;
		float halfHeight = 0.48f * L() / 32;


		float left = -halfWidth * 4.5f / 5;
		float top = halfHeight * 3.4f / 5;
		float right = halfWidth * 4 / 5;
		float bottom = -halfHeight ;


		// A five-point hull with its peak at (0, top), plus a circle fixture of radius 0.5 centred
		// at y -0.1. With J() and L() both 64, x spans -0.864 to 0.768 and y spans -0.96 to about
		// 0.653.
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
		thisShape.setPosition(new com.badlogic.gdx.math.Vector2(0, -0.1f));

		// The shape and sensor flag are written into the caller's FixtureDef, and it keeps these
		// values after this method returns.
		fixtureDef.shape = thisShape;
		fixtureDef.isSensor = false; 
		body.createFixture(fixtureDef);
		thisShape.dispose();
	}
	@Override
	public void onActivate() {

		body.setActive(true);
		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(velocityX, 0));

		a(new long[] {200, 200, 200});
	}

	@Override
	public void onHit() {
		super.onHit();
		
		
		// A directional hit at more than one health loses two points: with 3 health, takeDamage
		// here leaves 2, and the hitDirection branch below takes it to 1 before launching.
		if(health > 1)
			takeDamage(1);

		if(health == 1 && hitDirection == 0){
			// aI() - 1 is the same value that the stun branch passes to k().
			if (aH() == aI() -1){
				// Already knocked down: kick it away, or stop it if it is already moving
				if(kicked == false){
					onPlayerContact();

				}else {
					// velocityX stays 0 afterward, so a later onActivate leaves the body still
					// until a kick sets a new speed.
					velocityX = 0;
					this.setMoveSpeed(velocityX);
					body.setActive(false);
					body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(velocityX, 0));
					kicked = false;
					body.setActive(true);
				}




			}else{

				this.setStunned(true);
				// The current x speed is saved before it is zeroed, and onActivate in the timer
				// resumes at that speed. health++ there undoes the hit that brought the trap to 1.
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
		// The kick speed is counter times kickVelocity; the configured filter bits then go to
		// every fixture.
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
