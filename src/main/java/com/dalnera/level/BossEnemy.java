/*
 * Boss-type enemy whose updateBehavior records player contact through LevelScene.checkCollision
 * and takes damage from active bullets that pass this.a(...). Each such bullet plays its hit
 * animation after onHit(), and the isDead test is re-read for each bullet.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.BossBase;

class BossEnemy extends BossBase {

    /**
     * Shared scene that supplies the player, the bullet list and the collision check.
     */
    final LevelScene level;

    boolean collided = false;

    public BossEnemy(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vboManager, health, physicsWorld, type, pFixtureDef, camera);
        this.level = level;
    }

    @Override
    public void updateBehavior() {

        // Nothing here acts on the returned case beyond updating collided.
        switch (level.checkCollision(level.player, this, collided, false)) {
            case PLAYER_DIE:
                collided = true;
                break;
            case ENEMY_DIE:
                collided = true;
                break;
            case NO_COLLISION:
                collided = false;
        }

        // size() is read on every pass, so the loop bound follows the list as it is at each step.
        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {
                    // Death direction comes from the player's horizontal offset and is set before
                    // onHit().
                    setHitDirection((int) (level.player.H() - this.H()));
                    onHit();
                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }
}
