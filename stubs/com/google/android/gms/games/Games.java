/* Stand-in for Google Play Games' Games.Achievements / Games.Leaderboards. Nothing is sent anywhere: unlocks,
 * increments and submitted scores are kept in memory (readable back through the public static fields), and the two
 * screens are plain Intents with the actions below. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class Games {
	public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
	public static final String ACTION_SHOW_LEADERBOARDS = "com.google.android.gms.games.SHOW_LEADERBOARDS";

	public static final class Achievements {
		/** Achievement ids unlocked, in order. */
		public static final Set<String> unlocked = new LinkedHashSet<String>();
		/** Achievement id -> steps incremented so far. */
		public static final Map<String, Integer> steps = new LinkedHashMap<String, Integer>();

		public static void unlock(GoogleApiClient client, String id) {
			// Only kept in memory; the real call sends it to Play Games.
			unlocked.add(id);
		}

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			Integer old = steps.get(id);
			steps.put(id, (old == null ? 0 : old) + numSteps);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_ACHIEVEMENTS);
		}
	}

	public static final class Leaderboards {
		/** Leaderboard id -> last score submitted. */
		public static final Map<String, Long> scores = new LinkedHashMap<String, Long>();

		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			scores.put(leaderboardId, score);
		}

		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent(ACTION_SHOW_LEADERBOARDS);
		}
	}
}
