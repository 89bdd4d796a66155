/*
 * On each timer firing, sets the sensor's jumping flag and calls its jump with the level's player
 * if player.a(jumper) holds, the player's I() exceeds the jumper's I() plus L() and their H()
 * values differ by under 50; otherwise it clears the flag.
 */
package com.dalnera.level;

import com.dalnera.entity.Jumper;

class ApproachCallback implements org.andengine.engine.handler.timer.ITimerCallback {
	final ApproachSensor sensor;
	private final Jumper jumper;
	ApproachCallback(ApproachSensor sensor, Jumper jumper) {
		this.sensor = sensor;
		this.jumper = jumper;
	}
	
	@Override
	public void a(final org.andengine.engine.handler.timer.TimerHandler pTimerHandler) {
		if (sensor.level.player.a(jumper) && sensor.level.player.I() > jumper.I() + jumper.L() && Math.abs(sensor.level.player.H() - jumper.H()) < 50) {
			sensor.jumping = true;
			sensor.jump(sensor.level.player);
		} else
			sensor.jumping = false;
	}
}
