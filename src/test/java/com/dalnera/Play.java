package com.dalnera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start command: plays the script named by the system property "script" through GameDriver
 * (mvn -q test -Dtest=Play -Dscript=path/to/script.txt -Dsurefire.failIfNoSpecifiedTests=false).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		final GameDriver driver = new GameDriver(System.out);
		// The "script" property must be set: Paths.get throws on null.
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			line = line.trim();
			// Lines are trimmed first. Blank lines and lines starting with # are skipped.
			if (!line.isEmpty() && !line.startsWith("#")) {
				driver.run(line);
			}
		}
	}
}
