/*
 * Makes a platform sprite with a physics body that waits until the game has started and its H()
 * minus the camera's n() lies between -600 and 704. It then calls fall() once, which sets falling
 * and gives the body a velocity of (0, -6); subclasses add behaviour through onHit(), which runs
 * on every update.
 */
package com.dalnera.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.manager.ResourceManager;

public abstract class FallingPlatform extends org.andengine.entity.sprite.AnimatedSprite{
	
	private float startX;
	private float startY;
	public Body body;
	private float pixelScale;

	private int slot;
	private Player player;
	private BodyDef.BodyType bodyType;
	private org.andengine.engine.camera.BoundCamera anchor;
	public boolean falling;
	/**
	 * Guards activation so that a() calls fall() only once; nothing in this class clears it.
	 */
	private boolean activated;

	public FallingPlatform(float posX, float posY,
			org.andengine.opengl.texture.region.ITiledTextureRegion groundTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vboObject, int i, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera, int slot, Player passenger, float newRation) {
		super(posX, posY, groundTextureRegion, vboObject);
		this.slot = slot;
		this.anchor = camera;
		this.bodyType = bodyType;
		activated = false;
		this.falling = false;
		az();
		
		k(0);
		
		
		this.startX = posX;
		this.startY = posY;
		
		body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this, bodyType, fixtureDef);
		
		e(true);
		// The connector makes the sprite follow the body from here on.
		physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body));
		body.setUserData("ground");
		this.player = passenger;
		this.pixelScale = 32*newRation;
		
		
		
	}

	@Override
	protected void a(float dt) {
		super.a(dt);
		
		// starts falling once it comes within range of the camera
		if(ResourceManager.getInstance().gameState.started && !activated && H()-anchor.n() < 704.0f && H()-anchor.n() > -600.0f){
			activated = true;
			// The body already has bodyType from its creation; this call changes nothing.
			body.setType(bodyType);
			fall();
		}
		
		// Runs on every update, before activation as well as after.
		onHit();
		
	}
	
	public abstract void onHit();
	
	public void fall(){
		// Under altTiles, k(3) replaces the k(0) set in the constructor.
		if(ResourceManager.getInstance().gameState.altTiles)
			k(3);
		falling = true;
		body.setLinearVelocity(new Vector2(0, -6));
	}
}
