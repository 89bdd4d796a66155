/*
 * Enemy that, unlike the other killable enemies here, calls onHit() on itself when checkCollision
 * returns PLAYER_DIE, and awards score for bullet hits. Bullet hits set no hit direction: each
 * active bullet that passes this.a(...) while the enemy is not dead adds 100 and calls onHit().
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.BouncerBase;

class BouncerEnemy extends BouncerBase {

    final LevelScene level;

    /**
     * Previous frame's contact result, true after PLAYER_DIE or ENEMY_DIE and false after
     * NO_COLLISION, passed back to checkCollision.
     */
    boolean collided = false;

    public BouncerEnemy(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vboManager, health, physicsWorld, type, pFixtureDef, camera);
        this.level = level;
    }

    @Override
    public void updateBehavior() {

        switch (level.checkCollision(level.player, this, collided, false)) {
            case PLAYER_DIE:
                // onHit() runs before collided is set, so it runs on every frame whose result is
                // PLAYER_DIE, whatever collided held before.
                onHit();
                collided = true;
                break;
            case ENEMY_DIE:
                collided = true;
                break;
            case NO_COLLISION:
                collided = false;
                break;
        }

        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {
                    // Score is added before onHit(), once per kill, because the isDead check stops
                    // later bullets.
                    level.addScore(100);
                    onHit();
                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }
}
