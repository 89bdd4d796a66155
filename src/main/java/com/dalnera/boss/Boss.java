/*
 * Base class for bosses whose look and behaviour are chosen by an integer enemyType from 1 to 8.
 * The constructor scales the sprite by type and builds a polygon body whose shape depends on the
 * type, then leaves the body inactive. onActivate swaps the music, turns the body on and calls
 * startAttackPattern. 0.8 s later, that method sets the type's health and starts its movement,
 * per-frame handlers and repeating timers. onHit takes health and calls playDeathAnimation, which
 * ends by calling the subclass's onDeathEnd.
 */
package com.dalnera.boss;

import android.util.Log;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.Player;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.screen.SaveSlot;

import java.util.Random;

/**
 * Subclasses supply only onAttackEnd and onDeathEnd; everything else is picked by switching on
 * enemyType in the constructor, createBody2, onActivate, startAttackPattern and
 * playDeathAnimation. A new type therefore needs a branch in each of these. A type outside 1 to 8
 * gets the last polygon, no attack pattern and no death frames of its own.
 */
public abstract class Boss extends AbstractEnemy {
    /**
     * Scene whose bossAttackStarted flag is set true both when the attack pattern starts and when
     * the death animation begins.
     */
    private LevelScene controller;
    /**
     * Read by the timers and handlers for its dead flag, which stops new jumps, flights, attacks
     * and landing sounds once the player dies. The type 3 and 4 timers also compare player.H()
     * with H().
     */
    private Player player;
    /**
     * Selects scale, collision polygon, attack pattern, health and death frames; kept for the
     * object's whole life since timers and handlers read it later.
     */
    private int enemyType;
    /**
     * When false, onHit never sets blinking, so every hit takes a point of health.
     */
    private boolean blinksWhenHit;

    /**
     * The health argument goes to the superclass, but startAttackPattern overwrites health for
     * every type from 1 to 8, so the passed value only counts until that 0.8 s timer fires.
     */
    public Boss(final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion tx,
                final org.andengine.opengl.vbo.VertexBufferObjectManager vbom, final int health,
                final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType bodyType,
                final FixtureDef fixtureDef, final org.andengine.engine.camera.BoundCamera camera, final int enemyType, Player player, LevelScene controller, boolean blinksWhenHit) {
        super(pX, pY, tx, vbom, health, physicsWorld, bodyType, fixtureDef, camera);

        this.controller = controller;
        this.player = player;
        this.enemyType = enemyType;
        this.blinksWhenHit = blinksWhenHit;

        j(0f);

        // Types 2 and 4 are drawn larger and types 7 and 8 smaller; the collision box below is
        // built from the unscaled J() and L().
        if (enemyType == 2 || enemyType == 4) {
            i(1.2f);
        } else if (enemyType == 7 || enemyType == 8) {
            i(.8f);
        }


        // The body is built here, after enemyType is assigned, because the polygon depends on
        // enemyType, which would still be 0 in any call made from the superclass constructor.
        createBody2(physicsWorld, fixtureDef);
        body.setUserData(new SaveSlot("enemy", this));
        // An inactive Box2D body takes no part in collisions or simulation; onActivate is the only
        // place in this class that turns it on.
        body.setActive(false);
        // Fixed rotation keeps contacts from spinning the body, which matches the connector below
        // ignoring rotation.
        body.setFixedRotation(true);
    }

    /**
     * Left empty so that any call through the superclass builds nothing; createBody2 builds the
     * body once enemyType is known.
     */
    @Override
    public void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
    }

    private void createBody2(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
        // Half the sprite size converted from pixels to physics units at 32 px per unit. A 128 px
        // wide sprite gives halfWidth = 2, so left and right are -1.2 and 1.2.
        final float halfWidth = J() * 0.5f / 32f;
        final float halfHeight = L() * 0.5f / 32f;

        // With a 128 px tall sprite halfHeight is 2, so top is 1.2 and bottom -1.76: the box
        // reaches 88 percent of the half height downward but only 60 percent upward.
        final float top = (halfHeight * 3) / 5;
        final float bottom = -(halfHeight * 4.4f) / 5;
        final float left = -(halfWidth * 3) / 5;
        final float right = (halfWidth * 3) / 5;

        Log.e("aa", enemyType + "");

        // Collision polygon proportions depend on the boss type
        body = org.andengine.extension.physics.box2d.PhysicsFactory.a(physicsWorld, this,
                enemyType == 1 || enemyType == 2 ? new com.badlogic.gdx.math.Vector2[]{new com.badlogic.gdx.math.Vector2((right * 6) / 5, bottom), new com.badlogic.gdx.math.Vector2((right * 6) / 5, top * .7f), new com.badlogic.gdx.math.Vector2((left * 6) / 5, top * .7f), new com.badlogic.gdx.math.Vector2((left * 6) / 5, bottom)} :
                        enemyType == 3 || enemyType == 4 ? new com.badlogic.gdx.math.Vector2[]{new com.badlogic.gdx.math.Vector2(right, bottom), new com.badlogic.gdx.math.Vector2(right, top * .7f), new com.badlogic.gdx.math.Vector2(left, top * .7f), new com.badlogic.gdx.math.Vector2(left, bottom)} :
                                enemyType == 5 ? new com.badlogic.gdx.math.Vector2[]{new com.badlogic.gdx.math.Vector2(right, bottom * 2), new com.badlogic.gdx.math.Vector2(right, top), new com.badlogic.gdx.math.Vector2(left, top), new com.badlogic.gdx.math.Vector2(left, bottom * 2)} :
                                        enemyType == 6 ? new com.badlogic.gdx.math.Vector2[]{new com.badlogic.gdx.math.Vector2(right, bottom * .9f), new com.badlogic.gdx.math.Vector2(right, top * .9f), new com.badlogic.gdx.math.Vector2(left, top * .9f), new com.badlogic.gdx.math.Vector2(left, bottom * .9f)} :
                                                new com.badlogic.gdx.math.Vector2[]{new com.badlogic.gdx.math.Vector2((right * 4) / 5, bottom * 1.05f), new com.badlogic.gdx.math.Vector2((right * 4) / 5, top * .7f), new com.badlogic.gdx.math.Vector2((left * 4) / 5, top * .7f), new com.badlogic.gdx.math.Vector2((left * 4) / 5, bottom * 1.05f)},
                BodyDef.BodyType.StaticBody, fixtureDef);
        // The connector is built with position updates on and rotation updates off, so the sprite
        // follows the body's position but not its angle.
        physicsWorld.a(new org.andengine.extension.physics.box2d.PhysicsConnector(this, body, true, false));
    }

    @Override
    public void onActivate() {
        // Type 6 becomes kinematic, the Box2D type that moves only by its set velocity or
        // transform and ignores gravity and contacts. The other types keep the static type passed
        // when the body was built.
        if (enemyType == 6) body.setType(BodyDef.BodyType.KinematicBody);
        body.setActive(true);
        ResourceManager.getInstance().bossActivated = true;
        // e() goes to the music that was current before the fight; the swap on the next line must
        // come after it, or the call would reach bossMusic instead.
        ResourceManager.getInstance().gameState.currentMusic.e();
        ResourceManager.getInstance().gameState.currentMusic = ResourceManager.getInstance().bossMusic;
        ResourceManager.getInstance().bossMusic.a(0);
        // 0.6 s later d() is called on whatever currentMusic holds at that moment, which is
        // bossMusic unless something replaced it; the null check covers the slot being cleared
        // meanwhile.
        a(new org.andengine.engine.handler.timer.TimerHandler(.6f, new org.andengine.engine.handler.timer.ITimerCallback() {
            @Override
            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                if (ResourceManager.getInstance().gameState.currentMusic != null)
                    ResourceManager.getInstance().gameState.currentMusic.d();
            }
        }));
        // Called at once, but its own 0.8 s timer delays everything type-specific, so the boss has
        // music and an active body for 0.8 s before it moves.
        startAttackPattern();
    }

    /**
     * Set per type when the pattern starts and read again by the type 3 and 4 per-frame handlers
     * at every landing. It is null until the 0.8 s timer fires.
     */
    long[] frameDurations;

    /**
     * Marks the attack as started right away; the one-shot 0.8 s TimerHandler then runs the switch
     * once. A type outside 1 to 8 matches no case and keeps the constructor's health with no
     * movement or timers.
     */
    private void startAttackPattern() {
        controller.bossAttackStarted = true;
        a(new org.andengine.engine.handler.timer.TimerHandler(0.8f, new org.andengine.engine.handler.timer.ITimerCallback() {
            @Override
            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                // Health per type: 7 for type 1, 10 for types 2 and 8, 12 for type 4, and 8 for
                // types 3, 5, 6 and 7.
                switch (enemyType) {
                    case 1:
                        health = 7;
                        frameDurations = new long[]{100, 100, 100, 100, 100};
                        Boss.this.a(frameDurations);
                        // Types 1 and 2 get one fixed leftward velocity and no timer: -9 and -13
                        // units per second, or 288 and 416 px/s at the 32 px per unit used in
                        // createBody2.
                        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-9, 0));
                        // currentSound records this type's sound so playDeathAnimation can call
                        // e() on it; types 7 and 8 never set it here.
                        ResourceManager.getInstance().currentSound = ResourceManager.getInstance().boss1WalkSound;
                        if (ResourceManager.getInstance().boss1WalkSound != null) {
                            ResourceManager.getInstance().boss1WalkSound.a(true);
                            ResourceManager.getInstance().boss1WalkSound.d();
                        }
                        break;
                    case 2:
                        health = 10;
                        frameDurations = new long[]{100, 100, 100, 100, 100};
                        Boss.this.a(frameDurations);
                        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-13, 0));
                        ResourceManager.getInstance().currentSound = ResourceManager.getInstance().boss1WalkSound;
                        if (ResourceManager.getInstance().boss1WalkSound != null) {
                            ResourceManager.getInstance().boss1WalkSound.a(true);
                            ResourceManager.getInstance().boss1WalkSound.d();
                        }
                        break;
                    case 3:
                        health = 8;
                        frameDurations = new long[]{80, 80, 80, 80};
                        Boss.this.a(frameDurations);
                        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-8, 0));
                        ResourceManager.getInstance().currentSound = ResourceManager.getInstance().boss2WalkSound;
                        if (ResourceManager.getInstance().boss2WalkSound != null) {
                            ResourceManager.getInstance().boss2WalkSound.d();
                        }
                        // Every frame this compares the vertical velocity with exactly 0 to tell
                        // an airborne boss from a landed one; the landing branch reruns a() with
                        // the shared frameDurations.
                        Boss.this.a(new org.andengine.engine.handler.IUpdateHandler() {
                            @Override
                            public void j_() {

                            }

                            @Override
                            public void a_(float v) {
                                if (body.getLinearVelocity().y != 0 && ay()) {
                                    az();
                                    k(4);
                                } else if (body.getLinearVelocity().y == 0 && !ay() && !turning) {
                                    if (direction == 1)
                                        i(true);

                                    if (!player.dead) {
                                        if (ResourceManager.getInstance().boss2GroundSoundLoaded != null)
                                            ResourceManager.getInstance().boss2GroundSoundLoaded.d();
                                        if (ResourceManager.getInstance().boss2WalkSound != null)
                                            ResourceManager.getInstance().boss2WalkSound.d();
                                    }

                                    Boss.this.a(frameDurations);
                                }
                            }
                        });

                        // Repeating timer that first fires 1.5 s after the pattern starts; each
                        // firing passes 4.5 to b() on its own handler. Once player.dead is set it
                        // keeps firing but does nothing.
                        Boss.this.a(new org.andengine.engine.handler.timer.TimerHandler(1.5f, true, new org.andengine.engine.handler.timer.ITimerCallback() {
                            boolean started = false;

                            @Override
                            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                                if (!player.dead) {
                                    pTimerHandler.b(4.5f);
                                    // Faces the player: a strictly smaller player.H() gives -1,
                                    // while an equal or greater one gives 1 and also calls
                                    // i(true).
                                    if (player.H() < H())
                                        direction = -1;
                                    else {
                                        direction = 1;
                                        i(true);
                                    }
                                    az();
                                    // Set before the windup so the per-frame handler ignores the
                                    // zero vertical velocity forced on the next lines.
                                    turning = true;
                                    k(4);
                                    if (ResourceManager.getInstance().boss2WalkSound != null)
                                        ResourceManager.getInstance().boss2WalkSound.g();
                                    if (ResourceManager.getInstance().boss2StartFightSound != null)
                                        ResourceManager.getInstance().boss2StartFightSound.d();

                                    // A horizontal speed of 0.001 units per second, 0.032 px/s,
                                    // keeps only the sign of direction during the windup.
                                    body.setLinearVelocity(direction * 0.001f, 0);
                                    // After 0.5 s the jump velocity is set, 8 units per second
                                    // sideways and 20 upward, or 256 and 640 px/s. Clearing
                                    // turning only here re-enables the handler's landing branch.
                                    Boss.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.5f, new org.andengine.engine.handler.timer.ITimerCallback() {
                                        @Override
                                        public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                                            if (ResourceManager.getInstance().boss2JumpSound != null)
                                                ResourceManager.getInstance().boss2JumpSound.d();
                                            body.setLinearVelocity(direction * 8, 20);
                                            turning = false;
                                        }
                                    }));
                                }
                            }
                        }));
                        break;
                    // Type 4 repeats type 3 with 12 health, 3.5 instead of 4.5 passed to b() and a
                    // jump of 26 upward instead of 20. A change to one case usually needs the same
                    // change in the other.
                    case 4:
                        health = 12;
                        frameDurations = new long[]{80, 80, 80, 80};
                        Boss.this.a(frameDurations);

                        ResourceManager.getInstance().currentSound = ResourceManager.getInstance().boss2WalkSound;
                        if (ResourceManager.getInstance().boss2WalkSound != null) {
                            ResourceManager.getInstance().boss2WalkSound.d();
                        }

                        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-8, 0));
                        Boss.this.a(new org.andengine.engine.handler.IUpdateHandler() {
                            @Override
                            public void j_() {

                            }

                            @Override
                            public void a_(float v) {
                                if (body.getLinearVelocity().y != 0 && ay()) {
                                    az();
                                    k(4);
                                } else if (body.getLinearVelocity().y == 0 && !ay() && !turning) {
                                    if (direction == 1)
                                        i(true);

                                    if (!player.dead) {
                                        if (ResourceManager.getInstance().boss2GroundSoundLoaded != null)
                                            ResourceManager.getInstance().boss2GroundSoundLoaded.d();
                                        if (ResourceManager.getInstance().boss2WalkSound != null)
                                            ResourceManager.getInstance().boss2WalkSound.d();
                                    }
                                    Boss.this.a(frameDurations);
                                }
                            }
                        });

                        Boss.this.a(new org.andengine.engine.handler.timer.TimerHandler(1.5f, true, new org.andengine.engine.handler.timer.ITimerCallback() {
                            boolean started = false;

                            @Override
                            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                                if (!player.dead) {
                                    pTimerHandler.b(3.5f);
                                    if (player.H() < H())
                                        direction = -1;
                                    else {
                                        direction = 1;
                                        i(true);
                                    }
                                    az();
                                    turning = true;
                                    k(4);
                                    if (ResourceManager.getInstance().boss2WalkSound != null)
                                        ResourceManager.getInstance().boss2WalkSound.g();
                                    if (ResourceManager.getInstance().boss2StartFightSound != null)
                                        ResourceManager.getInstance().boss2StartFightSound.d();
                                    body.setLinearVelocity(direction * 0.001f, 0);
                                    Boss.this.a(new org.andengine.engine.handler.timer.TimerHandler(0.5f, new org.andengine.engine.handler.timer.ITimerCallback() {
                                        @Override
                                        public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                                            if (ResourceManager.getInstance().boss2JumpSound != null)
                                                ResourceManager.getInstance().boss2JumpSound.d();
                                            body.setLinearVelocity(direction * 8, 26);
                                            turning = false;
                                        }
                                    }));
                                }
                            }
                        }));
                        break;
                    case 5:
                        health = 8;
                        ResourceManager.getInstance().currentSound = ResourceManager.getInstance().boss5Sound;
                        if (ResourceManager.getInstance().boss5Sound != null) {
                            ResourceManager.getInstance().boss5Sound.a(true);
                            ResourceManager.getInstance().boss5Sound.d();
                        }
                        frameDurations = new long[]{60, 60, 60, 60, 60};
                        // Only x is replaced and the body's current vertical velocity is kept;
                        // boss5Sound gets a(true) then d(), like the type 1 walk sound.
                        body.setLinearVelocity(new com.badlogic.gdx.math.Vector2(-8, body.getLinearVelocity().y));
                        Boss.this.a(frameDurations);
                        break;
                    case 6:
                        health = 8;
                        frameDurations = new long[]{80, 80, 80, 80};
                        // Stored so playDeathAnimation calls e() on the attack sound played at
                        // each flight below.
                        ResourceManager.getInstance().currentSound = ResourceManager.getInstance().boss6AttackSound;

                        int pointCount = 9;
                        // x and y come from H() and I() when the 0.8 s timer fires, so both arcs
                        // stay anchored there and do not follow later moves.
                        float x = H();
                        float y = I();

                        // Nine waypoints in scene pixels, starting at the current position and
                        // ending 700 px to the left at the same height; the scene is y-up, so the
                        // arc dips to 350 px below the start at the midpoint.
                        final org.andengine.entity.modifier.PathModifier.Path path = new org.andengine.entity.modifier.PathModifier.Path(pointCount)
                                .a(x, y)
                                .a(x - 50, y - 100)
                                .a(x - 100, y - 200)
                                .a(x - 200, y - 300)
                                .a(x - 350, y - 350)
                                .a(x - 500, y - 300)
                                .a(x - 600, y - 200)
                                .a(x - 650, y - 100)
                                .a(x - 700, y);

                        // Same arc walked backwards for the return flight
                        final org.andengine.entity.modifier.PathModifier.Path reversedPath = new org.andengine.entity.modifier.PathModifier.Path(path.c());
                        // Copies the points from last to first, so the return flight ends at the
                        // starting position; pointCount must match the number of points added
                        // above.
                        for (int i = (pointCount - 1); i >= 0; i--)
                            reversedPath.a(path.a()[i], path.b()[i]);

                        // Loop of two 4 s delays; at the end of each one a 2 s path flight
                        // begins, first along the arc, then back along the reversed arc, so the
                        // boss rests about 2 s at each end.
                        Boss.this.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(new org.andengine.entity.modifier.DelayModifier(4f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void a(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {
                                // When this listener runs and the player is alive, a 2 s
                                // PathModifier flight starts; over the 700 px span that is 350
                                // px/s sideways on average. With the player dead the loop keeps
                                // cycling but starts no flights.
                                if (!player.dead) {
                                    Boss.this.a(new org.andengine.entity.modifier.PathModifier(2f, path, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                                        @Override
                                        public void a(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {
                                            // Set when the flight ends: the tiny velocity
                                            // only turns the sprite toward the next flight;
                                            // the position itself is driven by the path and
                                            // copied to the body each frame below.
                                            body.setLinearVelocity(.001f, 0);
                                        }

                                        @Override
                                        public void b(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {
                                            // d() on boss6AttackSound is called from the flight
                                            // listener's second callback, once per flight.
                                            if (ResourceManager.getInstance().boss6AttackSound != null)
                                                ResourceManager.getInstance().boss6AttackSound.d();
                                        }
                                    }));
                                }
                            }

                            @Override
                            public void b(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {

                            }
                        }), new org.andengine.entity.modifier.DelayModifier(4f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                            @Override
                            public void a(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {
                                if (!player.dead) {
                                    Boss.this.a(new org.andengine.entity.modifier.PathModifier(2f, reversedPath, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                                        @Override
                                        public void a(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {
                                            // The sign is the reverse of the outward flight's
                                            // +0.001, matching the opposite heading of the return.
                                            body.setLinearVelocity(-.001f, 0);
                                        }

                                        @Override
                                        public void b(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {
                                            if (ResourceManager.getInstance().boss6AttackSound != null)
                                                ResourceManager.getInstance().boss6AttackSound.d();
                                        }
                                    }));
                                }
                            }

                            @Override
                            public void b(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {

                            }
                        }))));
                        // Every frame H() and I() are divided by 32, the pixels-per-unit ratio
                        // from createBody2, and written into the kinematic body with angle 0, so
                        // the body follows the path-driven sprite. While isStunned() is true this
                        // copy is skipped.
                        Boss.this.a(new org.andengine.engine.handler.IUpdateHandler() {
                            @Override
                            public void j_() {

                            }

                            @Override
                            public void a_(float v) {
                                if (!isStunned())
                                    body.setTransform(H() / 32f, I() / 32f, 0);
                            }
                        });
                        Boss.this.a(frameDurations);
                        break;
                    case 7:
                        frameDurations = new long[]{160, 160};
                        Boss.this.a(frameDurations);
                        health = 8;
                        // Types 7 and 8 set no velocity; their attacks come only from onAttackEnd.
                        // For type 7 each firing while the player lives passes 4 to b() and makes
                        // one call.
                        Boss.this.a(new org.andengine.engine.handler.timer.TimerHandler(1.5f, true, new org.andengine.engine.handler.timer.ITimerCallback() {
                            @Override
                            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                                if (!player.dead) {
                                    pTimerHandler.b(4f);
                                    onAttackEnd();
                                }
                            }
                        }));
                        break;
                    case 8:
                        frameDurations = new long[]{160, 160};
                        Boss.this.a(frameDurations);
                        health = 10;
                        // Every 4.8 s, three 0.8 s delays run back to back, each calling
                        // onAttackEnd when it starts, at 0, 0.8 and 1.6 s, giving a burst of
                        // three attacks.
                        Boss.this.a(new org.andengine.engine.handler.timer.TimerHandler(1.5f, true, new org.andengine.engine.handler.timer.ITimerCallback() {
                            @Override
                            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                                if (!player.dead) {
                                    // The 4.8 passed to b() must stay above the 2.4 s the three
                                    // 0.8 s delays take, or a new burst would start while one is
                                    // still running.
                                    pTimerHandler.b(4.8f);
                                    Boss.this.a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.DelayModifier(.8f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                                        @Override
                                        public void a(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {

                                        }

                                        @Override
                                        public void b(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {
                                            onAttackEnd();
                                        }
                                    }), 3));
                                }
                            }
                        }));
                        break;
                }
            }
        }));
    }

    /**
     * Supplied by each subclass; within this class only the type 7 and 8 timers call it.
     */
    public abstract void onAttackEnd();

    /**
     * Stops the boss before an attack animation: horizontal motion stops, vertical is kept as in
     * playDeathAnimation, and the running animation ends. Timers stay, so the attacks go on.
     */
    public void halt() {
        // Only x is zeroed, so a boss in the middle of a jump keeps falling or rising.
        body.setLinearVelocity(0, body.getLinearVelocity().y);
        az();
    }

    @Override
    public void onHit() {
        // One point is taken only when blinking is false. A type 1 boss at 7 health that blinks
        // when hit needs seven hits, each landed after the previous blink has ended.
        super.onHit();
        if (!blinking)
            takeDamage(1);
        if (health <= 0) {
            playDeathAnimation();
        } else {
            if (blinksWhenHit) {
                // Blink and ignore further hits until the blinking ends
                blinking = true;
                // Five loops of a 0.1 s fade out and a 0.1 s fade in keep blinking set for about 1
                // s.
                a(new org.andengine.entity.modifier.LoopEntityModifier(new org.andengine.entity.modifier.SequenceEntityModifier(new org.andengine.entity.modifier.AlphaModifier(0.1f, 1, 0), new org.andengine.entity.modifier.AlphaModifier(0.1f, 0, 1)), 5, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void a(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {
                        // This callback runs when the blink ends, so hits count again after it.
                        blinking = false;
                    }

                    @Override
                    public void b(final org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pModifier, final org.andengine.entity.IEntity pEntity) {

                    }
                }));
            }
        }
    }

    /**
     * Death frame durations in ms, one entry per frame. Types 1 and 2 total 2600 ms, types 3 to 6
     * total 2300 ms and types 7 and 8 total 2600 ms, most of it in the final 2000 ms frame before
     * onDeathEnd. For a type outside 1 to 8 the array keeps its previous value.
     */
    private long[] deathFrames;

    private void playDeathAnimation() {
        // currentSound holds whatever startAttackPattern stored for this type, or whatever was
        // there before for types 7 and 8, which never set it.
        if (ResourceManager.getInstance().currentSound != null)
            ResourceManager.getInstance().currentSound.e();

        if (enemyType == 1 || enemyType == 2) {
            ResourceManager.getInstance().boss1WalkSound.g();
            deathFrames = new long[]{0, 0, 0, 0, 0, 150, 150, 150, 150, 2000};
        } else if (enemyType == 3 || enemyType == 4) {
            // The try ignores any exception from this call, including one from a null
            // boss2WalkSound.
            try {
                ResourceManager.getInstance().boss2WalkSound.g();
            } catch (Exception ignore) {
            }
            deathFrames = new long[]{0, 0, 0, 0, 0, 150, 150, 2000};
        } else if (enemyType == 5 || enemyType == 6) {
            // Types 5 and 6 become dynamic, the Box2D type that gravity and contacts act on.
            body.setType(BodyDef.BodyType.DynamicBody);
            deathFrames = new long[]{0, 0, 0, 0, 0, 150, 150, 2000};
        } else if (enemyType == 7 || enemyType == 8) {
            deathFrames = new long[]{0, 0, 0, 0, 0, 0, 0, 0, 150, 150, 150, 150, 2000};
        }

        kill();
        // Only horizontal velocity is zeroed, so a boss in the air keeps its vertical speed while
        // dying.
        body.setLinearVelocity(0, body.getLinearVelocity().y);
        W();
        U();
        k(1f);
        // Set true again here as well as in startAttackPattern, so it is true from the start of
        // the pattern through the death.
        controller.bossAttackStarted = true;
        az();
        // The array is passed with false and a listener whose single-argument callback calls
        // onDeathEnd; the other three callbacks are empty.
        a(deathFrames, false, new org.andengine.entity.sprite.AnimatedSprite.IAnimationListener() {
            @Override
            public void a(org.andengine.entity.sprite.AnimatedSprite sprite, int pInitialLoopCount) {

            }

            @Override
            public void a(org.andengine.entity.sprite.AnimatedSprite sprite, int pOldFrameIndex, int pNewFrameIndex) {

            }

            @Override
            public void b(org.andengine.entity.sprite.AnimatedSprite sprite, int pRemainingLoopCount, int pInitialLoopCount) {

            }

            @Override
            public void a(org.andengine.entity.sprite.AnimatedSprite sprite) {
                onDeathEnd();
            }
        });
    }

    /**
     * Supplied by each subclass and called only from the death animation listener in
     * playDeathAnimation.
     */
    public abstract void onDeathEnd();

    Random random = new Random();
    /**
     * Starts at 1 and is set to -1 or 1 only by the type 3 and 4 timers. Its sign sets the windup
     * and jump velocities, and a value of 1 leads the per-frame handlers to call i(true).
     */
    int direction = 1;
    /**
     * True from the start of a type 3 or 4 windup until the jump velocity is set 0.5 s later; the
     * per-frame handlers skip their landing branch while it is true.
     */
    boolean turning = false;
}
