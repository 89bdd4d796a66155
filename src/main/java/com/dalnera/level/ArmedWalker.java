/*
 * Per-frame behavior for a level enemy that reports player contact to the owning LevelScene and
 * reacts to the player's bullets. updateBehavior feeds the collided flag back into checkCollision
 * each frame, then scans level.bullets, calling setHitDirection, onHit() and the bullet's
 * playHitAnimation for each active bullet that passes this.a(...).
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.SlidingBlock;

class ArmedWalker extends SlidingBlock {

    final LevelScene level;

    /**
     * Result of the previous frame's contact check, handed back to checkCollision; any contact
     * result sets it and NO_COLLISION clears it.
     */
    boolean collided = false;

    public ArmedWalker(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vboManager, health, physicsWorld, type, pFixtureDef, camera);
        this.level = level;
    }

    @Override
    public void updateBehavior() {


        // Passes true as the last argument, and PLAYER_DIE and ENEMY_DIE are handled the same way
        // here.
        switch (level.checkCollision(level.player, this, collided, true)) {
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


        // Inactive bullet bodies are skipped; the isDead check stops one frame's extra bullets
        // from triggering onHit() again.
        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {
                    // The cast truncates toward zero, so a difference of 12.7 gives 12 and -0.4
                    // gives 0.
                    setHitDirection((int) (level.player.H() - this.H()));
                    onHit();
                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }
}
