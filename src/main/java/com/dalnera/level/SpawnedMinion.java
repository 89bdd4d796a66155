/*
 * A falling spike spawned by the boss's attack animation that reaches the level scene only through
 * its listener's bossDefeated. Each update it resolves player contact using the boss's shared
 * collided array. Active bullets can hit it, and each hit sets a hit direction from player.H() -
 * H().
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.FallingSpike;

class SpawnedMinion extends FallingSpike {
	final BossAnimationListener listener; // This reference is required for parent methods

	/**
	 * The constructor only stores listener; position, texture, health and physics settings go
	 * straight to FallingSpike.
	 */
	SpawnedMinion(BossAnimationListener listener, float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, int health,
			org.andengine.extension.physics.box2d.PhysicsWorld pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.engine.camera.BoundCamera camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, health, pPhysicsWorld, pBodyType, pFixtureDef, camera);
		this.listener = listener;

	}

	@Override
	public void updateBehavior() {

		// The flag passed and written here is the boss's collided, shared with the boss and every
		// other minion, so each update overwrites the others' value.
		final LevelScene.CollisionResult collisionType = listener.bossDefeated.levelScene.checkCollision(listener.bossDefeated.levelScene.player, this, listener.bossDefeated.collided[0], true);

		// Writes go to bossDefeated.collided[0], so the next caller of checkCollision, whether the
		// boss or another minion, reads this minion's result.
		switch (collisionType) {
			case PLAYER_DIE:
				listener.bossDefeated.collided[0] = true;
				break;
			case ENEMY_DIE:
				listener.bossDefeated.collided[0] = true;
				break;
            case NO_COLLISION:
                listener.bossDefeated.collided[0] = false;
                break;
		}

		for (int i = 0; i < listener.bossDefeated.levelScene.bullets.size(); i++) {
			if (!isDead() && listener.bossDefeated.levelScene.bullets.get(i).body.isActive() && a(listener.bossDefeated.levelScene.bullets.get(i))) {
				// For example, player.H() 50 and H() 130 give -80 as the hit direction.
				setHitDirection((int) (listener.bossDefeated.levelScene.player.H() - H()));
				onHit();
				listener.bossDefeated.levelScene.bullets.get(i).playHitAnimation();

			}
		}
	}

}
