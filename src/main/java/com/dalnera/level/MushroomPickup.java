/*
 * Mushroom reward spawned by a bonus block for a form 0 player. The first onTrigger call where the
 * player passes a(this) and is alive deactivates it, switches the player to form 1, and adds 10
 * bonus and 100 points. collected makes every later call do nothing.
 */
package com.dalnera.level;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dalnera.entity.trap.PatrollingEnemy;

class MushroomPickup extends PatrollingEnemy {
	final BonusBlock block;
	boolean collected = false;
	
	MushroomPickup(BonusBlock owner,
			final float pX, final float pY, final org.andengine.opengl.texture.region.ITextureRegion region,
			final org.andengine.opengl.vbo.VertexBufferObjectManager vbo, final org.andengine.extension.physics.box2d.PhysicsWorld physicsWorld, final FixtureDef fixture) {
		super(pX, pY, region, vbo, physicsWorld, fixture);
		this.block = owner;
	}
	
	@Override
	public void onTrigger() {
		if (!collected){
			if (block.level.player.a(this) && !block.level.player.dead) {
				deactivate();
				collected = true;
				block.level.player.switchForm(1);
				block.level.addBonus(10);
				block.level.addScore(100);
			}
		}
	}
}
