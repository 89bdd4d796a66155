/*
 * A repeating timer started in onActivate makes the enemy hop toward the player with velocity
 * (±10, 10). The frame override runs after the shared update and treats a y velocity of 0 as
 * landing. On landing it drops moveSpeed to 0.001, so the shared speed floor barely moves the
 * enemy. Each hit costs health and ends in a launch or a defeat.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level.LevelScene;

/**
 * Enemy that hops toward the player 0.5 s after activation and then every 2 s, and sits nearly
 * still between hops once it lands.
 */
public abstract class ChargingEnemy extends AbstractEnemy {

    /**
     * Either 1 or -1, recomputed at each hop by comparing H() with the player's H().
     */
    int direction = -1;
    LevelScene gameScene;

    public ChargingEnemy(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pSpriteVertexBufferObject, int pHealth, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, BodyDef.BodyType pType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera pCamera, LevelScene gs) {

        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, pHealth, physicsWorld, pType, fixtureDef, pCamera);
        i(0.9f);
        setMoveSpeed(10);
        gameScene = gs;
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        float pixelsPerMeter = 32f;
        // Example: J() 64 gives halfWidth 1, so the polygon spans from left -0.6 to right 0.7; L()
        // is scaled the same way for top and bottom.
        float halfWidth = J()*0.5f / pixelsPerMeter;
        float halfHeight = L()*0.5f /pixelsPerMeter;
        float top = 3.5f* halfHeight/5f;
        float bottom = -3.7f* halfHeight/5f;
        float left = -3f* halfWidth/5f;
        float right = 3.5f* halfWidth/5f;

        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this, new com.badlogic.gdx.math.Vector2[]{new com.badlogic.gdx.math.Vector2(right, bottom), new com.badlogic.gdx.math.Vector2(right, top * 1.5f / 5), new com.badlogic.gdx.math.Vector2(0, 2 * top/ 5), new com.badlogic.gdx.math.Vector2(left, top * 1.5f/ 5), new com.badlogic.gdx.math.Vector2(left, bottom)}, BodyDef.BodyType.DynamicBody, fixtureDef);

        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body));
    }

    @Override
    public void onActivate() {
        a(new org.andengine.engine.handler.timer.TimerHandler(0.5f, true, new org.andengine.engine.handler.timer.ITimerCallback() {
                @Override
                public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {

                    pTimerHandler.b(2);

                    if(!isDead()) {

                        long[] chargeCycle = new long[]{0, 0, 200, 200};
                        // While charging is true, the shared launch check in AbstractEnemy skips
                        // this enemy, so the hop itself does not launch it.
                        charging = true;
                        ChargingEnemy.this.a(chargeCycle, false);

                        if (H() < gameScene.player.H()) {
                            direction = 1;
                        } else {
                            direction = -1;
                        }

                        // moveSpeed goes back to 10 so the shared speed floor no longer holds x
                        // near 0.001.
                        setMoveSpeed(10);
                        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(direction * 10, 10));
                    }
                }
            }));
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        if (!isDead() && body.getLinearVelocity().y == 0 && !ay()) {

            charging = false;
            // Using 0.001 rather than 0 keeps moveSpeed nonzero, so the shared turn-around check
            // still runs, and the ±0.001 velocity keeps the facing sign in lastVelocityX.
            setMoveSpeed(0.001f);

            if (aB())
                body.setLinearVelocity(0.001f, 0);
            else
                body.setLinearVelocity(-0.001f, 0);

            a(new long[]{150, 150});
        }
    }

    @Override
    public void onHit() {

        super.onHit();

        // takeDamage runs here and again in either branch, so each hit costs 2 health: an enemy
        // with health 2 reaches 0 in one hit.
        takeDamage(1);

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
