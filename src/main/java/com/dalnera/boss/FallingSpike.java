/*
 * Abstract enemy whose activation starts a looping spin of -30 degrees every 0.1 s and a 0.03 s
 * repeating timer that calls c with H() - 10. Every frame, a(float) places the static body from
 * the sprite and then runs the subclass's updateBehavior. Once the spike is left of camera.n() and
 * a(camera) holds, its motion stops and it becomes a sensor. A hit or a launch takes 1 damage,
 * starts a 1.5 s move of 800 down in y and defeats it. Only a hit plays a sound.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.manager.ResourceManager;

public abstract class FallingSpike extends AbstractEnemy {
    private boolean triggered = false;
    private org.andengine.engine.camera.BoundCamera camera;
    private org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld;

    public FallingSpike(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
        this.camera = camera;
        this.physicsWorld = physicsWorld;
        // Turns off the inherited playSound flag and widens the inherited triggerRange to 1200 for
        // this enemy.
        playSound = false;
        triggerRange = 1200;
    }

    @Override
    public void onActivate(){
        a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.RotationByModifier(0.1f, -30f)));
        // Timer-driven rather than per frame, so it keeps a steady rate: about 33 calls a second
        // at 10 each is roughly 333 units a second, whatever the frame rate.
        a(new org.andengine.engine.handler.timer.TimerHandler(0.03f, true, new org.andengine.engine.handler.timer.ITimerCallback() {
            @Override
            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                c(H() - 10f);
            }
        }));
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef){
        // The size argument is J() / 2 * 4.5 / 5, e.g. a J() of 100 gives 45.
        this.body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 4.5f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // x is shifted back by half of J(), e.g. an H() of 400 and a J() of 64 give (400 - 32) /
        // 32 = 11.5.
        body.setTransform((H() - (J()/2))/ 32f, I() / 32f, 0f);

        // Runs after the body sync, so the subclass sees the position for this frame.
        updateBehavior();

        // Once left of the camera centre and off screen, motion stops and the body turns into a
        // sensor so it cannot hit again.
        if ((H() < camera.n() && a(camera))) {
            W();
            U();
            setSensor(true);
        }
    }

    @Override
    public void onHit(){
        super.onHit();
        // A non-zero hit direction (a bullet) plays the bullet kill sound, otherwise the ground
        // sound; each is skipped when not loaded.
        if (hitDirection != 0) {
            if (ResourceManager.getInstance().killedByBulletSound != null) {
                ResourceManager.getInstance().killedByBulletSound.d();
            }
        } else {
            if (ResourceManager.getInstance().boss2GroundSound != null) {
                ResourceManager.getInstance().boss2GroundSound.d();
            }
        }

        W();
        U();
        takeDamage(1);
        // The move is started before defeat(), so the spike keeps falling while it is removed.
        a(new org.andengine.entity.modifier.MoveYModifier(1.5f, I(), I() - 800f));
        defeat();
    }

    @Override
    public void launch(int direction){
        super.launch(direction);
        W();
        U();
        takeDamage(1);
        // Same ending as onHit but without a sound.
        a(new org.andengine.entity.modifier.MoveYModifier(1.5f, I(), I() - 800f));
        defeat();
    }

    /**
     * Per-frame hook for subclasses, called from a(float) after the body is placed.
     */
    @Override
    public abstract void updateBehavior();

}
