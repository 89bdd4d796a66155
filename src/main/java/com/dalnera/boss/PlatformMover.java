package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.manager.ResourceManager;

/**
 * Kinematic enemy that, once the player is near, rises to y 650, pauses, returns to its start
 * height and deactivates a second later.
 */
public abstract class PlatformMover extends AbstractEnemy {

    short maskBits;
    short categoryBits;
    private float startY;

    public PlatformMover(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject, int health, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType pType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, short pMask, short pCategory) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, health, physicsWorld, pType, fixtureDef, camera);
        maskBits = pMask;
        categoryBits = pCategory;
        proximityTrigger = true;
        startY = pY;
        i(0.85f);

        a(120L);
    }

    @Override
    public void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
        // Circle body whose radius is 3.5/5 of half the sprite width.
        body = org.andengine.d.a.a.d.a(physicsWorld, H(), I(), J()/2f*3.5f/5f, BodyDef.BodyType.KinematicBody, fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b_2(this, body, true, true));
    }

    @Override
    public void onActivate() {
        // Scales the time to the distance, 1.5 s per 600 units; from y 50 that is 600 units and
        // 1.5 s. A start above 650 gives a negative duration.
        float duration = (650f - I()) / 600f * 1.5f;

       a(new org.andengine.c.a.l(duration, I(), 650f, new org.andengine.c.a.h.a_2() {
             @Override
             public void a(org.andengine.g.g.g<org.andengine.c.b_2> pEntityModifier, org.andengine.c.b_2 pItem) {

                 PlatformMover.this.a(new org.andengine.c.a.c(0.5f, new org.andengine.c.a.h.a_2() {
                     @Override
                     public void a(org.andengine.g.g.g<org.andengine.c.b_2> pEntityModifier, org.andengine.c.b_2 pItem) {

                         PlatformMover.this.a(new org.andengine.c.a.l(3.5f, I(), startY, new org.andengine.c.a.h.a_2() {
                             @Override
                             public void a(org.andengine.g.g.g<org.andengine.c.b_2> pEntityModifier, org.andengine.c.b_2 pItem) {

                                 PlatformMover.this.a(new org.andengine.b.b.b.b_2(1f, new org.andengine.b.b.b.a_2() {
                                     @Override
                                     public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                                         // Clearing the flag lets the proximity check in the base
                                         // class start the cycle again.
                                         deactivate();
                                     }}));
                             }

                             @Override
                             public void b(org.andengine.g.g.g<org.andengine.c.b_2> pEntityModifier, org.andengine.c.b_2 pItem) {

                             }
                         }));
                     }

                     @Override
                     public void b(org.andengine.g.g.g<org.andengine.c.b_2> pEntityModifier, org.andengine.c.b_2 pItem) {

                     }
                 }));
             }

             @Override
             public void b(org.andengine.g.g.g<org.andengine.c.b_2> pEntityModifier, org.andengine.c.b_2 pItem) {

                 if(ResourceManager.getInstance().flyingFishSound != null)
                     ResourceManager.getInstance().flyingFishSound.d();
             }
         })
     );
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        if (isActivated() && !isDead()) {
            // Box2D does not move the kinematic body with the sprite's modifier, so its y is
            // copied from the sprite each frame at 32 pixels per meter, with the rotation reset to
            // 0.
            body.setTransform(body.getPosition().x, I()/32f, 0);
        }
    }

    @Override
    public void launch(int direction) {

        super.launch(direction);
    }

    @Override
    public void onHit() {

        super.onHit();

        // A nonzero hit direction means a launch in that direction; zero defeats the enemy in
        // place.
        if(hitDirection != 0) {
            takeDamage(1);
            launch(hitDirection);
        }
        else {
            takeDamage(1);
            defeat();
        }
    }
}
