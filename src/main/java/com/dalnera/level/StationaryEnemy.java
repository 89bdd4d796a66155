package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.SawEnemy;

class StationaryEnemy extends SawEnemy {
		final LevelScene levelScene;

	final boolean[] dead = {false};

	StationaryEnemy(LevelScene levelScene ,float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, int floorRow,
			org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 pUniformAnimatedSpriteGameObjectLoopStopListener) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, floorRow, pPhysicsWorld, pBodyType, pFixtureDef, pUniformAnimatedSpriteGameObjectLoopStopListener);
			this.levelScene = levelScene;

		}

	/**
	 * Only the player collision is checked here. No bullet is tested, so a shot never calls kill()
	 * from this method.
	 */
	@Override
	public void updateBehavior() {

		final LevelScene.CollisionResult collisionType = levelScene.checkCollision(levelScene.player, this, dead[0], false);

		// Results not listed leave the flag as it was.
		switch (collisionType) {
			case PLAYER_DIE:
				dead[0] = true;
				break;
			case ENEMY_DIE:
				dead[0] = true;
				break;
            case NO_COLLISION:
                dead[0] = false;
                break;
		}
	}

}
