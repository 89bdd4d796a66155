package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Saw blade that stays in place and spins once activated; only contact with it matters.
 */
public abstract class SawEnemy extends AbstractEnemy {

    /**
     * No move speed and no onHit override, so it never walks and a hit goes to AbstractEnemy's
     * handling.
     */
    public SawEnemy(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        // Largest circle of these enemies: radius 0.4 of J(), 25.6 for 64.
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 4f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
        // Position only: the sprite spins on its own while the round body stays still.
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, this.body, true, false));
    }

    @Override
    public void onActivate() {
        // Rotates -30 every 0.1 s, repeated forever, as FallingSpike does.
        a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.RotationByModifier(0.1f, -30f)));
    }
}
