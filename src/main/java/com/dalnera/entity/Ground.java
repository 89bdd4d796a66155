/*
 * Abstract base for tile sprites backed by two static Box2D bodies at the same spot, both tagged
 * "ground": a main body and a hidden body that stays inactive. rise() activates the hidden body,
 * raises it by 0.46875 units, and runs a 0.2 s sequence that moves the sprite 20 units up from its
 * current Y and back. Callbacks on the last move's listener put the hidden body back at baseY and
 * deactivate it, and activate the main body. Frame updates run the subclass's updateLogic.
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.modifier.SequenceEntityModifier;

public abstract class Ground extends org.andengine.entity.sprite.AnimatedSprite {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	public Body body;
	/**
	 * Built by createBodies at the same spot as the main body, and switched on only while rise()
	 * runs.
	 */
	public Body hiddenBody;
	/**
	 * This Y comes from the Box2D body, not from the sprite, and is where the hidden body is reset
	 * after a rise.
	 */
	public float baseY;

	// ---------------------------------------------
	// CONSTRUCTOR
	// ---------------------------------------------

	public Ground(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion,
			org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, org.andengine.extension.physics.box2d.PhysicsWorld physWorld,
			FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		long[] pFrameDurations = { 110, 110, 110, 110,  1000, 0 } ;
		this.e(true);
		this.a(pFrameDurations);
		this.createBodies(physWorld, fixtureDef);
		// Read after createBodies, because body is not set before that call.
		this.baseY = this.body.getPosition().y;
	}

	// ---------------------------------------------
	// METHODS
	// ---------------------------------------------

	public void createBodies(org.andengine.extension.physics.box2d.PhysicsWorld physWorld, FixtureDef fixtureDef) {
		this.body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		this.body.setUserData("ground");
		this.hiddenBody = org.andengine.extension.physics.box2d.PhysicsFactory.a(physWorld, this,
				BodyDef.BodyType.StaticBody, fixtureDef);
		this.hiddenBody.setUserData("ground");
		this.hiddenBody.setActive(false);
	}
	
	public void rise() {
		// Captures I() at call time; both move steps start from or return to this value.
		final float endY = I();
		hiddenBody.setActive(true);
		org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener animListener = new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {

			@Override
			public void a(org.andengine.util.modifier.IModifier pModifier, Object pItem) {
				// The untyped callbacks cross over: a forwards to the typed b, and b forwards to
				// the typed a.
				this.b(pModifier, (org.andengine.entity.IEntity) pItem);
				
			}

			@Override
			public void b(org.andengine.util.modifier.IModifier pModifier, Object pItem) {
				this.a(pModifier, (org.andengine.entity.IEntity) pItem);
				
			}

			@SuppressWarnings("unchecked")
			public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
				az();
				body.setActive(true);
				d(true);
				k(5);
			}

			@SuppressWarnings("unchecked")
			public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
				pItem.f(true);
				// Resetting to baseY, rather than to the current Y, keeps repeated rises from
				// stacking the 0.46875 offset.
				hiddenBody.setTransform(hiddenBody.getPosition().x, baseY, 0);
				hiddenBody.setActive(false);
			}
		};
		// The offset is added to the hidden body's current Y, so it depends on the earlier reset
		// to baseY.
		hiddenBody.setTransform(hiddenBody.getPosition().x, hiddenBody.getPosition().y + 0.46875f, 0);
		a(new SequenceEntityModifier(new org.andengine.entity.modifier.MoveYModifier(0.1f, endY,
				endY + 20), new org.andengine.entity.modifier.MoveYModifier(
				0.1f, endY + 20, endY, animListener)));
	}
	
	@Override
	protected void a(float dt) {
		super.a(dt);
		// Subclass logic runs after the base frame update.
		this.updateLogic();
	}
	public abstract void updateLogic();

}
