/*
 * Abstract enemy on a static body that, once activated, bobs on a timer. After a random first
 * delay of up to half a second, a 1.5 s repeating timer compares the H() values of the player and
 * the trap. When they differ by more than 86, it runs a move of y from startY to startY + 105, a 2
 * s pause and a move back. Each frame while alive, a(float) copies the sprite's y into the body,
 * so the Y modifiers drive the body too. A hit or launch deactivates the body and fades the sprite
 * out over 0.2 s.
 */
package com.dalnera.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;

public abstract class ChasingTrap extends AbstractEnemy {
    /**
     * Holds the most recently started bob sequence; it is replaced each time the timer starts a
     * new one.
     */
    private org.andengine.entity.modifier.SequenceEntityModifier path = null;
    private org.andengine.engine.handler.timer.TimerHandler pathAction = null;
    /**
     * Fixed base of every bob, taken from the spawn y, so repeated sequences start and end at the
     * same height instead of drifting.
     */
    private float startY;
    LevelScene level;

    public ChasingTrap(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera, LevelScene level) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);

        setRestitution(0.9f);
        startY = pY;
        this.level = level;
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef){
        // The third size argument is 3/10 of J(), e.g. a J() of 100 gives 30. The body is static,
        // so it only moves through setTransform in a(float).
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), this.J() * 3f / 10f, BodyDef.BodyType.StaticBody, fixtureDef);

        // With both connector update flags off the body does not move the sprite; the sync runs
        // the other way, in a(float).
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, this.body, false, false));
    }

    @Override
    public void onActivate(){
        a(150L);
        // The random first delay of 0 to 0.5 s staggers traps created at the same moment.
        a(new org.andengine.engine.handler.timer.TimerHandler(ResourceManager.getInstance().random.nextFloat() / 2f, new org.andengine.engine.handler.timer.ITimerCallback() {
            @Override
            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                ChasingTrap.this.a(new org.andengine.engine.handler.timer.TimerHandler(1.5f, true, new org.andengine.engine.handler.timer.ITimerCallback() {
                    @Override
                    public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                        // move up and back down while the player is not right next to the trap
                        if (Math.abs(level.player.H() - H()) > 86f) {
                            W();
                            path = new org.andengine.entity.modifier.SequenceEntityModifier(new org.andengine.entity.modifier.MoveYModifier(1f, startY, startY + 105f), new org.andengine.entity.modifier.DelayModifier(2f), new org.andengine.entity.modifier.MoveYModifier(1f, startY + 105f, startY));
                            ChasingTrap.this.a(path);
                            pTimerHandler.b(6f);
                        }
                    }
                }));
            }
        }));
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);

        if (!isDead()) {
            // Keeps the body's x and sets its y to the sprite value over 32, e.g. an I() of 320
            // gives 3.0.
            body.setTransform(new Vector2(body.getPosition().x, I() / 32f), 0);
        }
    }

    @Override
    public void onHit(){
        super.onHit();
        takeDamage(1);
        j(0);
        // Deactivating the body stops further contacts while the 0.2 s fade runs.
        body.setActive(false);
        W();
        U();
        a(new org.andengine.entity.modifier.AlphaModifier(0.2f, 1f, 0f));
    }

    @Override
    public void launch(int direction){
        super.launch(direction);
        // A launch ends the same way as a hit: damage, inactive body and fade.
        onHit();
    }

}
