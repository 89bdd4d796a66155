/*
 * Patrolling enemy whose behaviour update runs the stompable collision check with the player, then
 * tests each active bullet against its body. It has no warning-bar check and adds no points for
 * bullets. A hit passes a direction taken from the player's position before onHit runs.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.PatrolEnemy;

class WalkingEnemyC extends PatrolEnemy {

	/**
	 * Carries the last collision outcome into checkCollision: true after PLAYER_DIE or ENEMY_DIE,
	 * false after NO_COLLISION.
	 */
	boolean hitFlag = false;
	final LevelScene level;
	
	WalkingEnemyC(LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion region, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo,
			int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, BodyDef.BodyType bodyType, final FixtureDef fixture, final org.andengine.engine.camera.BoundCamera camera) {
		super(pX, pY, region, vbo, health, physicsWorld, bodyType, fixture, camera);
		this.level = level;
	}

	@Override
	public void updateBehavior() {
		switch (level.checkCollision(level.player, this,
				hitFlag, true)) {
		case PLAYER_DIE:
			hitFlag = true;
			break;
		case ENEMY_DIE:
			hitFlag = true;
			break;
		case NO_COLLISION:
			hitFlag = false;
			break;
		}
		// A bullet hit sets the launch direction from the player's horizontal offset, truncated to
		// int.
		for (int c = 0; c < level.bullets.size(); c++) {
			if (!this.isDead()
					&& level.bullets.get(c).body
							.isActive()
					&& (a(level.bullets
							.get(c)))){
				// The value uses the player's H(), not the bullet's, and is positive when the
				// player's H() is larger. For example, 130.7 - 100.2 = 30.5 becomes 30. It is set
				// before onHit so that the hit sees it.
				setHitDirection((int) (level.player.H() - H()));
				onHit();
				level.bullets.get(c)
						.playHitAnimation();
			}
		}
	}

}
