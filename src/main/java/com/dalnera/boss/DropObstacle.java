/*
 * Abstract enemy on a static bullet body that, when activated, runs a 1.5 s move from I() to I() -
 * 800 and is damaged and defeated when that move ends. It is also finished when hit, or when
 * a(float) finds the body's vertical velocity at zero once it is armed. A 0.1 s timer set in the
 * constructor does the arming. Each frame while alive, the body is placed at the sprite's position
 * over 32.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class DropObstacle extends AbstractEnemy {
    /**
     * Stays false for the first 0.1 s, so the zero-velocity check in a(float) cannot fire on a
     * body that has only just been created at rest.
     */
    private boolean armed = false;

    public DropObstacle(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
        a(new org.andengine.engine.handler.timer.TimerHandler(0.1f, new org.andengine.engine.handler.timer.ITimerCallback() {
            @Override
            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                armed = true;
            }
        }));
        launchable = false;
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef){
        // The size argument is J() / 2 * 4 / 5, e.g. a J() of 80 gives 32.
        this.body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 4f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
        // Bullet mode asks Box2D for continuous collision checks, so a fast-moving body does not
        // pass through thin bodies between steps.
        body.setBullet(true);
    }


    @Override
    public void onActivate(){
        W();
        U();
        a(new org.andengine.entity.modifier.MoveYModifier(1.5f, I(), I() - 800f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
            @Override
            public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> modifier, org.andengine.entity.IEntity entity) {
                takeDamage(1);
                defeat();
            }

            @Override
            public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> modifier, org.andengine.entity.IEntity entity) {
            }
        }));
    }

    @Override
    public void onHit(){
        super.onHit();
        takeDamage(1);
        defeat();
    }

    @Override
    protected void a(float pSecondsElapsed){
        super.a(pSecondsElapsed);

        if (!isDead()) {
            // Copies both sprite coordinates into the body every frame, so the move set in
            // onActivate carries the body with it.
            body.setTransform(H() / 32f, I() / 32f, 0);
        }

        // once armed, a body that has stopped moving vertically is finished, once
        if (armed && !isDead() && body.getLinearVelocity().y == 0) {
            takeDamage(1);
            defeat();
        }
    }

}
