/*
 * Stand-in for the OpenFeint online service: its state, kept in memory for the life of the
 * process (best score per leaderboard, unlocked achievements, dashboard opens). Answers come
 * later on the main thread, as the service's replies did; the state is only changed there.
 */
package com.openfeint.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import android.os.Handler;
import android.os.Looper;

public final class ServiceState {

	/** Best score by leaderboard resource id. */
	private static final Map<String, Long> bestScores = new HashMap<String, Long>();
	private static final Set<String> unlocked = new HashSet<String>();
	private static int dashboardOpens;

	private ServiceState() {
	}

	/** Posts an answer to the main looper. */
	public static void answer(Runnable pAnswer) {
		new Handler(Looper.getMainLooper()).post(pAnswer);
	}

	public static boolean isLeaderboard(String pId) {
		for (String[] board : RegisteredData.LEADERBOARDS) {
			if (board[0].equals(pId))
				return true;
		}
		return false;
	}

	public static boolean isAchievement(String pId) {
		for (String id : RegisteredData.ACHIEVEMENTS) {
			if (id.equals(pId))
				return true;
		}
		return false;
	}

	/** Keeps the score when it beats the stored best; answers whether it is a new high score. */
	public static boolean submit(String pLeaderboardId, long pScore) {
		Long best = bestScores.get(pLeaderboardId);
		if (best != null && best.longValue() >= pScore)
			return false;
		bestScores.put(pLeaderboardId, pScore);
		return true;
	}

	/** Marks the achievement; answers whether it was not unlocked before. */
	public static boolean unlock(String pId) {
		return unlocked.add(pId);
	}

	public static boolean isUnlocked(String pId) {
		return unlocked.contains(pId);
	}

	public static void dashboardOpened() {
		dashboardOpens++;
	}

	/** For tests: the best score stored for the leaderboard of that name ("Time", "Distance", "Total"), or null. */
	public static Long bestScore(String pName) {
		for (String[] board : RegisteredData.LEADERBOARDS) {
			if (board[1].equals(pName))
				return bestScores.get(board[0]);
		}
		return null;
	}

	/** For tests: the ids of the unlocked achievements. */
	public static Set<String> unlockedIds() {
		return Collections.unmodifiableSet(new HashSet<String>(unlocked));
	}

	/** For tests: how many times Dashboard.open was called. */
	public static int dashboardOpenCount() {
		return dashboardOpens;
	}
}
