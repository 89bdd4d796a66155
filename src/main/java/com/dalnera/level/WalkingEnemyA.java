/*
 * Enemy whose behaviour update runs three checks in order: the level collision check with stomping
 * allowed, then a contact check against its warning bar, then a bullet check. Contact with the bar
 * only counts while the player's H() is within 10 of this H() and health is above 1. Bullets count
 * on the body, or on the bar while health is above 1.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.DropTrap;

class WalkingEnemyA extends DropTrap {
	/**
	 * Fed back to checkCollision on the next update; the head contact below also sets it, as does
	 * each collision result other than NO_COLLISION.
	 */
	boolean hitFlag = false;
	final LevelScene level;
	
	WalkingEnemyA(LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion region, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo,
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
			// With star power the contact only hits the enemy and adds 100 points; the player is
			// not harmed.
			if (level.player.hasStarPower()) {
				onHit();
				hitFlag = true;
				level.addScore(100);
			} else {
				// A flashing player skips the whole branch, so neither onHit nor any harm to the
				// player happens. Otherwise a powered player gets onPlayerHurt and flash(8).
				if (!level.player.isFlashing()) {
					onHit();
					// A small player (form 0) dies here; a powered one only shrinks.
					if (level.player.form == 0) {
						// currentMusic is null-checked before e() is called, and killPlayer(true,
						// false) follows either way.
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
		// A bullet counts when its body is active and it touches either this body or, while health
		// exceeds 1, the warning bar; at health 1 only a body touch counts. Each counted bullet
		// adds 100 points, calls onHit and plays its hit animation.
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
