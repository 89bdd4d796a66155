/*
 * Enemy whose work is split across two hooks: the overridden a(float) runs the base class's
 * version first and then the bullet loop, while updateBehavior only updates collided from
 * checkCollision. On a bullet hit it sets the hit direction, calls stopMoving() and then onHit(),
 * and plays the bullet's hit animation.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.PlatformMover;

/**
 * Moving platform enemy whose bullet check runs in the per-frame update, so hits are handled each
 * movement step, not in updateBehavior.
 */
class TurretEnemy extends PlatformMover {

    final LevelScene level;

    /**
     * Last frame's contact result, read back by checkCollision in updateBehavior.
     */
    boolean collided = false;

    public TurretEnemy(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final org.andengine.engine.camera.BoundCamera camera, final short maskBits, final short categoryBits) {
        super(pX, pY, textureRegion, vboManager, health, physicsWorld, type, pFixtureDef, camera, maskBits, categoryBits);
        this.level = level;
    }

    @Override
    protected void a(float pSecondsElapsed) {
        // Calling super first keeps the base class's work for this step ahead of the hit checks.
        super.a(pSecondsElapsed);

        // isDead is re-read for each bullet, so once it holds, the remaining bullets are skipped.
        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {
                    // Movement stops before onHit() so the dying platform does not keep sliding
                    // along its path.
                    setHitDirection((int) (level.player.H() - this.H()));
                    stopMoving();
                    onHit();

                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }

    @Override
    public void updateBehavior() {

        // No bullet handling follows here, because it lives in a(float).
        switch (level.checkCollision(level.player, this, collided, false)) {
            case PLAYER_DIE:
                collided = true;
                break;
            case ENEMY_DIE:
                collided = true;
                break;
            case NO_COLLISION:
                collided = false;
                break;
        }


    }
}
