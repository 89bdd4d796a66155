/*
 * Abstract enemy with the same five-point polygon body as the sliding block, but without the
 * circle fixture or the restitution change. The constructor fixes rotation and sets the move
 * speed. Activation sets an x velocity of -speed and calls a with four 100 ms entries and a
 * trailing 0. A hit takes 1 damage, then launches or defeats the spike.
 */
package com.dalnera.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class SlidingSpike extends AbstractEnemy {
    /**
     * Read by setMoveSpeed only in the constructor; a later change reaches only onActivate.
     */
    float speed = 3.5f;

    public SlidingSpike(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera){
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);

        setFixedRotation(true);
        setMoveSpeed(speed);
    }


    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        final float scaleX = 0.48f;
        final float scaleY = 0.48f;
        // Same sizing as the sliding block: 0.48 of the sprite, so a 64 px high sprite gives
        // halfHeight = 0.96 and a peak at 0.576.
        final float halfWidth = J() * scaleX / 32;
        final float halfHeight = L() * scaleY / 32;
        float minY = -halfHeight * 3.5f / 5f;
        // With a halfWidth of 0.96, minX is -0.576 and maxX is 0.576; with the same halfHeight,
        // minY is -0.672.
        float minX = (-halfWidth * 3f / 5f);
        float maxX = (halfWidth * 3f / 5f);
        // Counterclockwise order, as Box2D requires, with the single peak at the top centre.
        final Vector2[] VERTICES = {
                new Vector2(maxX, minY),
                new Vector2(maxX, 0),
                new Vector2(0, halfHeight * 3f / 5f),
                new Vector2(minX, 0),
                new Vector2(minX, minY)};

        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this, VERTICES, BodyDef.BodyType.StaticBody, fixtureDef);
        // The default connector has the sprite follow the body's position and rotation.
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body));

    }

    @Override
    public void onActivate(){
        // Sets the x velocity to -speed, -3.5 by default, with no vertical part.
        body.setLinearVelocity(new Vector2(-speed, 0));
        a(new long[]{100, 100, 100, 100, 0});
    }

    @Override
    public void onHit(){
        super.onHit();
        // A non-zero hit direction is passed as the launch direction; zero goes straight to defeat.
        if (hitDirection != 0) {
            takeDamage(1);
            launch(hitDirection);
        } else {
            takeDamage(1);
            defeat();
        }
    }
}
