package com.dalnera.boss;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;

/**
 * Trap that rises 105 px and comes back down on a repeating timer while the player is more than 86
 * px away sideways.
 */
public abstract class ChasingTrap extends AbstractEnemy {
    private org.andengine.c.a.p path = null;
    private org.andengine.b.b.b.b_2 pathAction = null;
    private float startY;
    LevelScene level;

    public ChasingTrap(final float pX, final float pY, final org.andengine.opengl.c.c.c textureRegion, final org.andengine.opengl.d.e vbo, int health, final org.andengine.d.a.a.e physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, LevelScene level) {
        super(pX, pY, textureRegion, vbo, health, physicsWorld, bodyType, fixtureDef, camera);

        setRestitution(0.9f);
        startY = pY;
        this.level = level;
    }

    @Override
    public void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef){
        body = org.andengine.d.a.a.d.a(physicsWorld, this.H(), this.I(), this.J() * 3f / 10f, BodyDef.BodyType.StaticBody, fixtureDef);

        physicsWorld.a(new org.andengine.d.a.a.b_2(this, this.body, false, false));
    }

    @Override
    public void onActivate(){
        // One animation frame length of 150 ms for all frames.
        a(150L);
        // Random start delay of 0 to 0.5 s so traps placed together do not move in step.
        a(new org.andengine.b.b.b.b_2(ResourceManager.getInstance().random.nextFloat() / 2f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                ChasingTrap.this.a(new org.andengine.b.b.b.b_2(1.5f, true, new org.andengine.b.b.b.a_2() {
                    @Override
                    public void a(org.andengine.b.b.b.b_2 pTimerHandler) {
                        // move up and back down while the player is not right next to the trap
                        if (Math.abs(level.player.H() - H()) > 86f) {
                            W();
                            // 1 s up, 2 s pause, 1 s down: a 4 s path.
                            path = new org.andengine.c.a.p(new org.andengine.c.a.l(1f, startY, startY + 105f), new org.andengine.c.a.c(2f), new org.andengine.c.a.l(1f, startY + 105f, startY));
                            ChasingTrap.this.a(path);
                            // After a move starts, the next check is 6 s later so a path is not
                            // restarted before it ends.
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
            // Only y follows the sprite; x stays where the body is.
            body.setTransform(new Vector2(body.getPosition().x, I() / 32f), 0);
        }
    }

    @Override
    public void onHit(){
        super.onHit();
        takeDamage(1);
        j(0);
        // The body is switched off so the fading trap can no longer collide.
        body.setActive(false);
        W();
        U();
        a(new org.andengine.c.a.a_2(0.2f, 1f, 0f));
    }

    @Override
    public void launch(int direction){
        super.launch(direction);
        // Launching is handled exactly like a hit.
        onHit();
    }

}
