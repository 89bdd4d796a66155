/*
 * Diamond reward spawned by a bonus block. On an onTrigger call where the player passes a(this)
 * and is alive, it calls die, plays the diamond sound when present and adds 350 points. collected
 * guards the branch, so repeated onTrigger calls pay only once.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.trap.Hazard;

class DiamondPickup extends Hazard {
	final BonusBlock block;
	boolean collected = false;
	
	DiamondPickup(BonusBlock owner,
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
				if (block.level.game.diamondSound != null){
					block.level.game.diamondSound.d();
				}
				block.level.addScore(350);
			}
		}
	}
}
