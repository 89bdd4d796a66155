/*
 * Abstract enemy on a static body that is kept at the sprite's position over 32 each frame while
 * alive. Activation sets active, calls a with three 120 ms entries, and loops a 1.8 s move from
 * I() to I() + 200 and back, a 3.6 s cycle. A hit calls W, makes every fixture a sensor and turns
 * the body dynamic at the sprite's y. It then launches it in hitDirection, or defeats it when
 * hitDirection is zero.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class LinearMover extends AbstractEnemy {
    public boolean active = false;
    private float startX;

    public LinearMover(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
        startX = pX;
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef){
        // The size argument is J() / 2 * 4 / 5, e.g. a J() of 50 gives 20.
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 4f / 5f), BodyDef.BodyType.StaticBody, fixtureDef);
        // Both connector flags are on, so once the body turns dynamic after a hit, the sprite
        // follows its position and rotation.
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, this.body, true, true));
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        if (!isDead()) {
            body.setTransform(H() / 32f, I() / 32f, 0);
        }
    }

    @Override
    public void onActivate(){
        active = true;
        a(new long[]{120, 120, 120});
        // I() is read once at activation, so the loop keeps going between those two fixed values.
        a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(new org.andengine.entity.modifier.MoveYModifier(1.8f, I(), I() + 200f), new org.andengine.entity.modifier.MoveYModifier(1.8f, I() + 200f, I()))));
    }

    @Override
    public void onHit(){
        super.onHit();
        W();
        takeDamage(1);
        // Box2D sensors detect contacts without colliding, so the launched body passes through
        // other bodies.
        for (int i = 0; i < body.getFixtureList().size; i ++) {
            body.getFixtureList().get(i).setSensor(true);
        }
        // Resets the body's y to the sprite's before it turns dynamic, so the launch starts where
        // the sprite is.
        body.setTransform(body.getPosition().x, I() / 32f, 0);
        body.setType(BodyDef.BodyType.DynamicBody);

        if (hitDirection != 0) {
            launch(hitDirection);
        } else {
            defeat();
        }
    }
}
