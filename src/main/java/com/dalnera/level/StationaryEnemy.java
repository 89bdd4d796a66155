package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.SawEnemy;

class StationaryEnemy extends SawEnemy {
		final LevelScene levelScene;

	final boolean[] collided = {false};

	StationaryEnemy(LevelScene levelScene ,float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, int health,
			org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, health, pPhysicsWorld, pBodyType, pFixtureDef, camera);
			this.levelScene = levelScene;

		}

	/**
	 * Only the player collision is checked here. No bullet is tested, so a shot never calls onHit()
	 * from this method.
	 */
	@Override
	public void updateBehavior() {

		final LevelScene.CollisionResult collisionType = levelScene.checkCollision(levelScene.player, this, collided[0], false);

		// Results not listed leave the flag as it was.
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
