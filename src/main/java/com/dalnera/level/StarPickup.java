/*
 * Star reward spawned by a bonus block and placed in itemLayer. The first onTrigger call with the
 * player passing a(this) and alive calls die, adds 250 points and calls startStarPower(50).
 * collected prevents a second payout.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.trap.Crusher;

class StarPickup extends Crusher {
	final BonusBlock block;
	boolean collected = false;
	
	StarPickup(BonusBlock owner,
			final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion region,
			final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final FixtureDef fixture) {
		super(pX, pY, region, vbo, physicsWorld, fixture);
		this.block = owner;
	}
	
	@Override
	public void onTrigger() {
		if (!collected){
			if (block.level.player.a(this) && !block.level.player.dead) {
				die();
				collected = true;
				block.level.addScore(250);
				block.level.player.startStarPower(50);
			}
		}
	}
}
