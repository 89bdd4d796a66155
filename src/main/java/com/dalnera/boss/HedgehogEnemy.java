package com.dalnera.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Slow spiked walker: moves left at 2.5 units per second once activated and turns at walls.
 */
public abstract class HedgehogEnemy extends AbstractEnemy {
    float speed = 2.5f;

    public HedgehogEnemy(final float pX, final float pY, final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vbo, int health, final org.andengine.d.a.a.e physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
        setMoveSpeed(speed);
    }

    @Override
    public void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.d.a.a.d.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 3f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b_2(this, this.body, true, true));
    }

    @Override
    public void onActivate() {
        body.setLinearVelocity(new Vector2(-speed, 0));
        a(150L);
    }

    @Override
    public void onHit() {
        super.onHit();
        takeDamage(1);
        if (hitDirection != 0) {
            launch(hitDirection);
        } else {
            defeat();
        }
    }
}
