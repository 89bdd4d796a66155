package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.ChasingTrap;

class ExplodingEnemy extends ChasingTrap {
		final LevelScene levelScene;

	final boolean[] collided = {false};

	ExplodingEnemy(LevelScene levelScene ,float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, int health,
			org.andengine.extension.physics.box2d.PhysicsWorld pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.engine.camera.BoundCamera camera, LevelScene scene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, health, pPhysicsWorld, pBodyType, pFixtureDef, camera, scene);
			this.levelScene = levelScene;

	}

	@Override
	public void updateBehavior() {

		// The last argument (stompable) is false: the player cannot stomp it, a touch hurts the
		// player.
		final LevelScene.CollisionResult collisionType = levelScene.checkCollision(levelScene.player, this, collided[0], false);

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

		// When shot, the sound plays, points are awarded and the enemy is killed at once
		for (int i = 0; i < levelScene.bullets.size(); i++) {
			if (!isDead() && levelScene.bullets.get(i).body.isActive() && a(levelScene.bullets.get(i))) {
				// The sound is skipped when it was not loaded; the score and kill still follow.
				if (levelScene.game.killedByBulletSound != null) {
					levelScene.game.killedByBulletSound.d();
				}
				// Each bullet kill adds 100 points before onHit(); no hit direction is set.
				levelScene.addScore(100);
				onHit();
				levelScene.bullets.get(i).playHitAnimation();

			}
		}
	}

}
