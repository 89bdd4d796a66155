/*
 * A kinematic body rises and returns on a timed cycle whenever the player comes within 128
 * (proximityTrigger). onActivate chains entity modifiers: a move from I() to 650, a 0.5 s delay, a
 * 3.5 s move back to startY, then a 1 s timer that calls deactivate. The frame override copies
 * I(), scaled by 1/32, into the body's y, so the body follows the sprite. Hits cost 1 health and
 * end in a launch or a defeat depending on hitDirection.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.manager.ResourceManager;

public abstract class PlatformMover extends AbstractEnemy {

    short maskBits;
    short categoryBits;
    /**
     * The constructor's y, used as the target of the return move.
     */
    private float startY;

    public PlatformMover(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pSpriteVertexBufferObject, int health, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, BodyDef.BodyType pType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera, short pMask, short pCategory) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, health, physicsWorld, pType, fixtureDef, camera);
        maskBits = pMask;
        categoryBits = pCategory;
        proximityTrigger = true;
        startY = pY;
        i(0.85f);

        a(120L);
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        // The shape size is J()/2 * 3.5/5, for example 22.4 for J() 64.
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, H(), I(), J()/2f*3.5f/5f, BodyDef.BodyType.KinematicBody, fixtureDef);
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body, true, true));
    }

    @Override
    public void onActivate() {
        // Duration scales with distance at 1.5 s per 600 units: I() 50 gives 600 / 600 * 1.5 = 1.5
        // s, and I() 350 gives 0.75 s.
        float duration = (650f - I()) / 600f * 1.5f;

       a(new org.andengine.entity.modifier.MoveYModifier(duration, I(), 650f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
             @Override
             public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {

                 PlatformMover.this.a(new org.andengine.entity.modifier.DelayModifier(0.5f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                     @Override
                     public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {

                         // The return starts from I() at that moment, 650 after the first move,
                         // and always takes 3.5 s.
                         PlatformMover.this.a(new org.andengine.entity.modifier.MoveYModifier(3.5f, I(), startY, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                             @Override
                             public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {

                                 PlatformMover.this.a(new org.andengine.engine.handler.timer.TimerHandler(1f, new org.andengine.engine.handler.timer.ITimerCallback() {
                                     @Override
                                     public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                                         // deactivate only clears activated. With proximityTrigger
                                         // on, the next frame with the player within 128
                                         // reactivates the enemy, resets the body type and calls
                                         // onActivate again, starting a new cycle.
                                         deactivate();
                                     }}));
                             }

                             @Override
                             public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {

                             }
                         }));
                     }

                     @Override
                     public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {

                     }
                 }));
             }

             @Override
             public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {

                 // The sound plays in the first move's b callback, only when it is loaded.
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
            // The body keeps its own x and takes I()/32 as y with zero angle, so the height set by
            // the modifier chain reaches the body every frame.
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
            // launchable stays true here, so launch sets health to 0 and kills the enemy however
            // much health remained.
            launch(hitDirection);
        }
        else {
            takeDamage(1);
            defeat();
        }
    }
}
