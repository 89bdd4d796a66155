package com.dalnera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.dalnera.boss.AbstractEnemy;
import com.dalnera.entity.Enemy;
import com.dalnera.level.LevelScene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.List;

/** Level 1: a lift rises its range above where it was made; an egg dropped where the camera does not reach is defeated once. */
@RunWith(RobolectricTestRunner.class)
public class MovingEnemyTest {
	@Test
	public void liftRisesItsRangeAndUnseenEggIsDefeatedOnce() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		final LevelScene level = game.playLevel1();
		// a lift (vertical axis, 3 tiles) made at y 300, in view
		final Enemy lift = new Enemy(700, 300, level.game.platforms, level.vboManager, 1, level.physicsWorld,
				BodyDef.BodyType.KinematicBody, LevelScene.FIXTURE_DEF, level.camera, 1, level.player, 3, -1) {
			// The empty override leaves out the enemy's own logic, so only its movement runs.
			@Override
			public void updateLogic() {
			}
		};
		level.c(lift);
		float top = 0;
		for (int i = 0; i < 90; i++) {
			game.waitSeconds(1 / 60f);
			top = Math.max(top, lift.I());
		}
		// Three 32 px tiles above 300 is 396. Over 90 frames (1.5 s) the highest value must pass
		// 380.
		assertTrue("lift top " + top, top > 380);

		// the player stands at x 3400: the egg-dropping bird (x 3000) wakes up and flies left, out of the camera's reach
		level.player.flash(100);
		level.camera.a(2800, 0, level.camera.c(), level.camera.d());
		level.player.getBody().setTransform(3400 / 32f, 140 / 32f, 0);
		level.player.syncLineToCamera();
		AbstractEnemy egg = null;
		// This waits up to 240 frames (4 s) for a StompedEnemy that is not activated.
		for (int i = 0; i < 240 && egg == null; i++) {
			game.waitSeconds(1 / 60f);
			egg = GameDriver.enemy(level, "StompedEnemy", e -> !e.isActivated());
		}
		assertNotNull(egg);
		game.run("wait 1");
		assertTrue(egg.isDead());
		final Field handlers = org.andengine.entity.Entity.class.getDeclaredField("mUpdateHandlers");
		handlers.setAccessible(true);
		// The handler list is private to Entity and read by reflection. Fewer than 5 handlers
		// after the defeat shows they were not added again and again.
		assertTrue("update handlers " + ((List<?>) handlers.get(egg)).size(), ((List<?>) handlers.get(egg)).size() < 5);
	}
}
