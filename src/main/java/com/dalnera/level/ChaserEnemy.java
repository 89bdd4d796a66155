/*
 * Enemy whose updateBehavior only records contact and answers bullets: checkCollision results go
 * into collided, and bullets touching it play their hit animation without onHit() or a hit
 * direction.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.ScaledSwingTrap;

class ChaserEnemy extends ScaledSwingTrap {

    final LevelScene level;

    boolean collided = false;
    boolean flagged = false;

    public ChaserEnemy(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final short maskBits, final short categoryBits, final org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vboManager, health, physicsWorld, type, pFixtureDef, maskBits, categoryBits, camera);
        this.level = level;
    }

    @Override
    public void updateBehavior() {

        // The last argument is true here, and both contact results set collided, so the next call
        // sees the contact as ongoing.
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

        // Since onHit() is never called in this loop, the isDead test only changes through other
        // code, and every active bullet passing this.a(...) plays its hit animation.
        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {

                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }
}
