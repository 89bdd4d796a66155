/*
 * Killable enemy that shares LevelScene's player and bullets: updateBehavior first stores the
 * checkCollision outcome in collided, then for each active bullet passing this.a(...) sets a hit
 * direction from the player's and its own H() values, calls onHit() and plays the bullet's hit
 * animation.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.SlidingSpike;

/**
 * Sliding spike enemy.
 */
class MinionEnemy extends SlidingSpike {

    final LevelScene level;

    /**
     * Starts false, so the first frame's check is made as if there had been no previous contact.
     */
    boolean collided = false;

    public MinionEnemy(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vboManager, health, physicsWorld, type, pFixtureDef, camera);
        this.level = level;
    }

    @Override
    public void updateBehavior() {

        // collided is what checkCollision uses to tell a new contact from one that continues.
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

        // The isDead guard is inside the loop, so it is re-read after each onHit().
        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {
                    // Death direction must be set before onHit(), matching the other killable
                    // enemies.
                    setHitDirection((int) (level.player.H() - this.H()));
                    onHit();

                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }
}
