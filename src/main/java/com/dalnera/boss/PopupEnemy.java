/*
 * A static, non-launchable body activates by camera distance with triggerRange 800. On activation
 * it becomes active, is tagged "ground" and starts two timers that call the subclass's onTimer:
 * one fires once after 1 s, and one repeats every 4 s. Each hit costs 1 health, and defeat runs
 * once health is 0 or below.
 */
package com.dalnera.boss;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.Player;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;

import java.util.Random;

public abstract class PopupEnemy extends AbstractEnemy {

       private LevelScene gameState;
       private Player player;
        Random random = new Random();
        int phase = 1;
        boolean ready = false;

        public PopupEnemy(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pSpriteVertexBufferObject, int pHealth, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, BodyDef.BodyType pType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera pCamera, int i, Player pPlayer, LevelScene pGameState) {
            super(pX, pY, pTextureRegion, pSpriteVertexBufferObject, pHealth, physicsWorld, pType, fixtureDef, pCamera);

            gameState = pGameState;
            player = pPlayer;
            // Cannot be launched; hits go to onHit and defeat it once health reaches 0.
            launchable = false;
            // Reaches 96 further than AbstractEnemy's default of 704.
            triggerRange = 800;

            // Sits 4 units below the given y.
            d(I() - 4);
        }

        @Override
        public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
            float pixelsPerMeter = 32f;
            float halfWidth = J()*0.5f / pixelsPerMeter;
            float halfHeight = L()*0.5f /pixelsPerMeter;

            // Example: L() 64 gives halfHeight 1, so the top edge sits at 0.8 and the bottom
            // vertices at -0.88 * 5.4 / 5 = -0.9504; the sides span the full width.
            float top = 4f* halfHeight/5f;
            float bottom = -4.4f* halfHeight/5f;
            float left = -halfWidth;
            float right = halfWidth;

            body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this,
                    new com.badlogic.gdx.math.Vector2[]
                    {

                        new com.badlogic.gdx.math.Vector2(right, bottom * 5.4f / 5), new com.badlogic.gdx.math.Vector2(right, top),
                        new com.badlogic.gdx.math.Vector2(left, top), new com.badlogic.gdx.math.Vector2(left, bottom * 5.4f / 5)
                    }, BodyDef.BodyType.StaticBody, fixtureDef);
        }

        @Override
        public void onActivate() {
            // The "ground" tag replaces the SaveSlot set in AbstractEnemy.
            body.setUserData("ground");
            body.setActive(true);
            scheduleTimers();

        }

        /**
         * The boolean argument decides repetition: false fires once and true repeats, so onTimer
         * runs at 1 s and then at 4 s, 8 s and onward after activation.
         */
        private void scheduleTimers() {

            a(new org.andengine.engine.handler.timer.TimerHandler(1.0f, false, new org.andengine.engine.handler.timer.ITimerCallback() {
                @Override
                public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                    onTimer();
                }}));

            a(new org.andengine.engine.handler.timer.TimerHandler(4.0f, true, new org.andengine.engine.handler.timer.ITimerCallback() {
                @Override
                public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                    onTimer();
                }}));
        }
        public abstract void onTimer();

        @Override
        public void onHit() {

            super.onHit();

            // A directional hit plays the bullet sound; a hit with direction 0 instead gets the
            // ground sound from AbstractEnemy.onHit, if playSound is on.
            if(hitDirection != 0 && ResourceManager.getInstance().killedByBulletSound != null)
                ResourceManager.getInstance().killedByBulletSound.d();

            takeDamage(1);
            Log.e("aa",""+health);
            if(health <= 0) {
              defeat();
            }
        }
}
