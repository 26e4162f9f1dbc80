/*
 * Stand-in for the OpenFeint SDK's server-side registration of the game: the data of the
 * in-memory service. The leaderboards (resource id and the name make_LeaderBoard looks for) and
 * the 16 achievement ids that make_Achievement maps, as the game's own code names them
 * (com.velrera.OpenFeint.Achievement_hot).
 */
package com.openfeint.internal;

public final class RegisteredData {

	/** Each entry is { resource id, name }. */
	public static final String[][] LEADERBOARDS = {
		{ "202143", "Time" },
		{ "213813", "Distance" },
		{ "213823", "Total" },
	};

	/** Time 1000 … 45000, then Distance 5000 … 60000. */
	public static final String[] ACHIEVEMENTS = {
		"243054", "243064", "243084", "243094", "243104", "243114", "243294", "243304",
		"243124", "243134", "243144", "243154", "243164", "243174", "243274", "243284",
	};

	private RegisteredData() {
	}
}
