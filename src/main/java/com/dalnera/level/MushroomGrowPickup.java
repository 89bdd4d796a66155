/*
 * Grow reward spawned by a bonus block for a player above form 0. The first qualifying onTrigger
 * call raises the form by one step (0 to 1, above 0 to 2), calls applyPowerUp, and adds 10 bonus
 * and 100 points. collected stops further payouts.
 */
package com.dalnera.level;

import com.dalnera.entity.trap.Mine;

class MushroomGrowPickup extends Mine {
	final BonusBlock block;
	boolean collected = false;
	
	MushroomGrowPickup(BonusBlock owner,
			final float pX, final float pY, final org.andengine.opengl.texture.region.ITiledTextureRegion region,
			final org.andengine.opengl.vbo.VertexBufferObjectManager vbo) {
		super(pX, pY, region, vbo);
		this.block = owner;
	}
	
	@Override
	public void onTrigger() {
		if (!collected){
			// The player also needs I() at or above this I(), and an H() within J()/2 + 10 of this
			// H(). With H() = 100 and J() = 32, the player's H() must lie strictly between 74 and
			// 126.
			if (block.level.player.a(this) && !block.level.player.dead 
					&& block.level.player.I() >= I() &&
					(block.level.player.H() + 10) >
			(H() - J() / 2) &&
			(block.level.player.H() - 10) <
			(H() + J() / 2)) {
				die();
				collected = true;
				if (block.level.player.form == 0) {
					block.level.player.switchForm(1);
				} else if (block.level.player.form > 0) {
					block.level.player.switchForm(2);
				}
				block.level.player.applyPowerUp();
				block.level.addBonus(10);
				block.level.addScore(100);
			}
		}
	}
}
