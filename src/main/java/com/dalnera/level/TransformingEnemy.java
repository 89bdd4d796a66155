/*
 * An enemy built on DropPlatform that checks contact with the player each frame. When a bullet
 * hits it, it stops moving, turns its body dynamic and then takes the hit.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.DropPlatform;

class TransformingEnemy extends DropPlatform {
		final LevelScene levelScene;

	final boolean[] collided = {false};

	TransformingEnemy(LevelScene levelScene ,float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager, int health,
			org.andengine.extension.physics.box2d.PhysicsWorld pPhysicsWorld, BodyDef.BodyType pBodyType, FixtureDef pFixtureDef, org.andengine.engine.camera.BoundCamera camera, LevelScene scene) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager, health, pPhysicsWorld, pBodyType, pFixtureDef, camera, scene);
			this.levelScene = levelScene;
		}

	@Override
	public void updateBehavior() {

		// Check the collision with the player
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

		// When shot, the enemy stops and its body falls as a dynamic body
		for (int i = 0; i < levelScene.bullets.size(); i++) {
			if (!isDead() && levelScene.bullets.get(i).body.isActive() && a(levelScene.bullets.get(i))) {
				// The hit direction is player.H() - H() cast to int, and it is set before
				// stopMoving() and onHit().
				setHitDirection((int) (levelScene.player.H() - H()));
				stopMoving();

				// Moves the body to H() / 32 and I() / 32 with angle 0 before switching its type;
				// for example, H() 320 and I() 64 give 10 and 2.
				body.setTransform((H()) / 32, I() / 32,0);
				// From here on, Box2D applies gravity and collision response to the body as a
				// dynamic body.
				body.setType(BodyDef.BodyType.DynamicBody);
				onHit();
				levelScene.bullets.get(i).playHitAnimation();

			}
		}
	}

}
