package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.p;

public abstract class Obstacle extends org.andengine.c.e.a_2 {

		// ---------------------------------------------
		// VARIABLES
		// ---------------------------------------------

		public Body body;
		public Body hiddenBody;
		public float restY; 
		/**
		 * -999 marks that the rest position has not been captured yet.
		 */
		public float spriteRestY = -999;
		public int phase;

		// ---------------------------------------------
		// CONSTRUCTOR
		// ---------------------------------------------

		public Obstacle(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion,
				org.andengine.opengl.d.e pVertexBufferObjectManager, org.andengine.d.a.a.e physWorld,
				FixtureDef fixtureDef) {
			super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
			this.e(true);
			// Assigns the field to itself, so spriteRestY stays -999 until hitFromBelow captures it.
			this.spriteRestY  = spriteRestY;
			this.createBodies(physWorld, fixtureDef);
			restY = body.getPosition().y;
			
		}

		// ---------------------------------------------
		// METHODS
		// ---------------------------------------------

		public void createBodies(org.andengine.d.a.a.e physWorld, FixtureDef fixtureDef) {
			this.body = org.andengine.d.a.a.d.a(physWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
			this.body.setUserData("ground");
			this.hiddenBody = org.andengine.d.a.a.d.a(physWorld, this,
					BodyDef.BodyType.StaticBody, fixtureDef);
			this.hiddenBody.setUserData("ground");
			this.hiddenBody.setActive(false);
		}
		
		public void hitFromBelow(boolean breaks) {
			// The first call records the current position so later bounces always return to the
			// same spot.
			if (spriteRestY == -999)
				this.spriteRestY = this.I();
			
			if (!breaks) {
				hiddenBody.setActive(true);

				// A bump lifts hiddenBody 0.3125 units for one 20-pixel bounce, then puts it
				// back at restY and disables it.
				hiddenBody.setTransform(hiddenBody.getPosition().x, hiddenBody.getPosition().y + 0.3125f, 0);
				a(new p(new org.andengine.c.a.l(0.1f, spriteRestY,
						spriteRestY + 20), new org.andengine.c.a.l(
						0.1f, spriteRestY + 20, spriteRestY, new org.andengine.c.a.h.a_2() {

							@Override
							public void a(org.andengine.g.g.g pModifier, Object pItem) {
								this.b(pModifier, (org.andengine.c.b_2) pItem);
								
							}

							@Override
							public void b(org.andengine.g.g.g pModifier, Object pItem) {
								this.a(pModifier, (org.andengine.c.b_2) pItem);
								
							}

							@SuppressWarnings("unchecked")
							public void a(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
								
							}

							@SuppressWarnings("unchecked")
							public void b(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
								hiddenBody.setTransform(hiddenBody.getPosition().x, restY, 0);
								hiddenBody.setActive(false);
							}
						})));
			} else {
				// Breaking hides the sprite, raises hiddenBody 0.46875 units for 0.1 s, then resets
				// it.
				this.d(false);
				hiddenBody.setActive(true);

				hiddenBody.setTransform(hiddenBody.getPosition().x, hiddenBody.getPosition().y + 0.46875f, 0);
					this.a(new org.andengine.c.a.c(0.1f, new org.andengine.c.a.h.a_2() {

						@Override
						public void a(org.andengine.g.g.g pModifier, Object pItem) {
							this.b(pModifier, (org.andengine.c.b_2) pItem);
							
						}

						@Override
						public void b(org.andengine.g.g.g pModifier, Object pItem) {
							this.a(pModifier, (org.andengine.c.b_2) pItem);
							
						}

						@SuppressWarnings("unchecked")
						public void a(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
							
						}

						@SuppressWarnings("unchecked")
						public void b(org.andengine.g.g.g<org.andengine.c.b_2> pModifier, org.andengine.c.b_2 pItem) {
							hiddenBody.setTransform(hiddenBody.getPosition().x, restY, 0);
							// The main body stays active for another 0.2 s after hiddenBody is
							// reset.
							Obstacle.this.a(new org.andengine.b.b.b.b_2(0.2f,
									new org.andengine.b.b.b.a_2() {
										@Override
										public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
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
			this.updateLogic();
		}
		public abstract void updateLogic();
		
	}
