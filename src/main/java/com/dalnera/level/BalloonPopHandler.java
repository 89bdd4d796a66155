/*
 * Per-update check, attached to a balloon after its rise, that starts the player's balloon ride.
 * It fires the first time the player passes balloon.a, has I() above balloon.I() minus half of
 * balloon.L(), and is alive. It reaches the level through spawnListener.block.level.
 */
package com.dalnera.level;

import android.util.Log;

import org.andengine.entity.modifier.MoveYModifier;

class BalloonPopHandler implements org.andengine.engine.handler.IUpdateHandler {
	final BalloonSpawnListener spawnListener;
	private final org.andengine.entity.sprite.Sprite balloon;
	boolean popped;
	
	BalloonPopHandler(BalloonSpawnListener owner, final org.andengine.entity.sprite.Sprite balloon) {
		this.spawnListener = owner;
		this.balloon = balloon;
		this.popped = false;
	}
	
	@Override
	public void j_() {
	}
	
	@Override
	public void a_(final float pSecondsElapsed) {
		if (!popped){
			// Check collision with the player
			if (balloon.a(spawnListener.block.level.player) && 
					spawnListener.block.level.player.I() >
			(balloon.I() - balloon.L() / 2) && !spawnListener.block.level.player.dead) {
				// Set before the modifier and the ride start, so later updates skip the whole
				// test; nothing here clears it, so one balloon gives one ride.
				popped = true;
				Log.e("aa","balon");
				balloon.a(new MoveYModifier(2, balloon.I(), 900));
				spawnListener.block.level.player.rideBalloon(balloon, 2, spawnListener.block.level.balloonRideArea, 500, spawnListener.block.level.balloonRideStart, spawnListener.block.level.balloonRideEnd);

			}
		}
	}
}
