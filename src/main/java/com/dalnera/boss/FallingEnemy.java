/*
 * A block starts as a static 124 by 128 box and activates when the player comes within 128
 * (proximityTrigger); onActivate then makes it dynamic and pushes it with an impulse of (0, -20).
 * The frame override runs after the shared update and treats a y velocity of 0 as landing. On
 * landing the body turns static, is tagged "ground" and takes the mask and category bits given to
 * the constructor. Since it is never launched, every hit goes to onHit, which marks it dead, stops
 * the body and starts a closing sequence.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.manager.ResourceManager;

public abstract class FallingEnemy extends AbstractEnemy {

    /**
     * Read only when the block lands; they are assigned after super(...), so createBody cannot use
     * them.
     */
    short maskBits;
    short categoryBits;

    public FallingEnemy(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pSpriteVertexBufferObject, int pHealth, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, BodyDef.BodyType pType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera pCamera, short pMask, short pCategory) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, pHealth, physicsWorld, pType, fixtureDef, pCamera);
        maskBits = pMask;
        categoryBits = pCategory;
        proximityTrigger = true;
        k(1);
        // Hits never launch it; they go to onHit, which destroys the block.
        launchable = false;
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, H(), I(), 124f, 128f, BodyDef.BodyType.StaticBody, fixtureDef);
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body));
    }

    @Override
    public void onActivate() {
        body.setType(BodyDef.BodyType.DynamicBody);
        // The impulse changes the velocity in the same frame, so the landing check below does not
        // fire on the activation frame itself.
        body.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(0, -20), new com.badlogic.gdx.math.Vector2(body.getWorldCenter()), true);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // isActivated keeps a block that has not dropped yet from counting as landed; isDead stops
        // the check after a hit.
        if (isActivated() && !isDead() && body.getLinearVelocity().y == 0) {

            if(ResourceManager.getInstance().fallingBlockSound != null)
                ResourceManager.getInstance().fallingBlockSound.d();

            body.setType(BodyDef.BodyType.StaticBody);

            // the landed block takes the filter given to the constructor
            Filter newFilter = body.getFixtureList().get(0).getFilterData();
            newFilter.maskBits = maskBits;
            newFilter.categoryBits = categoryBits;

            k(0);
            body.setUserData("ground");
            for (int j = 0; j < body.getFixtureList().size; j++) {
                body.getFixtureList().get(j).setFilterData(newFilter);
            }

            W();
            U();
            f(true);
        }
    }

    @Override
    public void onHit() {
        super.onHit();

        if (ResourceManager.getInstance().killedByBulletSound != null)
            ResourceManager.getInstance().killedByBulletSound.d();

        // The body is deactivated right away, while d(false) and f(true) wait for the one-argument
        // a callback of the listener passed to a(...).
        kill();
        body.setLinearVelocity(0, 0);
        az();
        a(new long[]{0, 0, 100, 100, 100, 100}, false, new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {
            @Override
            public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {

            }

            @Override
            public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void b(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void a(org.andengine.entity.sprite.AnimatedSprite pAnimatedSprite) {
                FallingEnemy.this.d(false);
                FallingEnemy.this.f(true);
            }
        });

        body.setActive(false);
    }
}
