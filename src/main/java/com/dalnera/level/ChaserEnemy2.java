/*
 * An enemy built on LinearMover that checks contact with the player each frame and takes hits from
 * the scene's bullets. It remembers the last collision result in its own collided flag between
 * frames.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.LinearMover;

class ChaserEnemy2 extends LinearMover{
		final LevelScene levelScene;

	/**
	 * Not shared with any other enemy; the previous frame's result is passed back into
	 * checkCollision.
	 */
	final boolean[] collided = {false};

	ChaserEnemy2(LevelScene levelScene ,float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, int health,
			org.andengine.extension.physics.box2d.PhysicsWorld pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.engine.camera.BoundCamera camera) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, health, pPhysicsWorld, pBodyType, pFixtureDef, camera);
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
			if (!isDead() && levelScene.bullets.get(i).body.isActive() && a(levelScene.bullets.get(i))) {
				// The hit direction is player.H() - H() cast to int; for example, 120.0 - 200.0
				// gives -80, so the sign follows which of the two values is larger.
				setHitDirection((int) (levelScene.player.H() - H()));
				onHit();
				levelScene.bullets.get(i).playHitAnimation();

			}
		}
	}
}
