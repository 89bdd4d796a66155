package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.ChasingTrap;

class ExplodingEnemy extends ChasingTrap {
		final LevelScene levelScene;

	final boolean[] dead4 = {false};

	ExplodingEnemy(LevelScene levelScene ,float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, int floorRow,
			org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 pUniformAnimatedSpriteGameObjectLoopStopListener, LevelScene scene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, floorRow, pPhysicsWorld, pBodyType, pFixtureDef, pUniformAnimatedSpriteGameObjectLoopStopListener, scene);
			this.levelScene = levelScene;

	}

	@Override
	public void updateBehavior() {

		// The last argument is false here, as in StationaryEnemy, while the other shootable
		// enemies pass true.
		final LevelScene.CollisionResult collisionType = levelScene.checkCollision(levelScene.player, this, dead4[0], false);

		switch (collisionType) {
			case PLAYER_DIE:
				dead4[0] = true;
				break;
			case ENEMY_DIE:
				dead4[0] = true;
				break;
            case NO_COLLISION:
                dead4[0] = false;
                break;
		}

		// When shot, the sound plays, points are awarded and the enemy is killed at once
		for (int i = 0; i < levelScene.bullets.size(); i++) {
			if (!isDead() && levelScene.bullets.get(i).body.isActive() && a(levelScene.bullets.get(i))) {
				// The sound is skipped when it was not loaded; the score and kill still follow.
				if (levelScene.game.killedByBulletSound != null) {
					levelScene.game.killedByBulletSound.d();
				}
				// Each bullet kill adds 100 points before kill(); no hit direction is set.
				levelScene.addScore(100);
				onHit();
				levelScene.bullets.get(i).playHitAnimation();

			}
		}
	}

}
