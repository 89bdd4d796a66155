/*
 * Enemy whose updateBehavior keeps the checkCollision result in collided, then applies bullet hits
 * by setting a hit direction from the H() difference, calling onHit() and playing the bullet's hit
 * animation.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.SwingTrap;

class ShooterEnemy extends SwingTrap {

    /**
     * Scene supplying the player, the bullet list and checkCollision.
     */
    final LevelScene level;

    /**
     * Previous contact result: PLAYER_DIE and ENEMY_DIE both set it, and NO_COLLISION clears it.
     */
    boolean collided = false;
    boolean flagged = false;

    public ShooterEnemy(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final short maskBits, final short categoryBits, final org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vboManager, health, physicsWorld, type, pFixtureDef, maskBits, categoryBits, camera);
        this.level = level;
    }

    @Override
    public void updateBehavior() {

        // The last argument (stompable) is true: a player falling onto it hits it.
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

        // Once onHit() runs, isDead is expected to hold, so later bullets in the same loop pass
        // through without being destroyed.
        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                // Inactive bullets are skipped before this.a(...) is called, since && stops at the
                // first false operand.
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {
                    // A player H() smaller than this one gives a negative direction, for example
                    // 40 - 75 = -35.
                    setHitDirection((int) (level.player.H() - this.H()));
                    onHit();

                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }
}
