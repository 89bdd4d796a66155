package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Saw blade that stays in place and spins once activated; only contact with it matters.
 */
public abstract class SawEnemy extends AbstractEnemy {

    public SawEnemy(final float pX, final float pY, final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vbo, int health, final org.andengine.d.a.a.e physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
    }

    @Override
    public void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.d.a.a.d.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 4f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
        // Position only: the sprite spins on its own while the round body stays still.
        physicsWorld.a(new org.andengine.d.a.a.b_2(this, this.body, true, false));
    }

    @Override
    public void onActivate() {
        // Rotates -30 every 0.1 s, repeated forever, as FallingSpike does.
        a(new org.andengine.c.a.i(new org.andengine.c.a.n(0.1f, -30f)));
    }
}
