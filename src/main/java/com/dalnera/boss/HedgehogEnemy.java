/*
 * Walks left without hopping once activated, animating at 150 ms a frame, slower than the 100 ms
 * of BossBase and BouncerBase; a hit costs one health point, then launches it by the hit's
 * direction or defeats it when that is 0.
 */
package com.dalnera.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Slow spiked walker: moves left at 2.5 units per second once activated and turns at walls.
 */
public abstract class HedgehogEnemy extends AbstractEnemy {
    float speed = 2.5f;

    public HedgehogEnemy(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
        setMoveSpeed(speed);
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        // The third argument scales J() / 2 by 3 / 5 rather than 3.5 / 5: a J() of 64 gives 19.2.
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 3f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, this.body, true, true));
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
        // Stomps reach here with hitDirection 0, set by setHitDirection(0) in
        // LevelScene.checkCollision.
        if (hitDirection != 0) {
            launch(hitDirection);
        } else {
            defeat();
        }
    }
}
