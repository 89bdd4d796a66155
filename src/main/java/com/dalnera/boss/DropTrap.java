/*
 * Runs a hazard that bobs up and down while alive and falls as a physics body once it is hit down
 * to one health. The loop modifier started in onActivate moves the entity, and each update copies
 * that position onto the static body. onHit counts damage: at one health it swaps in the
 * configured collision filter and makes the body dynamic, and at zero it launches or defeats the
 * trap.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

/**
 * Trap that moves up and back down on a loop with a warning bar above it, and drops as a dynamic
 * body once its health reaches 1.
 */
public abstract class DropTrap extends AbstractEnemy {

	/**
	 * Filter bits written to every fixture when health reaches 1; until then the fixtures keep the
	 * filter from the FixtureDef passed to createBody.
	 */
	short maskBits;
	short categoryBits;
	private org.andengine.entity.primitive.Line warningBar;
	private boolean triggered = false;


	public DropTrap(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion,
			org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager,
			int health,
			final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld,
			BodyDef.BodyType type,
			FixtureDef fixtureDef,
			short mbits,
			short cbits,
			org.andengine.engine.camera.BoundCamera camera,
			boolean greyBar) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager,
				health, physicsWorld, type, fixtureDef, camera);
		maskBits = mbits;
		categoryBits = cbits;

		// The bar is 2 pixels wide, centred horizontally, and runs upward from 0.85 of the sprite
		// height to 700 pixels above its top.
		warningBar = new org.andengine.entity.primitive.Line(J()/2, L() * 0.85f, J()/2, L() + 700, 2, pVertexBufferObjectManager);


		// When greyBar is set the line gets an equal-channel RGB colour; otherwise it gets
		// Color.b.
		if(greyBar == true){
			warningBar.b(0.7647059f, 0.7647059f, 0.7647059f);
		}else
			warningBar.a(org.andengine.util.adt.color.Color.b);


		c(warningBar);
	}

	@Override
	public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {

		// With J() and L() both 64, halfWidth is 1.4 and halfHeight 0.96, so the box spans x from
		// -0.98 to 0.98 and y from about -0.605 to 0.768.
		float halfWidth = 0.7f * J() / 32;
		float halfHeight = 0.48f * L() / 32;

		float left = -halfWidth * 3.5f / 5;
		float top = 4 *halfHeight / 5	;
		float right = halfWidth * 3.5f / 5;
		float bottom = -halfHeight * 3.5f / 5;


		body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this,
				new com.badlogic.gdx.math.Vector2[] {new com.badlogic.gdx.math.Vector2(right, bottom * 4.5f / 5),
					new com.badlogic.gdx.math.Vector2(right, top ),
					new com.badlogic.gdx.math.Vector2(left , top ),
					new com.badlogic.gdx.math.Vector2(left , bottom * 4.5f / 5),
				},BodyDef.BodyType.StaticBody, fixtureDef);

		physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body, true, true));
	}


	public org.andengine.entity.primitive.Line getWarningBar() {
		return warningBar;
	}

	@Override
	public void onActivate() {

		a(new long[] {150, 150, 0});

		Random rand = new Random();
		// nextInt needs a positive bound, so (int)(704 - I()) must exceed 40. With I() 500 and L()
		// 64 the bound is 164, so any draw is raised to 240; since 500 + 32 + 240 exceeds 704, the
		// rise is cut to 172.
		int distance = rand.nextInt(((int) (704.0f - this.I()) - 40));
		if (distance < 240)
			distance = 240;
		if(this.I() + this.L()/2 + distance> 704.0f)
			distance = (int) (704.0f - this.I() - this.L()/2);



		// Each half of the cycle lasts between 1.5 and 2.5 seconds.
		float halfCycleSeconds = rand.nextFloat() + 1.5f;
		// Move up by distance and back down, forever
		this.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(
				new org.andengine.entity.modifier.MoveYModifier(halfCycleSeconds, this.I(), this.I() + distance),
				new org.andengine.entity.modifier.MoveYModifier(halfCycleSeconds, distance + this.I(), this.I()))));

	}


	@Override
	protected void a(final float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		if (!isDead()) {
			// The loop modifier moves the entity but not the static body, so while alive the body
			// is set each frame to H() and I() divided by 32.
			body.setTransform(H() / 32f, I() / 32f, 0);
		}
	}

	@Override
	public void onHit() {
		super.onHit();

		takeDamage(1);


		// health is read after takeDamage, so a trap created with 2 health reaches this branch on
		// its first hit.
		if(health == 1){
			Filter filter = body.getFixtureList().get(0).getFilterData();
			filter.maskBits = maskBits;
			filter.categoryBits = categoryBits;

			for (int o = 0; o < body.getFixtureList().size; o++) {
				body.getFixtureList().get(o).setFilterData(filter);
			}

			warningBar.d(false);
			warningBar.a(0,0,0,0);
			warningBar.W();
			warningBar.U();
			W();

			// The body is placed at the entity before it turns dynamic, so it falls from where the
			// loop left it. hitDirection is reset so that a later zero-health hit defeats the trap
			// unless the direction is set again.
			body.setTransform(H() / 32f, I() / 32f, 0);
			body.setType(BodyDef.BodyType.DynamicBody);
			setHitDirection(0);

		}else if(health <= 0){

			// At zero health the trap launches if a hit direction is set and is defeated otherwise.
			if(hitDirection != 0)
				launch(hitDirection);
			else defeat();
		}
	}

	@Override
	public void launch(int direction){
		super.launch(direction);
		warningBar.k(0);
	}
}
