/*
 * Enemy whose updateBehavior records player contact for LevelScene.checkCollision and lets bullets
 * strike it without effect on itself: an active bullet passing this.a(...) only plays its hit
 * animation.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.FallingEnemy;

class FlyingEnemy extends FallingEnemy {

    final LevelScene level;

    /**
     * Contact result from the last frame, fed back into checkCollision; true after PLAYER_DIE or
     * ENEMY_DIE.
     */
    boolean collided = false;

    public FlyingEnemy(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final org.andengine.engine.camera.BoundCamera camera, final short maskBits, final short categoryBits) {
        super(pX, pY, textureRegion, vboManager, health, physicsWorld, type, pFixtureDef, camera, maskBits, categoryBits);
        this.level = level;
    }

    @Override
    public void updateBehavior() {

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

        // There is no onHit() here, so the isDead guard only reflects changes made elsewhere.
        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {
                    // The bullet gets its hit animation on each frame it stays active and passes
                    // the test.
                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }
}
