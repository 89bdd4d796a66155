/*
 * Unlike the enemies, this sprite creates no physics body and is driven only by its frame method
 * a(float). The first frame on which LevelScene has started and H() minus camera.n() is under 1200
 * sets triggered, so the setup runs once. That setup schedules the jump loop after a random delay.
 * fire() is called on every frame, before and after the trigger.
 */
package com.dalnera.boss;

import android.util.Log;

import com.dalnera.manager.ResourceManager;

import java.util.Random;

/**
 * Sprite that, once the level has started and the camera centre is within 1200 units, waits a
 * random 0 to 1 second and then, over and over, jumps up to y 600 and back down, pausing 1 s
 * between jumps.
 */
public abstract class TimedTrigger extends org.andengine.entity.sprite.AnimatedSprite {

    private org.andengine.engine.camera.BoundCamera camera;
    Random random;
    private boolean triggered;
    private boolean hasFired = false;
    private boolean isArmed = false;


    public TimedTrigger(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pSpriteVertexBufferObject, org.andengine.engine.camera.BoundCamera pCamera) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
        e(true);
        i(1.1f);
        camera = pCamera;
        d(pY - 150f);
        triggered = false;
        random = new Random();
    }

    public abstract void fire();

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        if (ResourceManager.getInstance().gameState.started && !triggered && H() - camera.n() < 1200f) {

            a(100L);
            triggered = true;
            // Drawn from the shared ResourceManager random rather than this object's own random
            // field.
            float startDelay = ResourceManager.getInstance().random.nextFloat();
            Log.e("f","f "+startDelay + "   "+(2*startDelay+1f));
            a(new org.andengine.engine.handler.timer.TimerHandler(startDelay, new org.andengine.engine.handler.timer.ITimerCallback() {

                @Override
                public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {


                    TimedTrigger.this.a(new org.andengine.entity.modifier.LoopEntityModifier(

                            new org.andengine.entity.modifier.SequenceEntityModifier(
                                    new org.andengine.entity.modifier.MoveYModifier(1.3f, I(), 600f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                                        @Override
                                        public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {
                                            // Flipped at the top for the way down; the next upward
                                            // move's start sets it upright again.
                                            TimedTrigger.this.e(180.0f);
                                        }

                                        @Override
                                        public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {
                                            TimedTrigger.this.e(0.0f);
                                        }
                                    })
                                    ,
                                    new org.andengine.entity.modifier.MoveYModifier(1.3f, 600f, I()),
                                    new org.andengine.entity.modifier.DelayModifier(1)
                            )

                    ));
                }
            }));
        }
        // Runs every frame from construction on, whether or not the trigger has fired.
        fire();
    }


}
