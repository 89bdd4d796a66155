package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;

/**
 * Static-bodied enemy that, once activated, sinks 10 px each frame until it is below a player who
 * is not falling, then slides off to the left.
 */
public abstract class DropPlatform extends AbstractEnemy {
    private boolean activated = false;
    public boolean visible = false;
    boolean landed = false;
    public LevelScene level;

    public DropPlatform(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, int health, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera camera, LevelScene level) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);
        this.level = level;
    }

    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef){
        // Circle radius is 0.35 of the sprite width, e.g. a 64 px sprite gives a 22.4 px radius.
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this.H(), this.I(), (this.J() / 2.0f * 3.5f / 5.0f), BodyDef.BodyType.StaticBody, fixtureDef);
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, this.body, true, true));
    }

    @Override
    public void onActivate(){
        activated = true;
        visible = true;
        // Six 120 ms frames; the trailing 0 leaves the last frame showing for no time.
        a(new long[] {120, 120, 120, 120, 120, 120, 0});
        if (!isDead()) {
            a(new org.andengine.engine.handler.timer.TimerHandler(0.5f, new org.andengine.engine.handler.timer.ITimerCallback() {
                @Override
                public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                    DropPlatform.this.a(new org.andengine.engine.handler.IUpdateHandler() {
                        @Override
                        public void j_() {
                        }

                        @Override
                        public void a_(float v) {
                            if (!landed) {
                                // Sinks 10 px every frame until landed is set, so speed depends on
                                // frame rate.
                                d(I() - 10f);
                            }

                            // Dividing by 32 converts pixels to physics units; a static body only
                            // follows the sprite because it is moved by hand here.
                            body.setTransform(H() / 32f, I() / 32f, 0);

                            // once below a player who is not falling, slide off to the left
                            if (I() < level.player.I() && level.player.getBody().getLinearVelocity().y >= 0 && !landed) {
                                if (!isDead()) {
                                    DropPlatform.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.5f, new org.andengine.engine.handler.timer.ITimerCallback() {
                                        @Override
                                        public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                                            if (!isDead()) {
                                                DropPlatform.this.a(new org.andengine.entity.modifier.MoveXModifier(4f, H(), H() - 2000f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                                                    @Override
                                                    public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> modifier, org.andengine.entity.IEntity entity) {
                                                        // Runs once, when the 4 s, 2000 px slide
                                                        // to the left ends; the body follows the
                                                        // sprite every frame anyway, in the update
                                                        // handler above and in a(float).
                                                        body.setTransform(H() / 32f, I() / 32f, 0);
                                                    }

                                                    @Override
                                                    public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> modifier, org.andengine.entity.IEntity entity) {
                                                        if (ResourceManager.getInstance().ghostSound != null) {
                                                            ResourceManager.getInstance().ghostSound.d();
                                                        }
                                                    }
                                                }));
                                            }
                                        }
                                    }));
                                }

                                // Set in the same frame as the check so the slide is scheduled
                                // only once and the sinking stops.
                                landed = true;
                            }
                        }
                    });
                }
            }));
        }
    }

    @Override
    public void onHit(){
        super.onHit();
        takeDamage(1);
        // Turning every fixture into a sensor lets the defeated body fall through the level
        // without colliding.
        for (int i = 0; i < body.getFixtureList().size; i++) {
            body.getFixtureList().get(i).setSensor(true);
        }
        body.setType(BodyDef.BodyType.DynamicBody);

        // A non-zero hit direction is passed as the launch direction; zero goes straight to defeat.
        if (hitDirection != 0) {
            launch(hitDirection);
        } else {
            defeat();
        }
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        body.setTransform(H() / 32f, I() / 32f, 0);
    }
}
