/*
 * An enemy built on SawEnemy that checks contact with the player each frame and keeps the last
 * result in its own collided flag between frames.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.SawEnemy;

class StationaryEnemy extends SawEnemy {
		final LevelScene levelScene;

	final boolean[] collided = {false};

	StationaryEnemy(LevelScene levelScene ,float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, int health,
			org.andengine.extension.physics.box2d.PhysicsWorld pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.engine.camera.BoundCamera camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, health, pPhysicsWorld, pBodyType, pFixtureDef, camera);
			this.levelScene = levelScene;

		}

	/**
	 * Only the player collision is checked here. No bullet is tested, so a shot never calls onHit()
	 * from this method.
	 */
	@Override
	public void updateBehavior() {

		// Passes false as the last argument, where ChaserEnemy2 and TransformingEnemy pass true.
		final LevelScene.CollisionResult collisionType = levelScene.checkCollision(levelScene.player, this, collided[0], false);

		// Both dying results set the flag, NO_COLLISION clears it, and any other result keeps the
		// previous value.
		switch (collisionType) {
			case PLAYER_DIE:
				collided[0] = true;
				break;
			case ENEMY_DIE:
				collided[0] = true;
				break;
            case NO_COLLISION:
                collided[0] = false;
                break;
		}
	}

}
