/*
 * Listener for a TimedSpawnSprite animation whose only active callback is the one-argument method
 * AndEngine's IAnimationListener calls when an animation finishes. It may play the falling block
 * sound, adds a kinematic SpawnedProjectile from the level's snowball region beside the sprite,
 * then calls j(0) on the sprite.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.boss.FallingSpike;

class SpawnFinishListener implements org.andengine.entity.sprite.AnimatedSprite.IAnimationListener {
	final TimedSpawnSprite sprite;

	SpawnFinishListener(TimedSpawnSprite sprite) {
		this.sprite = sprite;
	}

	@Override
	public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
		
	}
	@Override
	public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
			int pNewFrameIndex) {

	}

	@Override
	public void b(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
			int pInitialLoopCount) {

	}
	@Override
	public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite) {
		if (!sprite.a(sprite.level.camera) && sprite.level.soundEnabled && sprite.level.game.fallingBlockSound != null)
			sprite.level.game.fallingBlockSound.d();
		// x is the sprite's H() minus half its J() minus a quarter of the snowball region's b();
		// the projectile also receives this listener and the level camera.
		FallingSpike projectile = new SpawnedProjectile(this, sprite.H() - sprite.J()/2 - sprite.level.game.snowball.b() / 4, sprite.I(), sprite.level.game.snowball, sprite.level.vboManager, 1, sprite.level.physicsWorld, BodyDef.BodyType.KinematicBody, LevelScene.FIXTURE_DEF, sprite.level.camera);
		projectile.i(0.7f);
		sprite.level.c(projectile);
		sprite.j(0);
	}
}
