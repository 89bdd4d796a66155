package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.boss.SlidingSpike;

/**
 * Sliding spike enemy; here flagged plays the role that collided plays in the sibling classes.
 */
class MinionEnemy extends SlidingSpike {

    final LevelScene level;

    boolean flagged = false;

    public MinionEnemy(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vboManager, final int screenMovementSpeed, org.andengine.d.a.a.e vertexShaderBuilderMethod, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final org.andengine.b.a.a_2 listener) {
        super(pX, pY, textureRegion, vboManager, screenMovementSpeed, vertexShaderBuilderMethod, type, pFixtureDef, listener);
        this.level = level;
    }

    @Override
    public void updateBehavior() {

        // flagged is what checkCollision uses to tell a new contact from one that continues.
        switch (level.checkCollision(level.player, this, flagged, false)) {
            case PLAYER_DIE:
                flagged = true;
                break;
            case ENEMY_DIE:
                flagged = true;
                break;
            case NO_COLLISION:
                flagged = false;
                break;
        }

        for (int i = 0; i < level.bullets.size(); i++) {
            if (!this.isDead()) {
                if (level.bullets.get(i).body.isActive() && this.a(level.bullets.get(i))) {
                    // Death direction must be set before die, matching the other killable enemies.
                    setHitDirection((int) (level.player.H() - this.H()));
                    onHit();

                    level.bullets.get(i).playHitAnimation();
                }
            }
        }
    }
}
