/*
 * Abstract base for enemy sprites that stay idle until the camera reaches them and then patrol
 * along one axis on their Box2D body. Each frame update checks gameState.started and the gap
 * between H() and camera.n(). The first time that gap is inside the window, the body gets its
 * configured type and startMoving runs. startMoving picks a random speed and registers an update
 * handler that reverses direction at the two ends of the travel range. Axis 1 moves vertically and
 * can carry the player, axis 2 gets no movement, and any other value uses the horizontal bounds.
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.manager.ResourceManager;

import java.util.Random;

public abstract class Enemy extends org.andengine.entity.sprite.AnimatedSprite {

	public Body body;
	public float speed;
	private float travelRange;
	private float minX;
	private float minY;
	private Player player;
	private org.andengine.engine.camera.BoundCamera camera;
	/**
	 * direction is +1 while heading to the far end of the range and -1 while heading back toward
	 * the spawn.
	 */
	private int axis, direction;
	public boolean moving;
	/**
	 * Latches true on first entry into the camera window, so the body setup and startMoving run
	 * only once.
	 */
	private boolean activated;
	private BodyDef.BodyType bodyType;
	private int levelNumber = -1;

	public Enemy(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion texture, org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int direction,
			org.andengine.extension.physics.box2d.PhysicsWorld world, BodyDef.BodyType bodyType, FixtureDef fd, org.andengine.engine.camera.BoundCamera camera,
			int axis, Player player, float travelRange, int levelNumber) {
		super(pX, pY, texture, vbo);
		this.axis = axis;
		this.camera = camera;
		this.bodyType = bodyType;
		this.levelNumber = levelNumber;
		// Values above zero pick a frame: special mode uses 3, multiples of ten use 4, otherwise
		// levelNumber / 20, e.g. 45 gives 2.
		if(levelNumber > 0) {
			if(ResourceManager.getInstance().gameState.altTiles)
				k(3);
			else if(levelNumber % 10 == 0)
				k(4);
			else
				k(levelNumber / 20);
				
		}
		activated = false;
		moving = false;
		// Movement always starts toward the far end, whatever value the direction argument had.
		this.direction = 1;
		az();

		this.minX = pX;
		// minY is the spawn Y, the lower turnaround point for vertical movement.
		this.minY = pY;
		body = org.andengine.extension.physics.box2d.PhysicsFactory.a(world, this, bodyType, fd);
		e(true);
		world.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body));
		// The tag is the same "ground" string that Ground and Obstacle bodies use.
		body.setUserData("ground");
		
		this.player = player;
		// The range is stored multiplied by 32; for example, 3 becomes 96, the distance past minX
		// or minY at which the handler reverses.
		this.travelRange = travelRange * 32;
	}

	@Override
	protected void a(float dt) {
		super.a(dt);
		if(ResourceManager.getInstance().gameState.started) {
			// The gap H() - camera.n() must lie strictly between -600 and 704: 700 activates the
			// enemy, 704 does not.
			if(!activated && H() - camera.n() < 704 && H() - camera.n() > -600) {
				activated = true;
				body.setType(bodyType);
				startMoving();
			}
		}
		updateLogic();
	}
	
	public void startMoving() {
		if(ResourceManager.getInstance().gameState.altTiles)
			k(3);
		moving = true;
		if(axis != 2) {
		// Speed falls in the range [6, 8), drawn fresh each time startMoving is called.
		speed = new Random().nextFloat() * 2 + 6;
		if(axis == 1) 
		body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0, speed));
		else if(axis == 0) 
			body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(speed, 0));
		
		// A new handler is added on each call, so calling startMoving again stacks a second set of
		// turnarounds.
		this.a(new org.andengine.engine.handler.IUpdateHandler() {
			// Reset to true at the bottom turnaround, so the stop-and-carry step runs once per
			// ascent.
			boolean firstHit = true;
			
			@Override
			public void j_() {};
			
			@Override
			public void a_(float dt) {
				if(axis == 1) {
				// At the top, travelRange above the spawn, the enemy stops, and a carried player
				// loses vertical speed; after 0.02 s both move down at -speed.
				if (I() >= minY + travelRange && direction == 1) {
					if(firstHit) {
						body.setLinearVelocity(0, 0);
				 	// The player's vertical speed follows the platform only while player.a(this
				 	// enemy) returns true.
				 	if(player.a(Enemy.this)) 
				 		player.getBody().setLinearVelocity(player.getBody().getLinearVelocity().x, 0);
				 		
						firstHit = false;
					}
				// A new timer is added each time the top is reached; after 0.02 s it sends the
				// enemy down at -speed, and the player too if the same check still holds.
				Enemy.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.02f, new org.andengine.engine.handler.timer.ITimerCallback() {
					 @Override
					 public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
				body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0,
							-speed));
	
						 if(player.a(Enemy.this)) 
							player.getBody().setLinearVelocity(player.getBody().getLinearVelocity().x, -speed);
					 };
				}));
					// Flipping the direction at once keeps this top branch from firing again while
					// the timer waits.
					direction = -1;
				} else if (I() < minY && direction == -1) {
					firstHit = true;
					body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(0,
							speed));
					direction = 1;
				}} else {
					// The bounds are strictly below minX and at or above minX + travelRange; a
					// spawn at 100 with range 96 bounces between 100 and 196.
					if (H() < minX && direction == -1) {
						body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(speed,
								0));
						direction = 1;
					} else if (H() >= minX + travelRange && direction == 1) {
						body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-speed, 0));
						direction = -1;
					}
				}
		
		}
		});

	}
	}

	public abstract void updateLogic();

}
