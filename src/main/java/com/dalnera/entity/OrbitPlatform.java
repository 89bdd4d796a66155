/*
 * Builds a wheel of four platform segments, this sprite and three TiledSprite blocks, each joined
 * by a Line spoke to a turning centre sprite, and moves them around an eight-leg path about the
 * constructor's posX, posY. No segment gets a velocity until the game has started and the platform
 * is within range of the camera; activate() then starts each segment on its first leg. After that,
 * a() snaps each segment to the corner that ends its leg and sets the next leg's velocity, so
 * error from one leg does not carry into the next. Subclasses add behaviour through move().
 */
package com.dalnera.entity;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;

public abstract class OrbitPlatform extends org.andengine.entity.sprite.AnimatedSprite{
	
	private float originX;
	private float originY;
	public Body body;
	private float pixelScale;

	public boolean active;
	public boolean locked;
	private boolean triggered;
	private int index;
	private Player passenger;
	private BodyDef.BodyType bodyType;
	private org.andengine.engine.camera.BoundCamera camera;
	/**
	 * Distance from the centre to the four points of the path; the diagonal corners lie at two
	 * thirds of it on each axis, about 133.3 for 200.
	 */
	float sideLength = 200;
	private org.andengine.entity.sprite.TiledSprite[] segments = new org.andengine.entity.sprite.TiledSprite[4];
	private Body[] spareBodies = new Body[4];
	/**
	 * Every leg velocity is (1, 2) or (2, 1) times speed/3, with signs, so each leg runs at speed
	 * times √5/3, about 5.22 body units per second for 7.
	 */
	private float speed = 7;

	Body[] segmentBodies = new Body[4];
	org.andengine.entity.primitive.Line[] spokes = new org.andengine.entity.primitive.Line[4];
	int phase = 0;
	public boolean[] flags = new boolean[4];
	// current leg of each segment's path around the centre, 0 to 7
	int[] segmentState = new int[4];
	
	public OrbitPlatform(float posX, float posY,
			org.andengine.opengl.texture.region.ITiledTextureRegion groundTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vboObject, int i, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera, int index,
			Player passenger, final float newRation, final LevelScene scene, int levelNumber) {
		super(posX, posY, groundTextureRegion, vboObject);
		this.index = index;
		this.camera = camera;
		this.bodyType = bodyType;
		triggered = false;
		active = false;
		locked = true;
		
		
		az();
		
		// With altTiles the tile is k(3); otherwise it is k(4) for multiples of 10 and
		// k(levelNumber/20) for the rest, so level 25 gives k(1). At level 0 or below, k is not
		// called.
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
		
		// The platform itself is moved left by sideLength, to the left point of the path;
		// originX, originY below keep posX, posY as the centre.
		c(H()-sideLength);
		i(0.8f);
		
		this.originX = posX;
		this.originY = posY;
		
		// Created after the shift above and static at first; only this body takes bodyType in the
		// constructor, while the block bodies take it in activate().
		body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		// Only position is copied to the sprite, so the sprite never takes the body's rotation.
		org.andengine.extension.physics.box2d.PhysicsConnector connector = new org.andengine.extension.physics.box2d.PhysicsConnector(this, body, true, false);
		physicsWorld.a(connector);
		
		// Offsets from posX, posY for segments 1 to 3: (0, sideLength), (sideLength, 0) and (0,
		// -sideLength). These are three points of the path; the fourth is where this sprite was
		// shifted to.
		float[] xOffsets = {0, sideLength, 0};
		float[] yOffsets = {sideLength, 0, -sideLength};
		
		segmentBodies[0] = body;
		segments[0] = this;

		for(int n = 0; n < 3; n++){
		org.andengine.entity.sprite.TiledSprite block = new org.andengine.entity.sprite.TiledSprite(posX+xOffsets[n], posY+yOffsets[n], groundTextureRegion, vboObject){
			boolean flagged = false;
			float lastX = H();
			@Override
			protected void a(float dt) {
				super.a(dt);
				
				// carries the passenger standing on this block along sideways
				if(passenger.isStandingOn(this) && !passenger.isInputActive() && passenger.I()-passenger.L()/2+(L()/2)+5 > I() && !passenger.dead){
					// Shifts the passenger by the block's change in H() since the last update,
					// then moves its body to the same spot, dividing by 32 to turn pixels into
					// body units.
					passenger.c(passenger.H() + (H()-lastX));
					 passenger.getBody().setTransform(new Vector2(passenger.H() / (32), passenger.I() / (32)), 0.0f);
					 
				}
				// Updated every frame whether or not a passenger was carried, so each carry uses
				// only one frame's change.
				lastX = H();
			}
		};
		block.e(true);
		block.i(0.8f);
			
			segments[n+1] = block;
			Body blockBody = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, block, BodyDef.BodyType.StaticBody, fixtureDef);
			org.andengine.extension.physics.box2d.PhysicsConnector blockConnector = new org.andengine.extension.physics.box2d.PhysicsConnector(block, blockBody, true, false);
			
			physicsWorld.a(blockConnector);
			blockBody.setUserData("ground");
			segmentBodies[n+1] = blockBody;
			
			if(levelNumber > 0){
				if(ResourceManager.getInstance().gameState.altTiles)
					block.k(3);
				else{
					if(levelNumber%10 == 0)
						block.k(4);
					else
						block.k(levelNumber/20);
				}					
			}
			
		
			
		}
		
		org.andengine.entity.sprite.Sprite center = new org.andengine.entity.sprite.Sprite(posX, posY, ResourceManager.getInstance().platformCircle, vboObject);
		// Turns the centre by 3 degrees every 0.05 seconds without end, which is 60 degrees per
		// second.
		center.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.RotationByModifier(0.05f, 3)));

		e(true);
		body.setUserData("ground");
		this.passenger = passenger;
		this.pixelScale = 32*newRation;
		this.body.setType(bodyType);
		
		for(int n = 0; n < 4; n++){
			org.andengine.entity.primitive.Line line = new org.andengine.entity.primitive.Line(segments[n].H(), segments[n].I(), posX, posY, 5, vboObject);
			line.a(org.andengine.util.adt.color.Color.b);
			scene.c(line);
			
			if(n != 0)
				scene.c(segments[n]);

			spokes[n] = line;
		}

		scene.c(center);

	}

	
	
	@Override
	protected void a(float dt) {
		super.a(dt);
		
		// Starts the orbit once, when the game is running and the platform is within 704 and -600
		// of camera.n().
		if(!triggered && ResourceManager.getInstance().gameState.started && H()-camera.n() < 704.0f && H()-camera.n() > -600.0f){
			triggered = true;
			activate();
		}
		
		move();
		
		if(active){
		for(int i = 0; i < 4; i++){
			spokes[i].a(segments[i].H(), segments[i].I(), originX, originY);
			// At most one branch fires per segment per update, and it needs both the leg stored in
			// segmentState and the segment being past that leg's end corner. From state 1, for
			// example, the end is (originX, originY+sideLength); once the segment passes it, the
			// body is snapped there, its velocity becomes (4.67, -2.33) for speed 7, and the state
			// becomes 2.
			if(segments[i].I() > originY+sideLength && segments[i].H() > originX && segmentState[i] == 1){
				segmentBodies[i].setTransform(originX/32, (originY+sideLength)/32, 0);
				segmentBodies[i].setLinearVelocity(speed*(2f/3), speed*(-1f/3));
				
				// A passenger on this segment with pendingJump set and not dead gets the segment's
				// new y velocity while keeping its own x velocity.
				if(passenger.isStandingOn(segments[i]) && passenger.pendingJump && !passenger.dead){
					 passenger.getBody().setLinearVelocity(new Vector2(passenger.getBody().getLinearVelocity().x, speed*(-1f/3)));
					}
				
				segmentState[i] = 2;
			}
			else if(segments[i].I() < originY && segments[i].H() > originX+sideLength && segmentState[i] == 3){
				segmentBodies[i].setTransform((originX+sideLength)/32, (originY)/32, 0);
				segmentBodies[i].setLinearVelocity(speed*(-1f/3), speed*(-2f/3));
				
				if(passenger.isStandingOn(segments[i]) && passenger.pendingJump && !passenger.dead){
					 passenger.getBody().setLinearVelocity(new Vector2(passenger.getBody().getLinearVelocity().x, speed*(-2f/3)));
					}
				
				segmentState[i] = 4;
			}
			else if(segments[i].I() < originY-sideLength && segments[i].H() < originX && segmentState[i] == 5){
				segmentBodies[i].setTransform(originX/32, (originY-sideLength)/32, 0);
				segmentBodies[i].setLinearVelocity(speed*(-2f/3), speed*(1f/3));
				segmentState[i] = 6;
			}
			else if(segments[i].I() > originY && segments[i].H() < originX-sideLength && segmentState[i] == 7){
				segmentBodies[i].setTransform((originX-sideLength)/32, (originY)/32, 0);
				segmentBodies[i].setLinearVelocity(speed*(1f/3), speed*(2f/3));
				segmentState[i] = 0;
			}
			else if(segments[i].I() > originY+(sideLength*(2f/3)) && segments[i].H() > originX-(sideLength*(2f/3)) && segmentState[i] == 0){
				segmentBodies[i].setTransform((originX-(sideLength*(2f/3)))/32, ((originY+sideLength*(2f/3)))/32, 0);
				segmentBodies[i].setLinearVelocity(speed*(2f/3), speed*(1f/3));
				
				if(passenger.isStandingOn(segments[i]) && passenger.pendingJump && !passenger.dead){
					 passenger.getBody().setLinearVelocity(new Vector2(passenger.getBody().getLinearVelocity().x, speed*(1f/3)));
					}
				
				segmentState[i] = 1;
			}
			else if(segments[i].I() < originY+(sideLength*(2f/3)) && segments[i].H() > originX+(sideLength*(2f/3)) && segmentState[i] == 2){
				segmentBodies[i].setTransform((originX+(sideLength*(2f/3)))/32, ((originY+sideLength*(2f/3)))/32, 0);
				segmentBodies[i].setLinearVelocity(speed*(1f/3), speed*(-2f/3));
				
				if(passenger.isStandingOn(segments[i]) && passenger.pendingJump && !passenger.dead){
					 passenger.getBody().setLinearVelocity(new Vector2(passenger.getBody().getLinearVelocity().x, speed*(-2f/3)));
					}
				
				segmentState[i] = 3;
			}
			else if(segments[i].I() < originY-(sideLength*(2f/3)) && segments[i].H() < originX+(sideLength*(2f/3)) && segmentState[i] == 4){
				segmentBodies[i].setTransform((originX+(sideLength*(2f/3)))/32, ((originY-sideLength*(2f/3)))/32, 0);
				segmentBodies[i].setLinearVelocity(speed*(-2f/3), speed*(-1f/3));
				
				if(passenger.isStandingOn(segments[i]) && passenger.pendingJump && !passenger.dead){
					 passenger.getBody().setLinearVelocity(new Vector2(passenger.getBody().getLinearVelocity().x, speed*(-1f/3)));
					}
				
				segmentState[i] = 5;
			}
			else if(segments[i].I() > originY-(sideLength*(2f/3)) && segments[i].H() < originX-(sideLength*(2f/3)) && segmentState[i] == 6){
				segmentBodies[i].setTransform((originX-(sideLength*(2f/3)))/32, ((originY-sideLength*(2f/3)))/32, 0);
				segmentBodies[i].setLinearVelocity(speed*(-1f/3), speed*(2f/3));
				segmentState[i] = 7;
			}
			
		}
		
		
		
	}
	}
	
	public abstract void move();



	public void activate() {
		// First-leg velocities in segment order. Segments 1 to 3 start a quarter of the path ahead
		// of segment 0, so each takes the leg that leaves its own starting point.
		float[] xVelocities = {speed*(1f/3), speed*(2f/3), speed*(-1f/3), speed*(-2f/3)};
		float[] yVelocities = {speed*(2f/3), speed*(-1f/3), speed*(-2f/3), speed*(1f/3)};
		
		for(int i = 0; i < 4; i++){
			if(ResourceManager.getInstance().gameState.altTiles)
				segments[i].k(3);
			segmentBodies[i].setType(bodyType);
			segmentBodies[i].setLinearVelocity(xVelocities[i], yVelocities[i]);
			// States 0, 2, 4 and 6 are the legs that start at the four points, matching where each
			// segment was placed.
			segmentState[i] = i*2;
		}
		active = true;
		
	}
}
