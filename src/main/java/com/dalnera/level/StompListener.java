/*
 * Animation listener tied to one PatrolEnemy; only the single-argument a callback acts, and the
 * other three are empty. That callback changes the enemy's frame with k(aH() - 4) and calls a with
 * four 100 ms-style durations. It then builds a StompedEnemy with health 1 and a kinematic body
 * and adds it to the level.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.boss.DropObstacle;
import com.dalnera.boss.PatrolEnemy;

class StompListener implements org.andengine.entity.sprite.AnimatedSprite.IAnimationListener {
	final StompTrigger owner;
	private final PatrolEnemy enemy;
	
	StompListener(StompTrigger owner, final PatrolEnemy enemy) {
		this.owner = owner;
		this.enemy = enemy;
	}
	
	@Override
	public void a(
			org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite,
			int pLoopCount) {
	}
	
	@Override
	public void a(
			org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite,
			int pOldFrameIndex,
			int pNewFrameIndex) {
	}
	
	@Override
	public void b(
			org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite,
			int pRemainingLoopCount, int pInitialLoopCount) {
	}
	
	@Override
	public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite) {
		enemy.k(enemy.aH() - 4);
		enemy.a(new long[]{100,100,100,100});
		// The new object keeps this listener to reach owner.level. Its y is enemy.I() minus L()/3,
		// so with L() = 90 it is 30 less than enemy.I().
		final DropObstacle egg = new StompedEnemy(
				this, enemy.H(),
				enemy.I() - enemy.L() / 3,
				owner.level.game.egg,
				owner.level.vboManager, 1,
				owner.level.physicsWorld,
				BodyDef.BodyType.KinematicBody,
				LevelScene.FIXTURE_DEF, owner.level.camera);
		if (enemy.aB()) {
			egg.i(true);
		}
		
		// The sound plays only when enemy.a(owner.level.camera) is false and the sound is not
		// null; the object is added in every case.
		if (!enemy.a(owner.level.camera) && owner.level.game.birdStoneSound != null){
			owner.level.game.birdStoneSound.d();
		}
		owner.level.c(egg);
	}
}
