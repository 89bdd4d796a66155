package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.FallingSpike;

/**
 * A spike that reaches the scene only through listener.sprite.
 */
class SpawnedProjectile extends FallingSpike {

	final SpawnFinishListener listener; // Reference required for parent methods

	SpawnedProjectile(SpawnFinishListener listener, float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, int health,
	                  org.andengine.extension.physics.box2d.PhysicsWorld pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.engine.camera.BoundCamera camera) {

		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, health, pPhysicsWorld, pBodyType, pFixtureDef, camera);
		this.listener = listener;
	}

	@Override
	public void updateBehavior() {

		// listener.sprite.collided is a single flag on the owner, shared with the owner and with
		// any other projectile using it.
		final LevelScene.CollisionResult collisionType = listener.sprite.level.checkCollision(listener.sprite.level.player, this, listener.sprite.collided, true);

		switch (collisionType) {
			case PLAYER_DIE:
				listener.sprite.collided = true;
				break;
			case ENEMY_DIE:
				listener.sprite.collided = true;
				break;
            case NO_COLLISION:
                listener.sprite.collided = false;
                break;
		}

		for (int i = 0; i < listener.sprite.level.bullets.size(); i++) {
			if (!isDead() && listener.sprite.level.bullets.get(i).body.isActive() && a(listener.sprite.level.bullets.get(i))) {
				// The hit direction is always -1, not taken from the player's offset as in the
				// other enemies.
				setHitDirection(-1);
				onHit();
				listener.sprite.level.bullets.get(i).playHitAnimation();
			}
		}
	}
}
