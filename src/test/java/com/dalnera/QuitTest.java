/*
 * Taps quit on the main menu under a security manager that permits everything except exiting.
 * checkExit records the status and throws, which unwinds out of run, and the test then expects
 * status 0.
 */
package com.dalnera;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;

/** Main menu: quit ends the process with status 0. */
@RunWith(RobolectricTestRunner.class)
public class QuitTest {
	private Integer exitStatus;

	@Test
	public void quitExits() throws Exception {
		final GameDriver game = new GameDriver(new PrintStream(new ByteArrayOutputStream()));
		game.run("wait 3");
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(final Permission perm) {
			}

			@Override
			public void checkExit(final int status) {
				exitStatus = status;
				throw new SecurityException("exit " + status);
			}
		});
		try {
			game.run("tap 320 130");
		} catch (final SecurityException e) {
			// System.exit was refused so that the test can look.
		} finally {
			// Cleared in finally so that later code in the same JVM is not left with exits
			// refused.
			System.setSecurityManager(null);
		}
		assertEquals(Integer.valueOf(0), exitStatus);
	}
}
