package com.dalnera.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Enemy that walks left at 3.5 units per second (or the speed a subclass gives) once activated and
 * turns at walls; a hit launches it away from the player, or defeats it in place when no direction
 * was set.
 */
public abstract class BossBase extends AbstractEnemy {
    /**
     * Final, so only the constructors set it: 3.5 unless a subclass passes its own, as
     * SeaFishEnemy does with 3.
     */
    final float speed;

    public BossBase(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera) {
        this(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera, 3.5f);
    }

    BossBase(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera, float speed) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
        this.speed = speed;
        setMoveSpeed(speed);
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        // The circle's radius is 0.35 of J(): 64 gives 64 / 2 * 3.5 / 5 = 22.4.
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 3.5f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
        // The sprite follows the body in both position and rotation.
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, this.body, true, true));
    }

    @Override
    public void onActivate() {
        // Negative x, so every one starts heading left.
        body.setLinearVelocity(new Vector2(-speed, 0));
        // Every frame of the sheet, 100 ms each.
        a(100L);
    }

    @Override
    public void onHit() {
        super.onHit();
        takeDamage(1);
        // LevelScene's stomp sets direction 0, so a stomp defeats in place and only side hits
        // launch.
        if (hitDirection != 0) {
            launch(hitDirection);
        } else {
            defeat();
        }
    }
}
