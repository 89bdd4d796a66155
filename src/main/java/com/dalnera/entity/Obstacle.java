/*
 * Abstract base for blocks that react to hits from below, each with a static main body and an
 * inactive hidden body, both tagged "ground". hitFromBelow(false) bumps the block: it activates
 * the hidden body, lifts it 0.3125 units, and plays a 0.2 s sprite move 20 units up and back. A
 * listener callback then returns the hidden body to restY and deactivates it. hitFromBelow(true)
 * breaks the block: it lifts the hidden body 0.46875 units for a 0.1 s delay, resets it, and
 * schedules the main body to deactivate 0.2 s later.
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.entity.modifier.SequenceEntityModifier;

public abstract class Obstacle extends org.andengine.entity.sprite.AnimatedSprite {

		// ---------------------------------------------
		// VARIABLES
		// ---------------------------------------------

		public Body body;
		/**
		 * Created inactive in createBodies; active only during a bump or a break.
		 */
		public Body hiddenBody;
		public float restY; 
		/**
		 * -999 marks "not yet captured" and is tested at the start of hitFromBelow.
		 */
		public float spriteRestY = -999;
		public int phase;

		// ---------------------------------------------
		// CONSTRUCTOR
		// ---------------------------------------------

		public Obstacle(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion,
				org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, org.andengine.extension.physics.box2d.PhysicsWorld physWorld,
				FixtureDef fixtureDef) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			this.e(true);
			// Assigns the field to itself, so spriteRestY stays -999 until hitFromBelow captures it.
			this.spriteRestY  = spriteRestY;
			this.createBodies(physWorld, fixtureDef);
			// Taken from the main body's Box2D position after createBodies, so it is in physics
			// units, not sprite units.
			restY = body.getPosition().y;
			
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
		
		public void hitFromBelow(boolean breaks) {
			// Capturing only once keeps a later hit that lands mid-bounce from moving the rest
			// point. If the first call stores 300, every bump goes 300 to 320 and back.
			if (spriteRestY == -999)
				this.spriteRestY = this.I();
			
			if (!breaks) {
				hiddenBody.setActive(true);

				// A bump lifts hiddenBody 0.3125 units for one 20-pixel bounce, then puts it
				// back at restY and disables it.
				hiddenBody.setTransform(hiddenBody.getPosition().x, hiddenBody.getPosition().y + 0.3125f, 0);
				// Two 0.1 s moves run in sequence, and the listener is attached only to the second
				// one.
				a(new SequenceEntityModifier(new org.andengine.entity.modifier.MoveYModifier(0.1f, spriteRestY,
						spriteRestY + 20), new org.andengine.entity.modifier.MoveYModifier(
						0.1f, spriteRestY + 20, spriteRestY, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {

							@Override
							public void a(org.andengine.util.modifier.IModifier pModifier, Object pItem) {
								// The untyped callbacks cross over to the typed ones of the other
								// name, and the typed a does nothing.
								this.b(pModifier, (org.andengine.entity.IEntity) pItem);
								
							}

							@Override
							public void b(org.andengine.util.modifier.IModifier pModifier, Object pItem) {
								this.a(pModifier, (org.andengine.entity.IEntity) pItem);
								
							}

							@SuppressWarnings("unchecked")
							public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
								
							}

							@SuppressWarnings("unchecked")
							public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
								// Setting the body to restY instead of subtracting the lift also
								// undoes stacked lifts from overlapping hits.
								hiddenBody.setTransform(hiddenBody.getPosition().x, restY, 0);
								hiddenBody.setActive(false);
							}
						})));
			} else {
				// Breaking hides the sprite, raises hiddenBody 0.46875 units for 0.1 s, then resets
				// it.
				this.d(false);
				hiddenBody.setActive(true);

				// The lift is added to the current Y, so a break during a bump stacks on top of
				// the bump's lift until the reset to restY.
				hiddenBody.setTransform(hiddenBody.getPosition().x, hiddenBody.getPosition().y + 0.46875f, 0);
					// This modifier only waits 0.1 s; its listener does the reset.
					this.a(new org.andengine.entity.modifier.DelayModifier(0.1f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {

						@Override
						public void a(org.andengine.util.modifier.IModifier pModifier, Object pItem) {
							this.b(pModifier, (org.andengine.entity.IEntity) pItem);
							
						}

						@Override
						public void b(org.andengine.util.modifier.IModifier pModifier, Object pItem) {
							this.a(pModifier, (org.andengine.entity.IEntity) pItem);
							
						}

						@SuppressWarnings("unchecked")
						public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
							
						}

						@SuppressWarnings("unchecked")
						public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, org.andengine.entity.IEntity pItem) {
							hiddenBody.setTransform(hiddenBody.getPosition().x, restY, 0);
							// The main body stays active for 0.2 s after the reset, while the
							// hidden body is deactivated right away.
							Obstacle.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.2f,
									new org.andengine.engine.handler.timer.ITimerCallback() {
										@Override
										public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
											body.setActive(false);
										}
									}));
							hiddenBody.setActive(false);
						}
					}));
			}

	}

		@Override
		protected void a(float dt) {
			super.a(dt);
			// Subclass logic runs after the base frame update.
			this.updateLogic();
		}
		public abstract void updateLogic();
		
	}
