/*
 * Kinematic object created by StompListener with health 1, reaching the level through
 * stompListener.owner.level. Each behaviour update first runs the level collision check with the
 * player, with stomping disabled, and then tests every bullet against its body.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.DropObstacle;

class StompedEnemy extends DropObstacle {
	/**
	 * Fed back to checkCollision each update: true after PLAYER_DIE or ENEMY_DIE, false after
	 * NO_COLLISION. Any other result leaves it unchanged.
	 */
	boolean hitFlag = false;
	final StompListener stompListener;
	
	StompedEnemy(StompListener stompListener, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion region, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo,
			int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, BodyDef.BodyType bodyType, final FixtureDef fixture, final org.andengine.engine.camera.BoundCamera camera) {
		super(pX, pY, region, vbo, health, physicsWorld, bodyType, fixture, camera);
		this.stompListener = stompListener;
	}

	@Override
	public void updateBehavior() {
		// The last argument (stompable) is false: the player cannot stomp it.
		switch (stompListener.owner.level.checkCollision(stompListener.owner.level.player, this,
				hitFlag, false)) {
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
		// Each bullet with an active body that passes a(bullet) adds 100 points, calls onHit and
		// plays its hit animation. isDead is tested again for each bullet, so once onHit has left
		// this object dead, later bullets in the loop are not counted.
		for (int c = 0; c < stompListener.owner.level.bullets.size(); c++) {
			if (!this.isDead()
					&& stompListener.owner.level.bullets.get(c).body
							.isActive()
					&& (a(stompListener.owner.level.bullets
							.get(c)))) {
				stompListener.owner.level.addScore(100);
				onHit();
				stompListener.owner.level.bullets.get(c)
						.playHitAnimation();
			}
		}
	}

}
