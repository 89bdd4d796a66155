/*
 * On activation the body gets a leftward speed and an upward hop, and the sprite animates at 100
 * ms a frame; each update afterwards starts a new hop whenever vertical speed is zero, until the
 * enemy dies; a hit costs one health point and then launches or defeats it.
 */
package com.dalnera.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Enemy that moves left at 3 units per second and hops 10 units per second upward each time it
 * lands, once activated.
 */
public abstract class BouncerBase extends AbstractEnemy {
    float speed = 3f;
    float hop = 10f;

    public BouncerBase(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
        setMoveSpeed(speed);
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        // The third argument is J() / 2 scaled by 3.5 / 5: a J() of 64 gives 22.4.
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 3.5f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, this.body, true, true));
    }

    @Override
    public void onActivate() {
        body.setLinearVelocity(new Vector2(-speed, hop));
        a(100L);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // Zero vertical velocity means it has landed, as in ChargingEnemy, so the next hop starts.
        if (isActivated() && !isDead() && body.getLinearVelocity().y == 0) {
            // Keeps the current x velocity, so a turn at a wall survives the hop.
            body.setLinearVelocity(body.getLinearVelocity().x, hop);
        }
    }

    @Override
    public void onHit() {
        super.onHit();
        takeDamage(1);
        // A stomp from LevelScene.checkCollision sets the direction to 0, so it defeats in place.
        if (hitDirection != 0) {
            launch(hitDirection);
        } else {
            defeat();
        }
    }
}
