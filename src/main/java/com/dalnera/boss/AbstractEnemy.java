/*
 * Holds the per-frame lifecycle shared by this package's enemies. a(float) first tries activation,
 * either by distance from camera.n() or, with proximityTrigger, by closeness to the player, then
 * switches the body to the constructor's type and calls the subclass's onActivate. Once activated,
 * each frame speeds up a dead body's fall, retires an enemy far from the player, or turns it and
 * holds it at patrol speed, and then calls updateBehavior. createBody runs inside the constructor
 * and must set body. launch, defeat and retire are three separate endings.
 */
package com.dalnera.boss;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.level.LevelScene;
import com.dalnera.manager.ResourceManager;
import com.dalnera.screen.SaveSlot;

import java.util.Random;

/**
 * Base for enemies whose Box2D body stays inactive until the camera centre (or, with
 * proximityTrigger, the player) comes within range, then runs the shared patrol, retire and
 * launch logic every frame before the subclass's updateBehavior.
 */
public abstract class AbstractEnemy extends org.andengine.entity.sprite.AnimatedSprite {
    public Body body;
    public float moveSpeed;
    private float lastVelocityX, previousX;
    private Random random = new Random();
    /**
     * Captured once at construction; takeDamage increments its enemiesKilled.
     */
    LevelScene stats = ResourceManager.getInstance().gameState;

    public static float kickVelocity;
    public int health;
    private org.andengine.engine.camera.BoundCamera camera;
    private BodyDef.BodyType bodyType;
    private boolean activated;
    private boolean dead;
    private boolean stunned;
    public int hitDirection;
    public boolean reversed;
    public boolean kicked;
    public int counter;
    /**
     * Set by launch and cleared after a(float) applies rotation, so that transform happens once
     * per launch.
     */
    private boolean transformPending;
    float rotation;
    public boolean charging;
    public boolean blinking;
    private boolean hidden;
    public boolean proximityTrigger;
    public float triggerRange;
    public boolean launchable;
    public boolean playSound;
    private float previousY;

    public AbstractEnemy(float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion pTextureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager pSpriteVertexBufferObject, int pHealth, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, BodyDef.BodyType pType, FixtureDef fixtureDef, org.andengine.engine.camera.BoundCamera pCamera) {
        super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
        health = pHealth;
        camera = pCamera;
        bodyType = pType;
        activated = false;
        dead = false;
        stunned = false;
        hitDirection = 0;
        reversed = false;
        kicked = false;
        counter = 0;
        kickVelocity = -19.0f;
        transformPending = false;
        rotation = org.andengine.util.math.MathUtils.b(180f);
        charging = false;
        blinking = false;
        hidden = false;
        proximityTrigger = false;
        triggerRange = 704f;
        launchable = true;
        playSound = true;

        // createBody runs inside this constructor, before the subclass constructor body. Subclass
        // fields assigned after super(...), such as FallingEnemy's maskBits, are therefore not yet
        // set when it builds the shape.
        createBody(physicsWorld, fixtureDef);

        e(true);
        // Bodies start inactive and take no part in the simulation until a(float) activates them;
        // FallingEnemy and PopupEnemy later replace this "enemy" SaveSlot with "ground".
        if (body != null) {
            body.setUserData(new SaveSlot("enemy", this));
            body.setActive(false);
            body.setFixedRotation(true);
        }
        previousY = I();
    }
    public void onPlayerContact() {
    }
    public abstract void updateBehavior();
    public abstract void onActivate();
    public abstract void createBody(org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, FixtureDef fixtureDef);

    public void setMoveSpeed(float pMoveSpeed) {
        moveSpeed = pMoveSpeed;
    }

    public boolean isActivated() {
        return activated;
    }

    public void deactivate() {
        activated = false;
    }

    @Override
    protected void a(float pSecondsElapsed) {
        super.a(pSecondsElapsed);
        // Distance activation only applies when proximityTrigger is off; it fires while the enemy
        // is between 600 units behind and triggerRange ahead of the camera centre.
        if (!proximityTrigger && !activated && H() - camera.n() < triggerRange && H() - camera.n() > -600f) {

            activated = true;
            // The stored body type overrides whatever type createBody used, before onActivate
            // runs, so onActivate can change it again, as FallingEnemy does.
            body.setType(bodyType);
            body.setActive(true);
            onActivate();
        }
        else if (!isDead() && proximityTrigger && !activated && Math.abs(H() - ResourceManager.getInstance().gameState.player.H()) < 128f) {

            activated = true;
            body.setType(bodyType);
            body.setActive(true);

            onActivate();
        }
        else if (activated) {

            //retires Enemies that stray too far from the player
            if (isStunned() || isDead()) {

                // Stunned or dead enemies skip retiring and patrol; only dead ones get the
                // one-time transform and the fall boost.
                if (isDead()) {

                    if (transformPending) {
                        body.setTransform(body.getPosition(), rotation);
                        transformPending = false;
                    }

                    // Each frame a negative y velocity grows by 10 percent, for example -5, then
                    // -5.5, then -6.05.
                    if (body.getLinearVelocity().y < 0) {

                        body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y * 1.1f);
                    }
                }
            }
            else if (Math.abs(H() - ResourceManager.getInstance().gameState.player.H()) > 1300f && kicked) {
                retire();
            }

            else if (!kicked && H() - ResourceManager.getInstance().gameState.player.H() < -1300f) {
                retire();
            }
            else {

                // A body whose x velocity dropped to exactly 0 after moving turns around at full
                // speed: with moveSpeed 10 and lastVelocityX -3, the new x velocity is -10 * -3 /
                // 3 = 10.
                if (moveSpeed != 0f && body.getLinearVelocity().x == 0f && lastVelocityX != 0f) {

                    if (kicked && !a(camera) && ResourceManager.getInstance().slidingBounceSound != null)
                        ResourceManager.getInstance().slidingBounceSound.d();

                    body.setLinearVelocity(-moveSpeed * lastVelocityX / Math.abs(lastVelocityX), body.getLinearVelocity().y);
                }

                //if the enemy has stopped rising, launch them
                if (body.getType() != BodyDef.BodyType.KinematicBody && body.getType() != BodyDef.BodyType.StaticBody && I() > previousY + 2f && body.getLinearVelocity().y <= 0f && !charging) {

                    // Example: previousY 100 and I() 103 exceed the 2 unit margin, so with y
                    // velocity at or below 0 the enemy is launched with direction -1.
                    launch(-1);
                }

                if (body.getLinearVelocity().x > 0f) {

                    i(true);
                }
                else {

                    i(false);
                }

                // aB() picks which side the speed floor applies to: with moveSpeed 10, aB() false
                // and x velocity -4, x is set to -10, while a body already faster is left alone.
                if (!aB() && body.getLinearVelocity().x > -moveSpeed) {
                    body.setLinearVelocity(-moveSpeed, body.getLinearVelocity().y);
                }
                else if (aB() && body.getLinearVelocity().x < moveSpeed) {
                    body.setLinearVelocity(moveSpeed, body.getLinearVelocity().y);
                }

                if (kicked && body.getLinearVelocity().y < 0) {

                    body.setLinearVelocity(body.getLinearVelocity().x, body.getLinearVelocity().y * 1.1f);
                }
            }

            updateBehavior();
        }

        // Keeps the last nonzero x velocity, so the turn-around check above still knows the
        // direction after the body stops.
        if (body != null && body.getLinearVelocity().x != 0f) {

            lastVelocityX = body.getLinearVelocity().x;
        }
        afterUpdate();
        previousY = I();
        previousX = H();
    }

    public void afterUpdate() {
    }

    public void activate() {
        activated = true;
    }

    public void kill() {
        dead = true;
    }

    /**
     * Ends the enemy in place: the body stops and all fixtures get a new filter. After a 2 s
     * timer, a 1 s fade from alpha 1 to 0 runs, and its a callback deactivates the body and calls
     * d(false) and f(true). The body stays active through those 3 s, and dead is not set here.
     */
    public void defeat() {

        body.setLinearVelocity(0, 0);
        az();

        k(aI() - 1);

        //deactivate fixture contacts
        Filter newFilter = body.getFixtureList().get(0).getFilterData();
        newFilter.maskBits = 139;
        newFilter.categoryBits = 512;

        for (int j = 0; j < body.getFixtureList().size; j++) {

            body.getFixtureList().get(j).setFilterData(newFilter);
        }

        a(new org.andengine.engine.handler.timer.TimerHandler(2.0f, new org.andengine.engine.handler.timer.ITimerCallback() {
            @Override
            public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {

                AbstractEnemy.this.a(new org.andengine.entity.modifier.AlphaModifier(1f, 1f, 0f, new org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener() {
                    @Override
                    public void a(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {

                        body.setActive(false);
                        AbstractEnemy.this.d(false);
                        AbstractEnemy.this.f(true);
                    }

                    @Override
                    public void b(org.andengine.util.modifier.IModifier<org.andengine.entity.IEntity> pEntityModifier, org.andengine.entity.IEntity pItem) {

                    }
                }));
            }
        }));
    }

    /**
     * Immediate removal with no fade, score or enemiesKilled count, because kill only sets dead.
     */
    public void retire() {
        kill();
        body.setLinearVelocity(0, 0);
        az();
        d(false);
        f(true);
        body.setActive(false);
    }

    /**
     * A launch kills the enemy, turns all fixtures into sensors and throws the body upward; an
     * enemy that cannot be launched gets its ordinary hit handling (onHit) instead.
     */
    public void launch(int direction) {
        if(launchable) {
            if (!a(camera) && ResourceManager.getInstance().killedByBulletSound != null)
                ResourceManager.getInstance().killedByBulletSound.d();

            transformPending = true;

            // Setting dead and health directly bypasses takeDamage, so a launch does not add to
            // enemiesKilled.
            dead = true;
            health = 0;
            // The body is reactivated and made dynamic even if it was kinematic, static or
            // inactive, so the impulse below moves it.
            body.setActive(true);
            body.setType(BodyDef.BodyType.DynamicBody);
            body.setLinearVelocity(0, 0);
            W();
            U();
            az();
            if (reversed)
                k(aI() - 1);
            else
                k(0);

            // Sensor fixtures report contacts but get no collision response, so the launched body
            // passes through everything.
            for (int j = 0; j < body.getFixtureList().size; j++) {
                body.getFixtureList().get(j).setSensor(true);
            }

            // A direction of 0 or below, including the -1 used by a(float), pushes with x +4; any
            // positive direction pushes with x -4; both use y 10.
            if (direction <= 0)
                body.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(4, 10), body.getWorldCenter(), true);
            else if (direction > 0)
                body.applyLinearImpulse(new com.badlogic.gdx.math.Vector2(-4, 10), body.getWorldCenter(), true);

            ResourceManager.getInstance().gameState.addScore(100);
        }
        else
            onHit();
    }

    public void setHitDirection(int direction) {
        hitDirection = direction;
    }

    /**
     * Motion stops: entity modifiers and update handlers are cleared, as FallingSpike does.
     */
    public void stopMoving() {
        W();
        U();
    }

    public void setRestitution(float restitution) {
        for (int j = 0; j < body.getFixtureList().size; j++) {
            body.getFixtureList().get(j).setRestitution(restitution);
        }
    }

    public void setFixedRotation(boolean fixedRotation) {
        body.setFixedRotation(fixedRotation);
    }

    public void setSensor(boolean sensor) {
        for (int j = 0; j < body.getFixtureList().size; j++) {
            body.getFixtureList().get(j).setSensor(sensor);
        }
    }

    public void onHit() {
        if (hitDirection == 0 && playSound && ResourceManager.getInstance().boss2GroundSound != null)
            ResourceManager.getInstance().boss2GroundSound.d();
    }

    public boolean isDead() {
        return dead;
    }

    public boolean isStunned() {
        return stunned;
    }

    public void setStunned(boolean stunned) {
        this.stunned = stunned;
    }

    /**
     * A kill is counted only when health crosses from positive to 0 or below: health 2 hit by 1
     * twice counts on the second call, and later calls do nothing.
     */
    public void takeDamage(int amount) {
        if (health > 0) {
            health -= amount;
            if (health <= 0) {

                stats.enemiesKilled++;
                dead = true;
            }
        }
    }
}
