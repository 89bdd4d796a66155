/*
 * PopupEnemy with no per-update behaviour whose timer hook plays a five-frame animation that ends
 * in a projectile spawn by SpawnFinishListener, which reaches the scene through the level field.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.PopupEnemy;
import com.dalnera.entity.Player;

class TimedSpawnSprite extends PopupEnemy {
	
	final LevelScene level;
	boolean collided = false;
	TimedSpawnSprite(LevelScene level, float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion mCurrentTextureRegion,
			org.andengine.opengl.vbo.VertexBufferObjectManager vbom, int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld,
			BodyDef.BodyType bodyType, FixtureDef pFixtureDef, org.andengine.engine.camera.BoundCamera camera,
			int speed, Player player, LevelScene pScene) {
		super(pX, pY, mCurrentTextureRegion, vbom, health, physicsWorld, bodyType, pFixtureDef, camera,
				speed, player, pScene);
		this.level = level;
	}

	@Override
	public void updateBehavior() {
	}
	
	@Override
	public void onTimer() {
		// Only while health is above 1; five 150 ms frames take 750 ms, and false makes it a
		// single pass rather than a loop.
		if(health > 1) {
			a(new long[]{150,150,150,150,150}, false, new SpawnFinishListener(this));
		}
	}
}
