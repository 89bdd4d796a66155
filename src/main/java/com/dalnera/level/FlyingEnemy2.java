/*
 * An enemy built on ChargingEnemy, also given the scene as its last constructor argument. Each
 * frame it resolves contact with the player, and every active bullet that a(...) accepts hits it.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.ChargingEnemy;

class FlyingEnemy2 extends ChargingEnemy {
		final LevelScene levelScene;

	/**
	 * Carries this enemy's last collision result into the next checkCollision call; it is set true
	 * on either dying result and false on NO_COLLISION.
	 */
	final boolean[] collided = {false};

	FlyingEnemy2(LevelScene levelScene ,float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, int health,
			org.andengine.extension.physics.box2d.PhysicsWorld pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.engine.camera.BoundCamera camera,LevelScene scene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, health, pPhysicsWorld, pBodyType, pFixtureDef, camera, scene);
			this.levelScene = levelScene;
	}

	@Override
	public void updateBehavior() {

		final LevelScene.CollisionResult collisionType = levelScene.checkCollision(levelScene.player, this, collided[0], true);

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

		for (int i = 0; i < levelScene.bullets.size(); i++) {
			// Because isDead() is tested per bullet, several bullets can hit in one frame only
			// while the enemy stays alive.
			if (!isDead() && levelScene.bullets.get(i).body.isActive() && a(levelScene.bullets.get(i))) {
				setHitDirection((int) (levelScene.player.H() - H()));
				onHit();
				levelScene.bullets.get(i).playHitAnimation();

			}
		}
	}

}
