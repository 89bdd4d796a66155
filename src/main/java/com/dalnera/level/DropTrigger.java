/*
 * Block that, when the player meets it under the condition in updateLogic, sets up a 0.05-second
 * TimerHandler whose callback calls W() and switches its Box2D body to DynamicBody.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.Enemy;
import com.dalnera.entity.Player;

class DropTrigger extends Enemy {

    final LevelScene level;

    public DropTrigger(final LevelScene level, final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, final org.andengine.opengl.vbo.VertexBufferObjectManager vboManager, final int screenMovementSpeed, org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final BodyDef.BodyType type, final FixtureDef pFixtureDef, final org.andengine.engine.camera.BoundCamera camera, int axis, Player player, float travelRange, int levelDifficulty) {
        super(pX, pY, textureRegion, vboManager, screenMovementSpeed, physicsWorld, type, pFixtureDef, camera, axis, player, travelRange,
                levelDifficulty);

        this.level = level;
    }

    @Override
    public void updateLogic() {
        // The player touches this block from above while not moving upwards: let it fall shortly after
        if (level.player.a(this) && level.player.I() - level.player.L() / 2.0f + this.L() / 2.0f + 5.0f > this.I() && level.player.getBody().getLinearVelocity().y <= 0 && !level.player.dead) {
            // Each updateLogic call that meets the condition creates another TimerHandler, so
            // several can be created across frames while the condition holds.
            this.a(new org.andengine.engine.handler.timer.TimerHandler(0.05f, new org.andengine.engine.handler.timer.ITimerCallback() {
                @Override
                public void a(org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
                    W();
                    // In Box2D a DynamicBody is moved by gravity and forces, unlike a static or
                    // kinematic body.
                    body.setType(BodyDef.BodyType.DynamicBody);
                }
            }));
        }
    }
}
