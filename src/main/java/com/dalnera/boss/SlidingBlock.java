/*
 * Abstract enemy on a static body made of two fixtures. One is a five-point polygon sized from the
 * sprite; the other is a solid circle of radius 0.5 added at its bottom. The constructor sets
 * restitution 0.85, fixed rotation and the move speed. Activation sets an x velocity of -speed and
 * calls a with eight 60 ms entries and a trailing 0. A hit takes 1 damage, then launches the block
 * in hitDirection, or defeats it when hitDirection is zero.
 */
package com.dalnera.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class SlidingBlock extends AbstractEnemy {
    /**
     * Read by setMoveSpeed only in the constructor, so a later change reaches only the velocity
     * set in onActivate.
     */
    float speed = 3.5f;

    public SlidingBlock(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera){
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);

        setRestitution(0.85f);
        setFixedRotation(true);
        setMoveSpeed(speed);
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        final float scaleX = 0.48f;
        final float scaleY = 0.48f;
        // Sizes are 0.48 of the sprite scaled to physics units, e.g. a 64 px wide sprite gives
        // halfWidth = 0.96 and maxX = 0.576.
        final float halfWidth = J() * scaleX / 32;
        final float halfHeight = L() * scaleY / 32;
        // With a halfHeight of 0.96, the bottom edge is at -0.672 and the peak at 0.576.
        float minY = -halfHeight * 3.5f / 5f;
        float minX = (-halfWidth * 3f / 5f);
        float maxX = (halfWidth * 3f / 5f);

        // The vertices run counterclockwise, as Box2D polygons need: the bottom corners, then the
        // side midpoints, then a single peak at the top centre.
        final Vector2[] VERTICES = {
            new Vector2(maxX, minY),
            new Vector2(maxX, 0),
            new Vector2(0, halfHeight * 3f / 5f),
            new Vector2(minX, 0),
            new Vector2(minX, minY)};

        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this, VERTICES, BodyDef.BodyType.StaticBody, fixtureDef);
        // The default connector copies both position and rotation from the body to the sprite.
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body));

        // solid circle at the bottom of the body
        CircleShape circleShape = new CircleShape();
        circleShape.setRadius(0.5f);
        // The centre is 0.26 below the body origin, so with a radius of 0.5 the circle reaches
        // down to -0.76.
        circleShape.setPosition(new Vector2(0, -0.26f));
        // Reuses the caller's FixtureDef, so its shape and isSensor stay changed after createBody
        // returns.
        fixtureDef.shape = circleShape;
        fixtureDef.isSensor = false;
        body.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the CircleShape can be freed at once.
        circleShape.dispose();
    }

    @Override
    public void onActivate(){
        body.setLinearVelocity(new Vector2(-speed, 0));
        a(new long[]{60, 60, 60, 60, 60, 60, 60, 60, 0});
    }

    @Override
    public void onHit(){
        super.onHit();
        if (hitDirection != 0) {
            takeDamage(1);
            launch(hitDirection);
        } else {
            takeDamage(1);
            defeat();
        }
    }
}
