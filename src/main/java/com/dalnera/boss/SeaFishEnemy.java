package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Fish that swims left in a straight line at 3 units per second once activated; a hit launches it
 * away from the player, or defeats it in place when no direction was set.
 */
public abstract class SeaFishEnemy extends BossBase {

    public SeaFishEnemy(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera) {
        // speed is final in BossBase, so this package-private constructor is the only way to give
        // 3 instead of the default 3.5.
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera, 3f);
    }
}
