/*
 * Spawns a column of rowCount kinematic FallingPlatforms at one x and recycles them. When a
 * platform's I() drops below -50, its body is set rowSpacing further in y than the last recycled
 * platform, and it becomes the new last one, so the column keeps refilling.
 */
package com.dalnera.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.manager.ResourceManager;

public class RowSpawner{
	
	/**
	 * Starts as the last platform built, the one with the largest y; afterwards it is whichever
	 * platform was recycled most recently.
	 */
	private FallingPlatform lastPlatform;	
	private float rowSpacing = 250;
	private int rowCount = 5;
	private int level = -1;
	
	/**
	 * Most parameters are ignored: x comes from mapObject, the body type is always kinematic, and the
	 * level only picks the tile.
	 */
	public FallingPlatform[] spawnRow(org.andengine.extension.tmx.TMXObject mapObject, float xStart, float yStart, org.andengine.opengl.texture.region.ITiledTextureRegion groundTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vboObject, int i, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera, int z, Player passenger, float newRation, int levelNumber){
		FallingPlatform[] platforms = new FallingPlatform[rowCount];
		level = levelNumber;
		for(int row = 0; row < rowCount; row++){
			
			// Rows start at y 50, 300, 550, 800 and 1050.
			FallingPlatform p = new FallingPlatform(
					(mapObject.a()+(mapObject.c()/2)), 
			(rowSpacing*row)+50, 
			groundTextureRegion, 
			vboObject,
			1,
			physicsWorld, 
			BodyDef.BodyType.KinematicBody, 
			fixtureDef, 
			camera, 
			1, 
			passenger, 
			1){
				@Override
				public void onHit() {
					
				}
				@Override
				protected void a(float dt) {
					super.a(dt);
					// a platform that dropped below the screen is put back above the last one
					if(I() < -50){
						// Body positions are pixels divided by 32, so the spacing of 250 becomes
						// 7.8125 body units.
						body.setTransform(
										body.getPosition().x, 
										lastPlatform.body.getPosition().y+(rowSpacing/32), 
										0.0f);
						lastPlatform = this;
					}
				}
			};
			platforms[row] = p;
			
			// Level 45 gives k(2) and level 40 gives k(4).
			if(levelNumber > 0){
				if(ResourceManager.getInstance().gameState.altTiles)
					p.k(3);
				else{
					if(levelNumber%10 == 0)
						p.k(4);
					else
						p.k(levelNumber/20);
				}					
			}
			
		}
		lastPlatform = platforms[platforms.length-1];
		return platforms;
	}
	
	
	
}
