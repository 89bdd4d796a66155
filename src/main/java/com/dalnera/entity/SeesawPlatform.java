/*
 * Builds a tilting platform whose body, of the given type, is hinged by a revolute joint to a
 * small static pivot body, with the tilt held between -30 and 30 degrees. The pivot body is built
 * from a 5 by 5 Rectangle passed to c(), and a circle sprite is placed at the same spot.
 * activate() runs straight from the constructor with no camera check, and subclasses add
 * per-update behaviour through move().
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.dalnera.manager.ResourceManager;

public abstract class SeesawPlatform extends org.andengine.entity.sprite.AnimatedSprite{
	
	private float startX;
	private float startY;
	public Body body;
	private float pixelScale;

	public boolean active;
	public boolean alive;
	private boolean ready;
	private int index;
	private Player player;
	private BodyDef.BodyType bodyType;
	private org.andengine.engine.camera.BoundCamera anchor;
	float stageWidth = 200;
	float stageHeight = 130;
	int phase = 0;

	public SeesawPlatform(float posX, float posY,
			org.andengine.opengl.texture.region.ITiledTextureRegion groundTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vboObject, int i, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera, int index, Player passenger, float newRation, int levelNumber) {
		super(posX, posY, groundTextureRegion, vboObject);
		this.index = index;
		this.anchor = camera;
		this.bodyType = bodyType;
		ready = false;
		active = false;
		alive = true;
		
		// Stretched to 1.4 in x before the body is created, so the body takes the scaled width.
		g(1.4f);
		
		az();
		
		// Level 10 gives k(4) and level 19 gives k(0); without altTiles, levels below 20 that are
		// not multiples of 10 use k(0).
		if(levelNumber > 0){
			if(ResourceManager.getInstance().gameState.altTiles)
				k(3);
			else{
				if(levelNumber%10 == 0)
					k(4);
				else
					k(levelNumber/20);
			}					
		}
		
		this.startX = posX;
		this.startY = posY;
		
		body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this, bodyType, fixtureDef);
		// Both position and rotation are copied, so the sprite tilts with the body.
		physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body, true, true));
		org.andengine.entity.primitive.Rectangle entityRect = new org.andengine.entity.primitive.Rectangle((J())/2, L()/2, 5, 5, ax());
		
		entityRect.d(false);
			
		c(entityRect);
	    org.andengine.entity.sprite.Sprite circle = new org.andengine.entity.sprite.Sprite((J())/2, L()/2, ResourceManager.getInstance().platformCircle, vboObject);
		c(circle);
		circle.g(0.61f);
		circle.h(0.9f);
		// The pivot is static, so the joint turns the platform about a fixed point.
		Body pivotBody = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, entityRect, BodyDef.BodyType.StaticBody, org.andengine.extension.physics.box2d.PhysicsFactory.a(0, 0, 0));
		
		
		e(true);
		body.setUserData("ground");
		// pivot at the centre, tilting at most 30 degrees each way
		RevoluteJointDef jointDef = new RevoluteJointDef();
		// The limits below count from the angle between the two bodies at this moment, so ±30
		// degrees is measured from the starting tilt.
		jointDef.initialize(pivotBody, body, (pivotBody.getWorldCenter()));
		jointDef.enableLimit = true;
		// Box2D takes radians, and ±30 degrees is about ±0.524.
		jointDef.lowerAngle = (float)Math.toRadians(-30.0);
		jointDef.upperAngle = (float)Math.toRadians(30);
		physicsWorld.a(jointDef);

		this.player = passenger;
		this.pixelScale = 32*newRation;
		
		// Moved left by half of stageHeight, 65 pixels, after the body was created; the body keeps
		// its first position.
		c(H()-(stageHeight/2));
		ready = true;
		this.body.setType(bodyType);
		// active is already true when the constructor returns.
		activate();
		
		
		
	}

	@Override
	protected void a(float dt) {
		super.a(dt);
		
		// move() is the only per-update step; the tilting comes from the physics world.
		move();
		
		
		
	}
	
	public abstract void move();
	
	public void activate() {
		if(ResourceManager.getInstance().gameState.altTiles)
			k(3);
		active = true;
		
	}
}
