/*
 * Jumper whose tick arms an approach check. When it is not jumping, the player is alive, the
 * player body's y velocity is negative and an I()/L() comparison passes, it sets jumping and hands
 * a 0.02-second ApproachCallback timer to a(). The flag blocks re-arming until that callback
 * clears it.
 */
package com.dalnera.level;

import com.dalnera.entity.Jumper;

class ApproachSensor extends Jumper {

	final LevelScene level;
	
	ApproachSensor(LevelScene level, float pX, float pY, org.andengine.opengl.texture.region.ITiledTextureRegion textureRegion, org.andengine.opengl.vbo.VertexBufferObjectManager vbo) {
		super(pX, pY, textureRegion, vbo);
		this.level = level;
	}
	
	@Override
	public void tick() {
		if (!jumping && level.player.I() - level.player.L() / 2 + L()/2 + 5 > I() && level.player.getBody().getLinearVelocity().y < 0 && !level.player.dead) {
			jumping = true;
			a(new org.andengine.engine.handler.timer.TimerHandler(0.02f, new ApproachCallback(this, this)));
		}
	}
}
