/*
 * Enemy with the same update as WalkingEnemyA: a stompable collision check, then a warning-bar
 * contact check, then a bullet check. Contact with the bar counts only when the player's H() is
 * within 10 of this H() and health exceeds 1. Star power protects the player, a flashing player is
 * ignored, and bullets may hit the bar only above health 1.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.DropTrap;

class WalkingEnemyB extends DropTrap {

	/**
	 * Passed back into checkCollision each update. It is set after PLAYER_DIE, ENEMY_DIE or a
	 * counted head contact, and cleared after NO_COLLISION.
	 */
	boolean hitFlag = false;
	final LevelScene level;
	
	WalkingEnemyB(LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion region, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo,
			int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, BodyDef.BodyType bodyType, final FixtureDef fixture, short maskBits, short categoryBits,
			final org.andengine.engine.camera.BoundCamera camera, boolean destroyable) {
		super(pX, pY, region, vbo, health, physicsWorld, bodyType, fixture, maskBits, categoryBits, camera, destroyable);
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
		// The player lands on the enemy's head
		if (level.player.a(getWarningBar()) && 
				Math.abs(level.player.H() - H())< 10f && health > 1) {
			// Star power turns the contact into a hit on the enemy worth 100 points, with no
			// effect on the player.
			if (level.player.hasStarPower()) {
				onHit();
				hitFlag = true;
				level.addScore(100);
			} else {
				// While the player is flashing nothing happens here, so one contact cannot hurt
				// the player again during that state. A powered player instead gets onPlayerHurt
				// followed by flash(8).
				if (!level.player.isFlashing()) {
					onHit();
					// A small player (form 0) is killed by this hit, stopping music first when
					// present.
					if (level.player.form == 0) {
						if (level.currentMusic != null){
							level.currentMusic.e();
						}
						level.killPlayer(true, false);
					} else {
						level.onPlayerHurt();
						level.player.flash(8);
					}
					hitFlag = true;
				}
			}
		}
		// Bullets with an active body count on a body touch, or on a warning-bar touch while
		// health is above 1. For example, at health 2 a bar hit counts, but at health 1 it does
		// not. Each counted bullet adds 100 points and calls onHit.
		for (int c = 0; c < level.bullets.size(); c++) {
			if (!this.isDead()
					&& level.bullets.get(c).body
							.isActive()
					&& (a(level.bullets
							.get(c)) || (health> 1 && getWarningBar()
							.a(level.bullets.get(c))))) {
				level.addScore(100);
				onHit();
				level.bullets.get(c)
						.playHitAnimation();
			}

		}
	}

}
