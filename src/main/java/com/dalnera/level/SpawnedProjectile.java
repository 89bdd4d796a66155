package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.FallingSpike;

/**
 * A spike that reaches the scene only through listener.owner.
 */
class SpawnedProjectile extends FallingSpike {

	final SpawnFinishListener listener; // Reference required for parent methods

	SpawnedProjectile(SpawnFinishListener listener, float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pVertexBufferObjectManager, int floorRow,
	                  org.andengine.d.a.a.e pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.b.a.a_2 pUniformAnimatedSpriteGameObjectLoopStopListener) {

		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, floorRow, pPhysicsWorld, pBodyType, pFixtureDef, pUniformAnimatedSpriteGameObjectLoopStopListener);
		this.listener = listener;
	}

	@Override
	public void updateBehavior() {

		// listener.owner.dead is a single flag on the owner, shared with the owner and with any
		// other projectile using it.
		final LevelScene.CollisionResult collisionType = listener.owner.levelScene.checkCollision(listener.owner.levelScene.player, this, listener.owner.dead, true);

		switch (collisionType) {
			case PLAYER_DIE:
				listener.owner.dead = true;
				break;
			case ENEMY_DIE:
				listener.owner.dead = true;
				break;
            case NO_COLLISION:
                listener.owner.dead = false;
                break;
		}

		for (int i = 0; i < listener.owner.levelScene.bullets.size(); i++) {
			if (!isDead() && listener.owner.levelScene.bullets.get(i).body.isActive() && a(listener.owner.levelScene.bullets.get(i))) {
				// The hit direction is always -1, not taken from the player's offset as in the
				// other enemies.
				setHitDirection(-1);
				kill();
				listener.owner.levelScene.bullets.get(i).playHitAnimation();
			}
		}
	}
}
