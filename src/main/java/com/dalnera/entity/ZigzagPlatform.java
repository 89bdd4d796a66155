/*
 * Moves a platform along a zigzag. Once the game has started and the platform is within range of
 * the camera, it gets a velocity of (6, 6). Each time I() enters the next stageHeight band, a()
 * flips its x velocity and snaps its body to the column at startX or startX+stageHeight. Phases 0
 * to 3 go up four bands from startY, phases 4 to 7 come back, and the y velocity flips at both
 * ends of the loop. move(), from subclasses, runs after these checks on every update.
 */
package com.dalnera.entity;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.manager.ResourceManager;

public abstract class ZigzagPlatform extends org.andengine.entity.sprite.AnimatedSprite{
	
	private float startX;
	private float startY;
	public Body body;
	private float pixelScale;

	public boolean active;
	public boolean climbing;
	private boolean ready;
	private int index;
	private Player player;
	private BodyDef.BodyType bodyType;
	private org.andengine.engine.camera.BoundCamera anchor;
	private int level = -1;
	float stageWidth = 200;
	/**
	 * Height of one band, and also the gap between the two snap columns.
	 */
	float stageHeight = 130;
	int phase = 0;

	public ZigzagPlatform(float posX, float posY,
			org.andengine.opengl.texture.region.ITiledTextureRegion groundTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vboObject, int i, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera, int index, Player passenger, float newRation, int levelNumber) {
		super(posX, posY, groundTextureRegion, vboObject);
		this.index = index;
		this.anchor = camera;
		this.bodyType = bodyType;
		this.level = levelNumber;
		ready = false;
		active = false;
		climbing = true;
		
		
		az();
		
		k(0);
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
		
		e(true);
		physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body));
		body.setUserData("ground");
		this.player = passenger;
		this.pixelScale = 32*newRation;
		
		// Moved left by half of stageHeight; startX is then read again and the body moved to the new
		// position so both agree.
		c(H()-(stageHeight/2));
		this.startX = H();
		body.setTransform(H()/32, I()/32, 0);
		
		
	}

	@Override
	protected void a(float dt) {
		super.a(dt);
		
		// ready makes this fire only once.
		if(ResourceManager.getInstance().gameState.started && !ready && H()-anchor.n() < 704.0f && H()-anchor.n() > -600.0f){
			ready = true;
			body.setType(bodyType);
			activate();
		}
		
				
			// climbs four stages switching sides at each, then comes back down
			if(active){
				
				// Each branch needs both the band and the expected phase, so entering a band fires
				// once even though I() stays in it for many updates. With stageHeight 130, the way
				// up turns at startY+130, 260, 390 and 520.
				if(I() > startY+stageHeight && I() < startY+stageHeight*(2) && phase == 0){
					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					phase = 1;
					Log.e("aa", H()+"");
					// moveToSide(false) puts the body at startX+stageHeight with its current I(),
					// the end of the leg that started at startX.
					moveToSide(false);
					
				}
				else if(I() > startY+stageHeight*(2) && I() < startY+stageHeight*(3) && phase == 1){
					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					phase = 2;
					Log.e("aa", H()+"");
					moveToSide(true);
				}
				else if(I() > startY+stageHeight*(3) && I() < startY+stageHeight*(4) && phase == 2){
					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					phase = 3;
					moveToSide(false);
				}
				else if(I() > startY+stageHeight*(4) && I() < startY+stageHeight*(5) && phase == 3){
					// At the fourth stage the vertical speed turns too, so the platform descends;
					// climbing is false while it does.
					body.setLinearVelocity(-body.getLinearVelocity().x, -body.getLinearVelocity().y);
					climbing = false;
					phase = 4;
					moveToSide(true);
				}
				else if(I() < startY+stageHeight*(3) && I() > startY+stageHeight*(2) && phase == 4){
					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					phase = 5;
					moveToSide(false);
				}
				else if(I() < startY+stageHeight*(2) && I() > startY+stageHeight*(1) && phase == 5){
					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					phase = 6;
					moveToSide(true);
				}
				else if(I() < startY+stageHeight*(1) && I() > startY+stageHeight*0 && phase == 6){
					body.setLinearVelocity(-body.getLinearVelocity().x, body.getLinearVelocity().y);
					phase = 7;
					moveToSide(false);
				}
				else if(I() < startY && I() > startY+stageHeight*-1 && phase == 7){
					body.setLinearVelocity(-body.getLinearVelocity().x, -body.getLinearVelocity().y);
					climbing = true;
					Log.e("aa", "last");
					phase = 0;
					moveToSide(true);
				}
			}
		
		
		
		move();
		
		
		
	}
	
	private void moveToSide(boolean toStart){
		// Only the column changes; the current I() is kept, and both are divided by 32 into body
		// units.
		if(toStart)
			this.body.setTransform(startX/32, I()/32, 0f);
		else
			this.body.setTransform((startX+stageHeight)/32, I()/32, 0f);
	}
	
	public abstract void move();
	
	public void activate() {
		if(ResourceManager.getInstance().gameState.altTiles)
			k(3);
		active = true;
		// Equal speeds on both axes mean a rise of stageHeight also spans stageHeight sideways,
		// exactly the gap between the snap columns.
		body.setLinearVelocity(6, 6);
	}
}
