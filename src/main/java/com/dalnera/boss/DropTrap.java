package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

/**
 * Trap that slides down and up on a loop with a warning bar below it, and drops as a dynamic body
 * once its health reaches 1.
 */
public abstract class DropTrap extends AbstractEnemy {

	short maskBits;
	short categoryBits;
	private org.andengine.c.b.a_2 warningBar;
	private boolean triggered = false;


	public DropTrap(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager,
			int pNumberTiledColumns,
			final org.andengine.d.a.a.e physicsWorld,
			BodyDef.BodyType type,
			FixtureDef fixtureDef,
			short mbits,
			short cbits,
			org.andengine.b.a.a_2 texTile,
			boolean setSensor) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager,
				pNumberTiledColumns, physicsWorld, type, fixtureDef, texTile);
		maskBits = mbits;
		categoryBits = cbits;

		// The bar is 2 pixels wide, centred horizontally, and extends 700 pixels past the sprite
		// height so the drop path is marked.
		warningBar = new org.andengine.c.b.a_2(J()/2, L() * 0.85f, J()/2, L() + 700, 2, pVertexBufferObjectManager);


		if(setSensor == true){
			warningBar.b(0.7647059f, 0.7647059f, 0.7647059f);
		}else
			warningBar.a(org.andengine.g.a.c.a_2.b);


		c(warningBar);
	}

	@Override
	public void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {

		float halfWidth = 0.7f * J() / 32;
		float halfHeight = 0.48f * L() / 32;

		float left = -halfWidth * 3.5f / 5;
		float top = 4 *halfHeight / 5	;
		float right = halfWidth * 3.5f / 5;
		float bottom = -halfHeight * 3.5f / 5;


		body = org.andengine.d.a.a.d.a(physicsWorld, this,
				new com.badlogic.gdx.math.Vector2[] {new com.badlogic.gdx.math.Vector2(right, bottom * 4.5f / 5),
					new com.badlogic.gdx.math.Vector2(right, top ),
					new com.badlogic.gdx.math.Vector2(left , top ),
					new com.badlogic.gdx.math.Vector2(left , bottom * 4.5f / 5),
				},BodyDef.BodyType.StaticBody, fixtureDef);

		// Both position and rotation of the body drive the sprite.
		physicsWorld.a(new org.andengine.d.a.a.b_2(this, body, true, true));
	}


	public org.andengine.c.b.a_2 getWarningBar() {
		return warningBar;
	}

	@Override
	public void onActivate() {

		a(new long[] {150, 150, 0});

		Random rand = new Random();
		int x = 0;
		// The travel distance stays between 240 and the room left before 704. For example, at y
		// 100 with height 64: the random bound is 564, and the cap is 704 - 100 - 32 = 572.
		x = rand.nextInt(((int) (704.0f - this.I()) - 40));
		if (x < 240)
			x = 240;
		if(this.I() + this.L()/2 + x> 704.0f)
			x = (int) (704.0f - this.I() - this.L()/2);



		// The duration of each half of the loop is between 1.5 and 2.5 seconds.
		float y = rand.nextFloat() + 1.5f;
		// Move down by x and back up, forever
		this.a(new org.andengine.c.a.i(new org.andengine.c.a.p(
				new org.andengine.c.a.l(y, this.I(), this.I() + x),
				new org.andengine.c.a.l(y, x + this.I(), this.I()))));

	}


	@Override
	protected void a(final float pSecondsElapsed) {
		super.a(pSecondsElapsed);

		if (!isDead()) {
			// The static body follows the sprite as the modifier moves it, at 32 pixels per unit.
			body.setTransform(H() / 32f, I() / 32f, 0);
		}
	}

	@Override
	public void playHitSound() {
		super.playHitSound();

		takeDamage(1);


		// At health 1 the warning bar is hidden and detached, and the body becomes dynamic at the
		// sprite's current position, so it falls.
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

			body.setTransform(H() / 32f, I() / 32f, 0);
			body.setType(BodyDef.BodyType.DynamicBody);
			setDelay(0);

		}else if(health <= 0){

			// At zero health the trap launches if a delay is set and is defeated otherwise.
			if(delay != 0)
				launch(delay);
			else defeat();
		}
	}

	@Override
	public void launch(int d){
		super.launch(d);
		// Launching makes the warning bar fully transparent.
		warningBar.k(0);
	}
}
