/*
 * Sprite, not an enemy. The first frame in which H() minus camera.n() is below 704, it calls f(1f)
 * and starts a looping 0.2 s RotationByModifier. Every frame it then hands over to the subclass's
 * updateObstacle. The constructor moves the sprite by calling d with pY minus half of L().
 */
package com.dalnera.boss;

import android.util.Log;

import java.util.Random;

/**
 * Sprite that tilts once by a few degrees when it comes within 704 px of the camera centre x.
 */
public abstract class LaunchingObstacle extends org.andengine.entity.sprite.Sprite {
    /**
     * Guards the trigger block so its setup runs at most once per obstacle.
     */
    private boolean triggered = false;
    boolean mirrored;
    private org.andengine.engine.camera.BoundCamera camera;

    public LaunchingObstacle(final float pX, final float pY, final org.andengine.opengl.texture.region.ITextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, org.andengine.engine.camera.BoundCamera camera, boolean mirrored) {
        super(pX, pY, textureRegion, vbo);
        e(true);
        this.mirrored = mirrored;
        this.camera = camera;

        d(pY - L() / 2);
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        // tilt once, when the obstacle comes near the camera
        if (!triggered && H() - camera.n() < 704f) {
            triggered = true;

            f(1f);

            Random random = new Random();
            Log.e("vv", "" + random.nextInt(2));
            int tiltSign = 1;
            // Only mirrored obstacles can reverse the sign, with a 1 in 2 chance.
            if (mirrored && random.nextInt(2) == 1) tiltSign = -1;

            if (mirrored) {
                // The angle is N() plus or minus 12 to 19. For example, an N() of 0, sign -1 and
                // nextInt 3 give -15 every 0.2 s.
                org.andengine.entity.modifier.RotationByModifier modifier = new org.andengine.entity.modifier.RotationByModifier(0.2f, N() + tiltSign * (random.nextInt(8) + 12f));
                a(new org.andengine.entity.modifier.LoopEntityModifier(modifier));
            } else {
                // Non-mirrored obstacles always use N() + 11.
                org.andengine.entity.modifier.RotationByModifier modifier = new org.andengine.entity.modifier.RotationByModifier(0.2f, N() + tiltSign * (11));
                a(new org.andengine.entity.modifier.LoopEntityModifier(modifier));
            }
        }

        // Called on every frame, whether or not the trigger fired this frame.
        updateObstacle();
    }

    public abstract void updateObstacle();
}
