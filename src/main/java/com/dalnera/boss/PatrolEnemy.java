/*
 * Abstract enemy that, on activation, sets its body's x velocity to a random negative speed. An
 * update handler flips that velocity at the two bounds, startX - 600 and startX, compared against
 * H(). The connector has the sprite follow the body. A hit makes every fixture a sensor and turns
 * the body dynamic at the sprite's y, then launches it in hitDirection, or defeats it when
 * hitDirection is zero.
 */
package com.dalnera.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

public abstract class PatrolEnemy extends AbstractEnemy {
    public boolean active = false;
    /**
     * Right bound of the patrol; the left bound is 600 less.
     */
    private float startX;

    public PatrolEnemy(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
        startX = pX;
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef){
        // The size argument is J() / 2 * 3 / 5, e.g. a J() of 100 gives 30.
        this.body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 3f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, this.body, true, true));
    }

    @Override
    public void onActivate(){
        active = true;
        // Ranges from -6 up to, but not including, -4, e.g. a nextFloat of 0.5 gives -5. A new
        // Random is made on each activation.
        final float speed = -(new Random().nextFloat() * 2f + 4f);
        body.setLinearVelocity(new Vector2(speed, 0));

        a(new long[]{100, 100, 100, 100});
        // patrol back and forth over 600 px to the left of the start position
        a(new org.andengine.engine.handler.IUpdateHandler() {
            @Override
            public void j_() {
            }

            @Override
            public void a_(float v) {
                // The velocity is set only at the bounds and left alone in between. Past a bound
                // it is set again every frame to the same value.
                if (H() <= startX - 600f) {
                    body.setLinearVelocity(new Vector2(-speed, 0));
                } else if (H() >= startX) {
                    body.setLinearVelocity(new Vector2(speed, 0));
                }
            }
        });
    }

    @Override
    public void onHit(){
        super.onHit();
        takeDamage(1);
        for (int i = 0; i < body.getFixtureList().size; i ++) {
            body.getFixtureList().get(i).setSensor(true);
        }
        // Keeps the body's x and takes y from the sprite, so the launch starts at the sprite's
        // height.
        body.setTransform(body.getPosition().x, I() / 32f, 0);
        body.setType(BodyDef.BodyType.DynamicBody);

        if (hitDirection != 0) {
            launch(hitDirection);
        } else {
            defeat();
        }
    }
}
