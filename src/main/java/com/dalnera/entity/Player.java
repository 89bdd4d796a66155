/*
 * Runs a player sprite backed by a Box2D body that has a main box fixture and a foot fixture, plus
 * a separate line body. A PhysicsConnector subclass runs every physics step: it speeds up falls,
 * sets damping, applies horizontal speed from the input flags, calls onFallen and moves the camera
 * and the line body. Scripted moves (pipe transitions, respawn, flag finish, balloon ride) make
 * the body kinematic, run entity modifiers and timers, then restore body type, camera and music
 * through ResourceManager's gameState. Jump state in footContacts, jumpsSinceLanding and
 * jumpInProgress is shared by tryJump, sustainJump, stompBounce and markFootContact. The form
 * value picks the collision box height and which constant values the animation methods pass on.
 */
package com.dalnera.entity;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;

public abstract class Player extends org.andengine.entity.sprite.AnimatedSprite {

	/**
	 * Main body built in initPhysics. Scripted moves and freezeVelocity switch it between dynamic
	 * and kinematic, and the connector only drives it while it is active and dynamic.
	 */
	private Body body;
	/**
	 * Second body made from lineFixtureDef. Its y is kept and its x follows camera.b() divided by
	 * 32, the pixels-per-unit factor used throughout this class.
	 */
	private Body lineBody;
	/**
	 * Set by setMovingRight and cleared by stopMoving. The connector applies horizontal speed only
	 * while this is true and lives is above 0.
	 */
	private boolean inputActive = false;
	private boolean movingRight = true;
	/**
	 * Set by applyPowerUp. The connector adds 4 to each speed tier while it is true.
	 */
	private boolean speedBoost = false;
	private boolean fastFall = false;
	public boolean animating = false;
	/**
	 * Public so code outside this class can change it. markFootContact sets it to 1,
	 * clearFootContacts sets it to 0, and several scripted endings force it to 1 so the player
	 * counts as landed.
	 */
	public int footContacts = 0;
	/**
	 * Counts jumps and stomp bounces since the last markFootContact. A ground jump can start only
	 * while it is 0.
	 */
	private long jumpsSinceLanding = 0;
	/**
	 * The constructor sets this to 2 and kill sets it to 0. At 0, movement, jumps, stopMoving and
	 * the timed walk animations are all skipped.
	 */
	private int lives = 0;
	private boolean flashing = false;
	public boolean ready = false;
	private boolean starPower = false;
	public boolean jumpedOnce = false;
	public boolean pendingJump = false;
	public boolean dead = false;
	private int swimWalkSpeed = 5;
	private int swimSpeed = 8;
	/**
	 * 11 is the walk speed, enableBoost raises it to 18, and the scale animations hold it at 0.
	 * getPhase and updateAnimation test for exactly 11.
	 */
	private int baseSpeed = 11;
	private org.andengine.engine.camera.BoundCamera camera;
	/**
	 * Form:
	 * 0 - small
	 * 1 - large
	 * 2 - large alternative
	 */
	public int form = 0;
	public boolean flipped = false;
	/**
	 * Form 0 uses separate x and y scales. Forms 1 and 2 use the single scaleLarge, and the scale
	 * animations move between the two.
	 */
	private float smallScaleX = 0.75f;
	private float smallScaleY = 0.55f;
	private float scaleLarge = 0.9f;
	public boolean swimming = false;
	private boolean inCutscene = false;
	public boolean inTransition = false;
	private boolean needsReset = false;

	/**
	 * The track playing before a bonus area. transitionOut and rideBalloon save it, and
	 * transitionInto and respawnAt put it back.
	 */
	private org.andengine.audio.music.Music savedTrack;
	/**
	 * The track saved by startStarPower and restored when star power ends.
	 */
	org.andengine.audio.music.Music savedMusic;
	
	float scale = 1f;

	///////////////////////////////////////////////////////////////////////////
	// ANIMATION RELATED PROPERTIES
	///////////////////////////////////////////////////////////////////////////
								
	long defaultFrameTime = 60;
	/**
	 * Nine entries: a leading 0 and eight timed entries. The alt arrays below, used for form 2,
	 * have twelve leading zeros before their eight timed entries.
	 */
	long [] walkFrameTimes = { 0, defaultFrameTime, defaultFrameTime, defaultFrameTime, defaultFrameTime, defaultFrameTime, 
			defaultFrameTime, defaultFrameTime, defaultFrameTime};
	long [] altWalkFrameTimes= { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	 defaultFrameTime, defaultFrameTime, defaultFrameTime, defaultFrameTime, defaultFrameTime, defaultFrameTime,
	 defaultFrameTime, defaultFrameTime};
	
	long runFrameTime = 30;
	long [] runFrameTimes = { 0, runFrameTime, runFrameTime, runFrameTime, runFrameTime, 
			runFrameTime, runFrameTime, runFrameTime, runFrameTime};
	
	long [] altRunFrameTimes= { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	 runFrameTime, runFrameTime, runFrameTime, runFrameTime, runFrameTime, 
			runFrameTime, runFrameTime, runFrameTime};

	long swimWalkFrameTime = 100;
	long [] swimWalkFrameTimes = { 0, swimWalkFrameTime, swimWalkFrameTime, swimWalkFrameTime, swimWalkFrameTime, swimWalkFrameTime, 
			swimWalkFrameTime, swimWalkFrameTime, swimWalkFrameTime};
	long [] altSwimWalkFrameTimes= { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
	 swimWalkFrameTime, swimWalkFrameTime, swimWalkFrameTime, swimWalkFrameTime, swimWalkFrameTime, swimWalkFrameTime,
	 swimWalkFrameTime, swimWalkFrameTime};
	 
	///////////////////////////////////////////////////////////////////////////
	// JUMPING PROPERTIES
	///////////////////////////////////////////////////////////////////////////
	
	boolean bodyDisabled = false;
	/**
	 * Upward speed given by tryJump and kept up by sustainJump. stompBounce replaces it with
	 * fastFallSpeed once fastFall is set.
	 */
	int jumpSpeed = 20;
	int swimStrokeSpeed = 17;
	int fastFallSpeed = 40;
	/**
	 * The I() value when the last ground jump began. sustainJump measures against it.
	 */
	float jumpStartY = 0;
	boolean jumpInProgress = false;
	public boolean frozen = false;
	
	/**
	 * Velocity saved by freezeVelocity. unfreezeVelocity restores only its y part.
	 */
	private Vector2 velocityBackup = new Vector2();
	private boolean velocityFrozen = false;
	
	///////////////////////////////////////////////////////////////////////////
	// CONSTRAINT FIXTURES
	///////////////////////////////////////////////////////////////////////////

	/** Main fixture */
	Fixture bodyFixture;
	/** Level scrolling */
	org.andengine.extension.physics.box2d.PhysicsConnector physicsConnector;

	/**
	 * Child rectangle sized from J() and L() in the constructor.
	 */
	public org.andengine.entity.primitive.Rectangle bounds;

	///////////////////////////////////////////////////////////////////////////
	// NONE VARIBLE STATE PROPERTIES
	///////////////////////////////////////////////////////////////////////////

	/** Physics world the connector is registered in */
	private org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld;
	/** 
	 * Collision filter bits used when the body fixture is recreated
	 */
	private short categoryBits;
	/**
	 * Copied from the constructor because setSmallBody builds a fresh FixtureDef rather than
	 * reusing bodyFixtureDef.
	 */
	private short maskBits;

	///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTOR
	///////////////////////////////////////////////////////////////////////////

	@SuppressWarnings("deprecation")
	public Player(float pX, float pY, org.andengine.opengl.vbo.VertexBufferObjectManager pVBO, org.andengine.engine.camera.BoundCamera camera,
			org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef bodyFixtureDef, final FixtureDef lineFixtureDef, final FixtureDef footFixtureDef,
			short categoryBits, short maskBits, int form) {
		// The texture is always ResourceManager's playerMax, whatever the form.
		super(pX, pY, ResourceManager.getInstance().playerMax, pVBO);
		
		this.physicsWorld = physicsWorld;
		this.categoryBits = categoryBits;
		this.maskBits = maskBits;
		this.form = form;
		j(0.0f);
		
		// Scale is set before the bounds rectangle and initPhysics, which both read J() and L().
		if(form > 0)
			i(scaleLarge);
		else {
			g(smallScaleX);
			h(smallScaleY);
		}
		// The rectangle is half of J() wide and 0.7 of L() tall. It is placed at half of J() and
		// half of L() minus 10.
		bounds = new org.andengine.entity.primitive.Rectangle((this.J() / 2), (this.L() / 2) - 10, this.J() * 0.5f, this.L() * 0.7f, pVBO);
		bounds.k(0.0f); 
		this.c(bounds);
		// Physics setup needs form already stored, because it uses form to choose the box height.
		initPhysics(camera, physicsWorld, bodyFixtureDef, lineFixtureDef, footFixtureDef);

		// The camera follows this sprite.
		camera.a(this);
		// lives is set after initPhysics. The connector reads it only when a step runs, and that
		// happens after construction.
		this.lives = 2;
	}

	/*============= INIT FUNCTIONS =============*/

	public void setLives(int lives) {
		this.lives = lives;
	}

	/**
	 * Builds the body, foot fixture, line body and connector. Everything is created with the world
	 * passed in, and the connector is registered with it at the end.
	 */
	private void initPhysics(final org.andengine.engine.camera.BoundCamera camera, org.andengine.extension.physics.box2d.PhysicsWorld pPhysicsWorld, 
			FixtureDef bodyFixtureDef, final FixtureDef lineFixtureDef, final FixtureDef footFixtureDef) {
		this.camera = camera;
		// Only form 0 passes normal as true. Forms 1 and 2 start with the raised top of the large
		// box.
		this.body = createBody(pPhysicsWorld, bodyFixtureDef, (form > 0 ? false : true));
		body.setUserData("player");
		body.setFixedRotation(true);
		
		// Index 0 is the fixture createBody just made. It gets the same "playerBody" tag that
		// setSmallBody puts on its rebuilt fixture.
		body.getFixtureList().get(0).setUserData("playerBody");		

		// Bullet mode makes Box2D run continuous collision for this fast-moving body.
		body.setBullet(true);
		
		PolygonShape polygon = new PolygonShape();
		// The half-width is 0.606 and the half-height is 10/32 = 0.3125 units. The box is centred
		// 1.36 units below the body origin, so at 32 px per unit the foot is about 39 by 20
		// pixels.
		polygon.setAsBox(0.606f, 10.0f / 32.0f, new Vector2(0.0f, -1.36f), 0.0f);
		footFixtureDef.shape = polygon;			
		
		body.createFixture(footFixtureDef).setUserData("foot");
		// createFixture copies the shape, so the polygon can be disposed right away.
		polygon.dispose();

		this.lineBody = org.andengine.extension.physics.box2d.PhysicsFactory.a(pPhysicsWorld, 0,0, 0, 2000f, lineFixtureDef);
		lineBody.setUserData("line");
		///////////////////////////////////////////////////////////////////////////
		// PHYSICS CONNECTOR
		///////////////////////////////////////////////////////////////////////////

		this.physicsConnector = new org.andengine.extension.physics.box2d.PhysicsConnector(this, 
				this.body, true, false){

			@Override
			public void a_(float pSecondsElapsed) {				
				super.a_(pSecondsElapsed);
				camera.a_(0.1f);
				// The fall check is skipped during scripted moves and after death. It runs again
				// on every step, so onFallen keeps being called until an override sets dead or
				// inTransition.
				if(!inTransition && !dead) { 
					// The threshold is minus half of L(). For example, with L() at 64, onFallen
					// fires once I() is -32 or lower.
					if(Player.this.I() <= (0 - Player.this.L() / 2)) {	
						onFallen();
					}
				}
				// Only a falling, active dynamic body loses damping and, when not swimming, gains
				// an extra 1.5 of downward speed per step, so falls speed up frame by frame.
				if(body.getLinearVelocity().y < 0 && body.isActive() && body.getType() == BodyType.DynamicBody) {
					body.setLinearDamping(0);
					if(!swimming)
						body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y - 1.5f);
				} else { 
					// While a scale animation runs, damping is left as it was, so upward or
					// resting motion is not slowed.
					if(!animating)
						body.setLinearDamping(3);
				}
				
				if(inputActive && lives > 0) {
					// A boost adds 4 to every speed tier; swimming with foot contact the speed is
					// 4 + swimWalkSpeed = 9, swimming without foot contact 4 + swimSpeed = 12, and
					// otherwise 4 + baseSpeed.
					int boost = (speedBoost ? 4 : 0);
					// Kinematic scripted moves and deactivated bodies are skipped, so input never
					// overrides a scripted path.
					if(body.isActive() && body.getType() == BodyType.DynamicBody)
						if(!movingRight) {
							if(swimming) {
								if(footContacts > 0) {
									body.setLinearVelocity(new Vector2(-(boost+swimWalkSpeed), body.getLinearVelocity().y));
								} else
									body.setLinearVelocity(new Vector2(-(boost+swimSpeed), body.getLinearVelocity().y));
							} else
								body.setLinearVelocity(new Vector2(-(boost+baseSpeed), body.getLinearVelocity().y));
							Player.this.i(true);
						} else {
							if(swimming) {
								if(footContacts > 0) {
									body.setLinearVelocity(new Vector2(boost+swimWalkSpeed, body.getLinearVelocity().y));

								} else 
									body.setLinearVelocity(new Vector2(boost+swimSpeed, body.getLinearVelocity().y));
							} else 
								body.setLinearVelocity(new Vector2(boost+baseSpeed, body.getLinearVelocity().y));


							// do scrolling
							if(Player.this.H() > 600f && camera.b() < Player.this.H() - 600f 
									&& Player.this.H() < camera.c() - 600f) {
								camera.a(Player.this.H() - 600f, 0, camera.c(), camera.d());
								// update the line
								lineBody.setTransform(
										new Vector2(camera.b() / 32f, 
												lineBody.getWorldCenter().y), 0);
							}

							Player.this.i(false);
						}
				}
			}
		};
		pPhysicsWorld.a(physicsConnector); 
	}

	/**
	 * Called after scripted moves reset the camera, so the line body matches the new camera.b()
	 * value.
	 */
	public void syncLineToCamera() {
		lineBody.setTransform(
				new Vector2(camera.b() / 32f, 
						lineBody.getWorldCenter().y), 0);
	}

	/**
	 * When normal is false the top edge is raised by 0.56 of the half-height, giving the taller
	 * collision box; setSmallBody builds the same shape and must stay in step with this.
	 */
	private Body createBody(org.andengine.extension.physics.box2d.PhysicsWorld world, final FixtureDef fixtureDef, boolean normal) {
		float yShift = normal ? 0f : 0.56f;
		// Worked example: with J() and L() both 64, PW = 1.2 and PH = 0.9 units. That gives a top
		// of 0 (normal) or 0.504 (raised), a bottom of -0.882, and sides at ±0.408.
		float PW = this.J() * 0.6f;
		float PH = this.L() * 0.45f;
		PW /= 32f;
		PH /= 32f;
		float top = 0.0f + yShift * PH;
		float bottom = -PH * 4.9f / 5.0f;
		float left = -PW * 1.7f / 5.0f;
		float right = PW * 1.7f / 5.0f;
		// The vertices run counter-clockwise: up the right side, across the top, then down the
		// left. Box2D needs this order for polygon fixtures.
		Body result = org.andengine.extension.physics.box2d.PhysicsFactory.a(world, this, new Vector2[] { new Vector2(right, bottom),
				new Vector2(right, top), new Vector2(left, top), new Vector2(left, bottom) },
				BodyType.DynamicBody, fixtureDef);

		// The main fixture is kept so setSmallBody can destroy and rebuild it later.
		bodyFixture = result.getFixtureList().get(0);

		return result;
	}

	public void enableBoost() { 
		// Skipped while baseSpeed is 0, the value playAnimation holds during its animations. That
		// listener then restores the speed it saved.
		if(baseSpeed != 0)
			baseSpeed = 18; 
		if(ay()) updateAnimation();
	}

	public int getPhase() {
		// Returns 1 only at walk speed 11. The boost speed of 18 and the 0 held during animations
		// both give 2.
		return (baseSpeed == 11 ? 1 : 2);
	}

	public void disableBoost() { 
		if(baseSpeed != 0)
			baseSpeed = 11; 
		if(ay()) this.updateAnimation();
	}

	/**
	 * Form 1 rebuilds the large box, and setSmallBody(false) plays scale animation 0. Form 2 keeps
	 * the existing fixture and plays the toggle animation. Because this.form is assigned after
	 * playAnimation(2), the toggle count comes from the old form: going from 1 to 2 gives 5
	 * toggles. Other values only play the sound.
	 */
	public void switchForm(int form) {
		if(ResourceManager.getInstance().mushroomCatchSound != null)
        	ResourceManager.getInstance().mushroomCatchSound.d();
		if(form == 1) {			
			setSmallBody(false);
			this.form = 1;
		} else if(form == 2) {
			playAnimation(2);
			this.form = 2;
		}
	}

	/**
	 * Turns on the speed boost the connector adds to every speed tier.
	 */
	public void applyPowerUp() {
		speedBoost = true;
	}
	
	/**
	 * Only the argument 1 does anything: it sets form 0 and rebuilds the small box. Other
	 * arguments are ignored.
	 */
	public void resetForm(int form) {
		// small
		if(form == 1) { 
			if(ResourceManager.getInstance().pipeEnterSound != null)
	        	ResourceManager.getInstance().pipeEnterSound.d();
			this.form = 0;
			setSmallBody(true);
		}
	}

	/**
	 * Called from the connector step whenever the fall threshold is reached outside a transition
	 * and before death.
	 */
	public abstract void onFallen();

	public void transitionOut(final float pos, final float left, 
			final LevelScene scene, final float right) {
		// Guarded by inTransition, so a second trigger during the move is ignored.
		if(!inTransition) {
			endStarPower();
			if(ResourceManager.getInstance().playerDecreaseSound != null)
	        	ResourceManager.getInstance().playerDecreaseSound.d();
			body.setType(BodyType.KinematicBody);
			setFlashing(true);
			inTransition = true;
			inCutscene = true;
			// The entity moves 150 lower over 1.5 seconds while the body stays kinematic.
			this.a(new org.andengine.entity.modifier.MoveYModifier(1.5f, this.I(), this.I() - 150, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
				@Override
				public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) { 
					playLandAnimation(); 
					
				}

				@Override 
				public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) {
					// MoveYModifier acts on the entity rather than the body, so the body is
					// repositioned here before startTransition.
					body.setTransform(H() / 32, I() / 32, 0);
					ResourceManager.getInstance().gameState.startTransition();
					// wait before triggering
					Player.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.3f, new org.andengine.engine.handler.timer.ITimerCallback()
					{
					      @Override
					      public void a(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler)
					      {
					    	ResourceManager.getInstance().gameState.hud.d(true);
					    	savedTrack = ResourceManager.getInstance().gameState.currentMusic;
			        		if(ResourceManager.getInstance().gameState.currentMusic != null)
			        			ResourceManager.getInstance().gameState.currentMusic.e();
			        		// levelType 0 picks the underground track and 2 picks the water track.
			        		// For any other value, currentMusic keeps the track that was just
			        		// saved.
			        		if(scene.levelType == 0) 
			        			ResourceManager.getInstance().gameState.currentMusic = ResourceManager.getInstance().undergroundBonusMusic;
			        		else if(scene.levelType == 2) 
			        			ResourceManager.getInstance().gameState.currentMusic = ResourceManager.getInstance().waterBonusMusic;
			        		if(ResourceManager.getInstance().gameState.currentMusic != null)
			        			ResourceManager.getInstance().gameState.currentMusic.a(0);
			        		if(!dead && ResourceManager.getInstance().gameState.currentMusic != null)
			        			ResourceManager.getInstance().gameState.currentMusic.d();
							body.setType(BodyType.DynamicBody);
							Log.e("", left + " " + right);
							camera.a(left + 64f, 0, 
									right, camera.d());
							
							Log.e("aa", pos + "");
							// The entry height is fixed: 750 px becomes 23.4375 units. Only the x
							// comes from pos.
							body.setTransform(pos / 32, 750f / 32, 0);
							scene.onPlayerEntered();
							inTransition = false;
							if(swimming)
								playFallAnimation();
							else {
								// Foot contact is forced to 1 when not swimming so the later
								// animation logic treats the player as landed.
								footContacts = 1;
								playFallAnimation();
							}
							setFlashing(false);
					      }
					}));
				}

			}));
		} 
	}

	public void transitionInto(final float pos, final float posY, 
			final float right, final LevelScene scene) {
		// Guarded by inTransition like transitionOut. stopMoving zeroes horizontal speed before
		// the body goes kinematic.
		if(!inTransition) { 
			if(ResourceManager.getInstance().playerDecreaseSound != null)
	        	ResourceManager.getInstance().playerDecreaseSound.d();
			body.setType(BodyType.KinematicBody);
			stopMoving();
			playLandAnimation();
			inTransition = true;
			setFlashing(true);
			Log.e("aa", "exiting");
			scene.onPlayerLeaving();
			this.a(new org.andengine.entity.modifier.MoveYModifier(1.5f, this.I(), this.I() - 150, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
				@Override
				public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) { 
					playLandAnimation(); 
					
				}

				@Override
				public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) {
					if(ResourceManager.getInstance().gameState.currentMusic != null)
						ResourceManager.getInstance().gameState.currentMusic.e();
					// If no bonus track swap has saved a track, savedTrack is null, currentMusic
					// becomes null, and the null checks skip both following calls.
					ResourceManager.getInstance().gameState.currentMusic = savedTrack;
					if(ResourceManager.getInstance().gameState.currentMusic != null)
						ResourceManager.getInstance().gameState.currentMusic.a(0);
					if(!dead && ResourceManager.getInstance().gameState.currentMusic != null)
						ResourceManager.getInstance().gameState.currentMusic.d();
					body.setTransform(H() / 32, I() / 32, 0);
					ResourceManager.getInstance().gameState.startTransition();
					// wait before triggering
					Player.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.3f, new org.andengine.engine.handler.timer.ITimerCallback()
					{
					      @Override
					      public void a(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler)
					      {
								body.setTransform(pos / 32, posY / 32, 0);
								camera.a(pos - 600f, 0, 
										right, camera.d());
								syncLineToCamera();
								// The move runs from 572 - posY to 764 - posY. The distance is
								// always 192, so with posY at 100 it goes from 472 to 664 over 1.5
								// seconds.
								Player.this.a(new org.andengine.entity.modifier.MoveYModifier(1.5f,  572f - posY,
										704f - posY + 60, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
									@Override
									public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
											org.andengine.entity.IEntity pItem) {				
										resetAnimation();
									}

									@Override
									public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
											org.andengine.entity.IEntity pItem) {
										ResourceManager.getInstance().gameState.hud.d(false);
										// The x is reset to pos because the modifier changed only
										// the entity. The y is taken from where the modifier
										// ended.
										body.setTransform(pos / 32, I() / 32, 0);
										body.setType(BodyType.DynamicBody);
										scene.onPlayerEntered();
										setFlashing(false);
										inCutscene = false;
										inTransition = false;
										// Forcing foot contact to 1 lets the next jump pass
										// tryJump's footContacts check without waiting for a
										// contact event.
										footContacts = 1;
										resetAnimation();
										setFlashing(false);
										ResourceManager.getInstance().gameState.controls.enabled = true;

									}

								}));
					      }
					}));
				}
			}));
		} 
	}
	
	/**
	 * There is no inTransition guard here. Setting the flag at once stops the connector's fall
	 * check from calling onFallen again during the 0.3 second wait.
	 */
	public void respawnAt(final float x, final float y, final float right) {
		inTransition = true;
		body.setTransform(H() / 32, I() / 32, 0);
		ResourceManager.getInstance().gameState.startTransition();
	
		Player.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.3f, new org.andengine.engine.handler.timer.ITimerCallback()
		{
		      @Override
		      public void a(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler)
		      {
		    	    ResourceManager.getInstance().gameState.hud.d(false);
					body.setTransform(x / 32, y / 32, 0);
					stopMoving();
					// The body type is not changed here. Zeroing the velocity after stopMoving
					// also clears vertical speed, which stopMoving keeps.
					body.setLinearVelocity(0, 0);
				     
			    	if(ResourceManager.getInstance().gameState.currentMusic != null)
			    		ResourceManager.getInstance().gameState.currentMusic.e();
					ResourceManager.getInstance().gameState.currentMusic = savedTrack;
					if(ResourceManager.getInstance().gameState.currentMusic != null)
	        			ResourceManager.getInstance().gameState.currentMusic.a(0);
					if(!dead && ResourceManager.getInstance().gameState.currentMusic != null)
	        			ResourceManager.getInstance().gameState.currentMusic.d();
					camera.a(x - 600f, 0, 
							right, camera.d());
					syncLineToCamera();
					inTransition = false;
					footContacts = 1;
		      }
		}));

	}
	
	public void unregisterConnector() {
		// Uses the world stored by the constructor. After this call the connector no longer drives
		// movement, falling or scrolling.
		physicsWorld.b(physicsConnector);
	}
	/**
	 * The camera's HUD is removed and the body deactivated first, so the scripted slide is not
	 * undone by physics.
	 */
	public void finishAtFlag(final float pos, final LevelScene scene) {
		endStarPower();
		camera.a((org.andengine.engine.camera.hud.HUD)null);
		// bodyDisabled makes updateAnimation pick the walk timings whatever baseSpeed is.
		bodyDisabled = true;
		stopMoving();
		body.setActive(false);
		// The duration is the gap divided by 300. For example, a gap of 600 gives 2 seconds.
		float time = (I() - pos) / 300f;
		Log.e("aa", pos + " " + I());
		this.a(new org.andengine.entity.modifier.MoveYModifier(time, this.I(), pos, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
			@Override
			public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
					org.andengine.entity.IEntity pItem) {				
			}

			@Override
			public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
					org.andengine.entity.IEntity pItem) {
				footContacts = 1;
				updateAnimation();
				// Small form walks 423 instead of 431.
				float walkDistance = 431f;
				if(form < 1)
					walkDistance = 423f;
	 			if(ResourceManager.getInstance().levelClearSound != null)
	 				ResourceManager.getInstance().levelClearSound.d();
				Player.this.a(new org.andengine.entity.modifier.MoveXModifier(1.0f, H(), walkDistance + H(), new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
					@Override
					public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) {
						
					}

					@Override
					public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) {
						// The fade and the timer both last 1.5 seconds, so scene.onPlayerDied runs
						// as the fade ends.
						Player.this.a(new org.andengine.entity.modifier.AlphaModifier(1.5f, 1.0f, 
								0f));
						az();
						resetAnimation();
						Player.this.a(new org.andengine.engine.handler.timer.TimerHandler(1.5f, new org.andengine.engine.handler.timer.ITimerCallback()
						{
						      @Override
						      public void a(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler)
						      {
									scene.onPlayerDied();
						     }
						}));
					}
				}));
			}
		}));
	}
	
	/**
	 * Used for the balloon ride; the start point is offset from the balloon by form-specific
	 * pixel amounts before the rising move.
	 */
	public void rideBalloon(org.andengine.entity.sprite.Sprite balloon, final float time, 
			final float pos, final float posY, 
			final float left, final float right) {
		endStarPower();
		setFlashing(true);
		if(ResourceManager.getInstance().balloonSound != null)
        	ResourceManager.getInstance().balloonSound.d();
		inCutscene = true;
		inTransition = true;
		body.setType(BodyType.KinematicBody);
		stopMoving();
		float x, y;
		// Form 0 is placed 29 left of the balloon and 37 above its offset. Larger forms are placed
		// 31 left and 16 above.
		if(form < 1) {
			x = balloon.H() - 29;
			y = balloon.I() - this.L() / 2 + 37;
		} else {
			x = balloon.H() - 31;
			y = balloon.I() - this.L() / 2 + 16;
		}
		body.setTransform(x / 32, y / 32, 0);
		d(y);
		c(x);
		i(false);
		// The end of the move is 900 minus the balloon's height above the player.
		float endY = balloon.I() - I();
		// For example, with balloon.I() at 500 and I() at 460, endY = 900 - 40 = 860.
		endY = 900.0f - endY;
		
		Player.this.a(new org.andengine.entity.modifier.MoveYModifier(time, this.I(), endY, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
			@Override
			public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
					org.andengine.entity.IEntity pItem) { 
				playFallAnimation();				
			}

			@Override
			public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
					org.andengine.entity.IEntity pItem) {
				body.setTransform(H() / 32, I() / 32, 0);
				ResourceManager.getInstance().gameState.startTransition();
				// Music is swapped only after the 0.3 second wait that follows startTransition, as
				// in transitionOut.
				Player.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.3f, new org.andengine.engine.handler.timer.ITimerCallback()
				{
				      @Override
				      public void a(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler)
				      {
				    	  savedTrack = ResourceManager.getInstance().gameState.currentMusic;
							if(ResourceManager.getInstance().gameState.currentMusic != null)
			        			ResourceManager.getInstance().gameState.currentMusic.e();
							ResourceManager.getInstance().gameState.currentMusic = ResourceManager.getInstance().cloudsBonusMusic;
							if(ResourceManager.getInstance().gameState.currentMusic != null)
			        			ResourceManager.getInstance().gameState.currentMusic.a(0);
							if(!dead && ResourceManager.getInstance().gameState.currentMusic != null)
			        			ResourceManager.getInstance().gameState.currentMusic.d();
							ResourceManager.getInstance().gameState.hud.d(true);
						body.setTransform(pos / 32, posY / 32, 0);
						// The body becomes dynamic again at the destination, and only then are the
						// cutscene flags cleared.
						body.setType(BodyType.DynamicBody);
						Log.e("a", left + "  " + right);
						camera.a(left + 64f, 0, 
								right, camera.d());
						inCutscene = false;
						inTransition = false;
						setFlashing(false);
				   }
				}));
			}

		}));
	}

	/**
	 * Rebuilds the main fixture for the given size; small keeps the top at the centre, otherwise
	 * it is raised by 0.56 of the half-height, as createBody does.
	 */
	public void setSmallBody(boolean small) {
		
		float yShift = 0f;
		// Needs bodyFixture to hold the current main fixture, from createBody or an earlier call.
		// The foot fixture is left untouched.
		body.destroyFixture(bodyFixture);
		if(small) {
			playAnimation(1);
		}
		else {
			yShift = 0.56f;
			playAnimation(0);
		}
		float PW = this.J() * 0.6f;
		float PH = this.L() * 0.45f;
		PW /= 32f;
		PH /= 32f;
		float top = 0.0f + yShift * PH;
		float bottom = -PH * 4.9f / 5.0f;
		float left = -PW * 1.7f / 5.0f;
		float right = PW * 1.7f / 5.0f;
		Vector2[] vertices = new Vector2[] { new Vector2(right, bottom),
				new Vector2(right, top), new Vector2(left, top), new Vector2(left, bottom) };
		final PolygonShape bodyShape = new PolygonShape();
		bodyShape.set(vertices);

		// A new FixtureDef is used, so density is not copied from the constructor's
		// bodyFixtureDef. Only the filter bits, friction 1 and restitution 0 are set.
		final FixtureDef bodyFixtureDef = new FixtureDef();

		bodyFixtureDef.shape = bodyShape;
		bodyFixtureDef.filter.categoryBits = categoryBits;
		bodyFixtureDef.filter.maskBits = maskBits;
		bodyFixtureDef.isSensor = false;
		bodyFixtureDef.friction = 1;
		bodyFixtureDef.restitution = 0;
		this.bodyFixture = body.createFixture(bodyFixtureDef);
		this.bodyFixture.setUserData("playerBody");
		bodyShape.dispose();
	}

	/**
	 * Saves velocity and makes the body kinematic so the frozen state is not changed by gravity;
	 * the scale animations pair it with unfreezeVelocity, a boss defeat leaves the player frozen.
	 */
	public void freezeVelocity() {
		// A new Vector2 is stored, so later changes to the body velocity do not alter the backup.
		velocityFrozen = true;
		velocityBackup = new Vector2(body.getLinearVelocity());
		body.setType(BodyType.KinematicBody);
		body.setLinearVelocity(0,0);
	}

	private void unfreezeVelocity() {
		// Horizontal speed is restored as 0, so only a fall or rise carries over.
		body.setLinearVelocity(0, velocityBackup.y);
		body.setType(BodyType.DynamicBody);
		velocityFrozen = false;
	}

	public void playAnimation(int type) {
		// While animating is true, the connector skips its damping reset, updateAnimation skips
		// frame timings and sustainJump does nothing.
		animating = true;
		setFlashing(true);
		// Type 0 goes large, small, large. Each pair of 0.06 second steps loops 3 times, so the
		// animation takes 0.36 seconds.
		if(type == 0) 
			this.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(
					new org.andengine.entity.modifier.ScaleModifier(0.06f, scaleLarge, smallScaleX, scaleLarge, smallScaleY),
					new org.andengine.entity.modifier.ScaleModifier(0.06f, smallScaleX, scaleLarge, smallScaleY, scaleLarge)), 3, 
					new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
				// Initialised when playAnimation creates the listener, before b sets baseSpeed to
				// 0, so it holds the speed from before the animation.
				int savedBaseSpeed = baseSpeed;
				@Override
				public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) {
					baseSpeed = 0;
					Log.e("", body.getLinearVelocity().y + "");
					// The values 9 and 20 are the ones playFallAnimation passes to k(). For those,
					// freezeVelocity holds the body instead of calling j().
					if(aH() != 9 && aH() != 20)
						j(aH()); 
					else {
						freezeVelocity();
					}
				}

				@Override
				public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) {
					if(velocityFrozen)
						unfreezeVelocity();
					baseSpeed = savedBaseSpeed;
					animating = false;
					// updateAnimation is only rerun when input is active and aH() is not 9 or 20.
					if(aH() != 9 && aH() != 20 && inputActive)
						updateAnimation();
				}
			})); 
		else if(type == 1) {
			// Swimming with no foot contact skips the scale animation, sets the small scale
			// directly and asks for an animation reset.
			if(!swimming || footContacts > 0) {
				this.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(
						new org.andengine.entity.modifier.ScaleModifier(0.06f, smallScaleX, scaleLarge, smallScaleY, scaleLarge),
						new org.andengine.entity.modifier.ScaleModifier(0.06f, scaleLarge, smallScaleX, scaleLarge, smallScaleY)), 3,
						new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
					int savedBaseSpeed = baseSpeed;
					@Override
					public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) {
						baseSpeed = 0;
						// aH() % 11 maps 14 to 3 and 20 to 9, so values from the form 2 range fall
						// into the 0 to 10 range first.
						k(aH()%11);
						Log.e("", body.getLinearVelocity().y + "");
						if(aH() != 9 && aH() != 20)
							j(aH()); 
						else {
							freezeVelocity();
						}
					}
	
					@Override
					public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) {
						if(velocityFrozen)
							unfreezeVelocity();
						baseSpeed = savedBaseSpeed;
						animating = false;
						if(aH() != 9 && aH() != 20 && inputActive)
							updateAnimation();
					}				
				}));	
			} else {
				// Here the scale is set at once, and needsReset makes updateAnimation restart the
				// swim loop even if ay() is true.
				g(smallScaleX);
				h(smallScaleY);
				needsReset = true;
				updateAnimation();
				animating = false;
			}
		} else if(type == 2) {
			int toggleCount;
			// (aH()+11)%22 maps 3 to 14 and 14 back to 3. With 4 toggles the value ends where it
			// started; with 5 it ends on the other one.
			if(form == 2)
				toggleCount = 4;
			else
				toggleCount = 5;
			this.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.DelayModifier(0.1f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
				@Override
				public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) {
					k((aH()+11)%(22));
				}

				@Override
				public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) {

				}				
			}), toggleCount, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
				int savedBaseSpeed = baseSpeed;
				@Override
				public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) {
					baseSpeed = 0;
					Log.e("", body.getLinearVelocity().y + "");
					if(aH() != 9 && aH() != 20)
						j(aH()); 
					else {
						freezeVelocity();
					}
				}

				@Override
				public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
						org.andengine.entity.IEntity pItem) {
					if(velocityFrozen)
						unfreezeVelocity();
					baseSpeed = savedBaseSpeed;
					animating = false;
					if(aH() != 9 && aH() != 20 && inputActive)
						updateAnimation();
				}				
			})); 	
		}
		// Flashing is cleared after 1 second, however long the chosen animation runs.
		this.a(new org.andengine.engine.handler.timer.TimerHandler(1f, new org.andengine.engine.handler.timer.ITimerCallback()
		{
		      @Override
		      public void a(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler)
		      {
					setFlashing(false);
		      }
		}));
	}

	public void setMovingRight(boolean right) {
		// Turning and starting movement are one call. Input stays active until stopMoving.
		movingRight = right;
		inputActive = true;
	}

	public boolean isInputActive() {
		return inputActive;
	}

	/**
	 * True when the feet, the bottom of the collision box built in createBody, lie between the
	 * entity's bottom edge and its top edge plus 4 px (the gap Box2D leaves between resting
	 * shapes), with the box overlapping the entity horizontally.
	 */
	public boolean isStandingOn(org.andengine.entity.sprite.TiledSprite entity) {
		// With J() and L() both 64, the feet are 28.224 below I() and halfWidth is 13.056. These
		// match createBody's bottom of 0.882 and sides of 0.408 units at 32 px per unit.
		float feet = I() - L() * 0.45f * 4.9f / 5.0f;
		float halfWidth = J() * 0.6f * 1.7f / 5.0f;
		return feet >= entity.I() - entity.M() / 2 && feet <= entity.I() + entity.M() / 2 + 4f
				&& Math.abs(H() - entity.H()) < entity.K() / 2 + halfWidth;
	}

	/**
	 * After a win the player stays in a cutscene, as during the scripted moves, so the fall check
	 * and the pipe transitions no longer run.
	 */
	public void setLevelCompleted(boolean completed) {
		inCutscene = completed;
		inTransition = completed;
	}

	public void stopMoving() {
		// Does nothing once lives is 0, so a dead player keeps whatever velocity it had.
		if(lives > 0) {
			inputActive = false;
			if(pendingJump) {
				// These are the same values resetAnimation passes to k(): 11 for form 2 and 0
				// otherwise.
				if(form==2)
					j(11);
				else
					j(0);
			}
				
			// Only horizontal speed is cleared, so a jump or fall continues.
			body.setLinearVelocity(new Vector2(0, body.getLinearVelocity().y));
		}
	}

	/*============= MAIN PHYSICS UPDATE =============*/

	public void updateLanding() {
		// Runs when not swimming, or when swimming with exactly one foot contact.
		if(!swimming || footContacts == 1) {
		// Saved before k(21) or k(10) so the timer can tell whether the landing value was already
		// showing.
		final int previousTile = this.aH();
		az();
		if(this.form == 2)
			k(21);
		else
			k(10);

		// After 0.16 seconds: if the player moves horizontally, updateAnimation runs when vertical
		// speed is exactly 0 and the fall pose is used otherwise. If still, the rest value is
		// used, unless the previous value is restored because the player is still moving
		// vertically and that value was not a landing value.
		this.a(new org.andengine.engine.handler.timer.TimerHandler(0.16f, new org.andengine.engine.handler.timer.ITimerCallback()
		{
		      @Override
		      public void a(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler)
		      {
		    	  if(body.getLinearVelocity().x != 0) {
		    		  if( body.getLinearVelocity().y == 0)
		    			  updateAnimation();
		    		  else
		    			  playFallAnimation();
		    	  }
		    	  else if(previousTile != 21 && previousTile != 10) {
	    			  if(body.getLinearVelocity().y == 0) {
		    			  	if(form == 2)
		    			  		k(11);
		    			  	else
		    			  		k(0);
	    			  } else 
	    				  k(previousTile);
		    	  }
		    	  else {
		    		  if(form == 2)
		    			  k(11);
		    		  else
		    			  k(0);
		    	  }
		     }
		}));
		}
	}
	
	public void updateAnimation() {
		// Frame timing arrays apply only with foot contact, lives left and no scale animation;
		// otherwise, when swimming, the 4 frame swim loop is used.
		if(footContacts >= 1 && lives > 0 && !animating) {
			// Form 2 uses the alt arrays. Walk timings apply at speed 11 or after finishAtFlag,
			// and run timings at any other speed, including 18.
			if(form == 2) {
				if(swimming)
					a(altSwimWalkFrameTimes);
				else if(baseSpeed == 11 || bodyDisabled) {
					a(altWalkFrameTimes);
				}
				else {
					a(altRunFrameTimes);
				}
			} else {
				if(swimming) 
					a(swimWalkFrameTimes);
				else if(baseSpeed == 11 || bodyDisabled) {
					a(walkFrameTimes);
				}
				else {
					a(runFrameTimes);
				}
			}
		} else {
			if(swimming) {
					if(form == 2) {
						final long [] PLAYER_ANIMATE_SPEED = {120, 120, 120, 120};
						// The swim loop is restarted only when ay() is false or a reset was
						// requested, so repeated calls do not restart it.
						if(!ay() || needsReset) {
							a(PLAYER_ANIMATE_SPEED, 28, 31, false);
							needsReset = false;
						}
					} else {
						final long [] PLAYER_ANIMATE_SPEED = {120, 120, 120, 120};
						if(!ay() || needsReset) {
							a(PLAYER_ANIMATE_SPEED, 24, 27, false);
							needsReset = false;
						}
					}
			}
		}
		
	}

	/**
	 * Uses the same swim frame ranges as updateAnimation with the final argument true. needsReset
	 * is ignored, so a running loop is never restarted.
	 */
	public void playSwimAnimation() {
			if(swimming) {
				if(form == 2) {
					final long [] PLAYER_ANIMATE_SPEED = {120, 120, 120, 120};
					if(!ay()) {
						a(PLAYER_ANIMATE_SPEED, 28, 31, true);
					}
				} else {
					final long [] PLAYER_ANIMATE_SPEED = {120, 120, 120, 120};
					if(!ay()) {
						a(PLAYER_ANIMATE_SPEED, 24, 27, true);
					}
				}
			} else { 
				// Out of water, only a dynamic body gets the fall value. During kinematic scripted
				// moves nothing changes.
				if(body.getType() == BodyType.DynamicBody) {
					if(form == 2)
						this.k(20);
					else
						k(9);
				}
			}
	}

	/**
	 * Swimming jumps use swimStrokeSpeed and spawn a bubble; otherwise a jump starts only with
	 * jumpsSinceLanding at 0, foot contact and lives left. Returns true only if jumpsSinceLanding
	 * was already above 0.
	 */
	public boolean tryJump(int reason) {
		// The bubble starts at I() + L() and is offset by a third of J() to one side, the side
		// chosen by aB().
		final float bubbleY = I() + L();
		boolean jumping = false;
		if(swimming)
		{	
			float bubbleX = H() + J() / 3;
			if(aB()) 
				bubbleX = H() - J() / 3;
			 final org.andengine.entity.sprite.Sprite bubble = new org.andengine.entity.sprite.Sprite(bubbleX,
						bubbleY, ResourceManager.getInstance().swimBubble,
						ResourceManager.getInstance().vboManager);
				bubble.e(true);
				// The bubble moves 600 over 2 seconds and then has d(false) called on it by its
				// listener.
				bubble.a(new org.andengine.entity.modifier.MoveYModifier(2.0f, I(), I() + 600.0f, 
						new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener(){
					@Override
					public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) { 
											
					}

					@Override
					public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) {
						bubble.d(false);
					}

				}));
				bubble.i(0.9f);
				ResourceManager.getInstance().gameState.c(bubble);
		 
			// A swim stroke has no foot or count checks, so every call gives upward speed 17 and
			// the method returns false.
			body.setLinearVelocity(new Vector2(body.getLinearVelocity().x, this.swimStrokeSpeed));
			playSwimAnimation();
			if(ResourceManager.getInstance().jumpWaterSound != null)
	        	ResourceManager.getInstance().jumpWaterSound.d();
			
			
		} else if(footContacts < 1 && jumpsSinceLanding > 0) { // mid air here
			// In mid-air after a jump, clearing jumpInProgress stops sustainJump from extending
			// the current jump.
			jumping = false;
			jumpInProgress = false;
		} else {
			// jumpsSinceLanding is incremented when the jump starts, so a second call before
			// landing returns true and does not start another.
			jumping = jumpsSinceLanding > 0;
			if(jumpsSinceLanding == 0 && footContacts > 0
					&& lives > 0) {
				jumpStartY = I();
				jumpedOnce = true;
				body.setLinearVelocity(
						new Vector2(body.getLinearVelocity().x, jumpSpeed));
				jumpsSinceLanding++;
				jumpInProgress=true;
				// The sound plays only for reason 1. Other reasons start the jump silently.
				if(reason==1 && ResourceManager.getInstance().jumpSound != null)
		        	ResourceManager.getInstance().jumpSound.d();
					
			}
		}
		return jumping;
	}

	/**
	 * Keeps upward speed at jumpSpeed until the player is 163 units above the jump start or upward
	 * speed drops to 3 or less.
	 */
	public void sustainJump() {
		// For example, with jumpStartY at 200, the boost holds up to I() at 362 and stops at 363
		// or higher.
		if(!swimming && !animating && !velocityFrozen) 
			if(jumpInProgress && (I()-jumpStartY < 163) && body.getLinearVelocity().y>3){
				body.setLinearVelocity(
						new Vector2(body.getLinearVelocity().x, jumpSpeed));
			}
	}

	/**
	 * The bounce after a stomp; ignored during star power. Once fastFall is set, jumpSpeed is
	 * replaced by 40 and stays 40 for later jumps too.
	 */
	public void stompBounce() {
		if(lives > 0 && !starPower) {
			// Counting the bounce as a jump means tryJump cannot start a ground jump until
			// markFootContact runs.
			jumpsSinceLanding++;
			// jumpInProgress is cleared so sustainJump does not extend the bounce.
			jumpInProgress = false;
			if(fastFall)
				jumpSpeed = fastFallSpeed;
			body.setLinearVelocity(
					new Vector2(body.getLinearVelocity().x, jumpSpeed));
			if(form == 2) 
				j(20);
			else
				j(9);
		}
	}

	public void playLandAnimation() {
		Log.e("aa", "foot " + this.footContacts);
		// Without foot contact nothing changes. With contact, form 2 uses 33 and other forms 32.
		if(footContacts > 0) 
			if(form == 2) 
				k(33);
			else 
				k(32);
	}

	/**
	 * The only place jumpsSinceLanding is reset to 0, which allows the next jump.
	 */
	public void markFootContact() {
		footContacts = 1;
		jumpsSinceLanding = 0;
	}

	public void clearFootContacts() {
		footContacts = 0;
		if(footContacts < 0)
			footContacts = 0;
	}

	public boolean isControlActive() {
		return inputActive;
	}

	public void resetAnimation() {
		// The rest values 11 and 0 are shared with stopMoving and updateLanding.
		if(form == 2)
			k(11);
		else
			k(0);
	}

	public void playFallAnimation() {
		if(!swimming) {
			if(body.getType() == BodyType.DynamicBody) {
				if(form == 2) 
					this.k(20);
				else
					k(9);
			}
		} else
			if(body.getType() == BodyType.DynamicBody) {
				// In water a dynamic body gets the swim loop instead of a fall value.
				playSwimAnimation();
			}
	}

	public Body getBody() {
		return body;
	}

	public void kill() {
		// lives 0 stops movement and jumps. dead also stops the fall check and keeps music from
		// restarting after transitions and star power.
		lives = 0;
		dead = true;
	}

	/**
	 * Returns 1 when a larger form was shrunk through resetForm(1) and 0 for form 0, which is left
	 * unchanged.
	 */
	public int reviveForm() {
		boolean switchedBack = false;
		if(form > 0) {
			resetForm(1);
			switchedBack = true;
		} 
		return (switchedBack ? 1 : 0);
	}

	public int getLives() {
		return lives;
	}

	public boolean isFlashing() {
		return flashing;
	}

	/**
	 * Each repeat is 0.2 seconds, so 5 repeats last 1 second. setFlashing or endStarPower can
	 * clear flashing before the loop ends.
	 */
	public void flash(final int times) {
		flashing = true;
		this.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(
				new org.andengine.entity.modifier.AlphaModifier(0.1f, 1f, 0f),
				new org.andengine.entity.modifier.AlphaModifier(0.1f, 0f, 1f)), times,
				new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
					@Override
					public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) {
					}

					@Override
					public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) {
						flashing = false;
					}
				}));
	}
	
	/**
	 * Star power: swaps in the star track, saving the current one; endStarPower or the last repeat
	 * restores it.
	 */
	public void startStarPower(final int times) { 
		savedMusic = ResourceManager.getInstance().gameState.currentMusic;
		if(ResourceManager.getInstance().gameState.currentMusic != null)
			ResourceManager.getInstance().gameState.currentMusic.e();
		ResourceManager.getInstance().gameState.currentMusic = ResourceManager.getInstance().starBonusMusic;
		if(ResourceManager.getInstance().gameState.currentMusic != null)
			ResourceManager.getInstance().starBonusMusic.a(0);
		flashing = true;
		starPower = true;
		// Each repeat lasts 0.3 seconds, so 10 repeats take 3 seconds. The listener's b runs at
		// the start of the loop.
		this.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(
				new org.andengine.entity.modifier.ColorModifier(0.15f, P(), 
						org.andengine.util.adt.color.Color.h),
				new org.andengine.entity.modifier.ColorModifier(0.15f, org.andengine.util.adt.color.Color.h,
						P())), times,
				new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
					@Override
					public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) {
						if(ResourceManager.getInstance().starBonusMusic != null)
		        			ResourceManager.getInstance().starBonusMusic.d();
					}

					@Override
					public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier,
							org.andengine.entity.IEntity pItem) {
						// Checked because endStarPower may have restored music already; the
						// restore then runs only once.
						if(starPower) {
							starPower = false;
							flashing = false;
							ResourceManager.getInstance().gameState.currentMusic = savedMusic;
							// The saved track is resumed after 0.6 seconds, and only if the game
							// is not paused and the player is not dead.
							Player.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.6f, new org.andengine.engine.handler.timer.ITimerCallback()
							{
							      @Override
							      public void a(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler)
							      {
										if(ResourceManager.getInstance().gameState.currentMusic != null)
						        			ResourceManager.getInstance().gameState.currentMusic.a(0);
									if(!ResourceManager.getInstance().gameState.paused && !dead)
										if(ResourceManager.getInstance().gameState.currentMusic != null)
						        			ResourceManager.getInstance().gameState.currentMusic.f();
							      }
							}));
						}
					}
				}));
	}
	
	/**
	 * Cuts star power short and restores the saved track; does nothing if star power is not on.
	 */
	public void endStarPower() {
		// transitionOut, finishAtFlag and rideBalloon call this first, so star power never carries
		// into a scripted move.
		if(starPower) {
			if(ResourceManager.getInstance().starBonusMusic != null)
				ResourceManager.getInstance().starBonusMusic.e();
			starPower = false;
			flashing = false;
			ResourceManager.getInstance().gameState.currentMusic = savedMusic;
			if(ResourceManager.getInstance().gameState.currentMusic != null)
    			ResourceManager.getInstance().gameState.currentMusic.a(0);
			
		}
	}
	public boolean hasStarPower() {
		return starPower;
	}

	public void setFlashing(boolean flashing) {
		this.flashing = flashing;
	}
}
