/*
 * Enemy that updateBehavior never damages: it stores the checkCollision result in collided, and
 * the bullet loop only plays the hit animation of active bullets passing this.a(...).
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.HedgehogEnemy;

class WalkerEnemy extends HedgehogEnemy {

    /**
     * Gives access to the player, the bullet list and checkCollision.
     */
    final LevelScene level;

    /**
     * Starts false and then holds the previous frame's contact result for checkCollision.
     */
    boolean collided = false;

    public WalkerEnemy(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vboManager, health, physicsWorld, type, pFixtureDef, camera);
        this.level = level;
    }

    @Override
    public void updateBehavior() {

        // The last argument (stompable) is false: the player cannot stomp it.
        switch (level.checkCollision(level.player, this, collided, false)) {
            // Both contact outcomes are handled alike here, only marking the contact as ongoing.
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

        // A hitting active bullet is destroyed, but no death direction is set and onHit() is never
        // called.
        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                // With && the body's isActive() is checked first, so this.a(...) runs only for
                // active bullets.
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {
                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }
}
