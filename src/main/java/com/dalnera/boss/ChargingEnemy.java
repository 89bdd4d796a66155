package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level.LevelScene;

/**
 * Enemy that repeatedly hops toward the player every 0.5 s, then sits nearly still between hops
 * once it lands.
 */
public abstract class ChargingEnemy extends AbstractEnemy {

    int direction = -1;
    LevelScene gameScene;

    public ChargingEnemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject, int pH, org.andengine.d.a.a.e PhysicsWorld, BodyDef.BodyType pType, FixtureDef m, org.andengine.b.a.a_2 pTarget, LevelScene gs) {

        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, pH, PhysicsWorld, pType, m, pTarget);
        i(0.9f);
        setMoveSpeed(10);
        gameScene = gs;
    }

    @Override
    public void createBody(org.andengine.d.a.a.e PhysicsWorld, FixtureDef m) {
        // pixels per meter
        float p = 32f;
        // Half extents in meters, at 32 pixels per meter, for the pentagon outline below.
        float w = J()*0.5f / p;
        float h = L()*0.5f /p;
        float bT = 3.5f* h/5f;
        float bBT = -3.7f* h/5f;
        float l2 = -3f* w/5f;
        float r2 = 3.5f* w/5f;

        body = org.andengine.d.a.a.d.a(PhysicsWorld, this, new com.badlogic.gdx.math.Vector2[]{new com.badlogic.gdx.math.Vector2(r2, bBT), new com.badlogic.gdx.math.Vector2(r2, bT * 1.5f / 5), new com.badlogic.gdx.math.Vector2(0, 2 * bT/ 5), new com.badlogic.gdx.math.Vector2(l2, bT * 1.5f/ 5), new com.badlogic.gdx.math.Vector2(l2, bBT)}, BodyDef.BodyType.DynamicBody, m);

        PhysicsWorld.a(new org.andengine.d.a.a.b_2(this, body));
    }

    @Override
    public void onActivate() {
        // Repeating timer; each tick also resets its interval to 2 seconds.
        a(new org.andengine.b.b.b.b_2(0.5f, true, new org.andengine.b.b.b.a_2() {
                @Override
                public void a(org.andengine.b.b.b.b_2 pb_2) {

                    pb_2.b(2);

                    if(!isDead()) {

                        long[] chargeCycle = new long[]{0, 0, 200, 200};
                        charging = true;
                        ChargingEnemy.this.a(chargeCycle, false);

                        // Hops toward the player's current side.
                        if (H() < gameScene.player.H()) {
                            direction = 1;
                        } else {
                            direction = -1;
                        }

                        setMoveSpeed(10);
                        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(direction * 10, 10));
                    }
                }
            }));
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // Landing with no animation running ends the charge and shows the idle animation.
        if (!isDead() && body.getLinearVelocity().y == 0 && !ay()) {

            charging = false;
            // A tiny speed instead of 0 keeps the base class's turn-around and minimum-speed steps
            // from pushing it at full speed.
            setMoveSpeed(0.001f);

            if (aB())
                body.setLinearVelocity(0.001f, 0);
            else
                body.setLinearVelocity(-0.001f, 0);

            long[] ready = new long[]{150, 150};
            a(ready);
        }
    }

    @Override
    public void playHitSound() {

        super.playHitSound();

        // With the two hits below, one call deals 2 damage before launch or defeat.
        takeDamage(1);

        if(delay != 0) {

            takeDamage(1);
            launch(delay);
        }
        else {
            takeDamage(1);
            defeat();
        }
    }
}
