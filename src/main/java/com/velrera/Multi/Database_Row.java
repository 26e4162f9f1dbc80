package com.velrera.Multi;

/**
 * One row of the multiplayer history, as Multiplay_History.fetchRow returns it. Wins and losses
 * are stored as numeric text.
 */
public class Database_Row {

	private final long mId;
	private final String mWin;
	private final String mLose;

	public Database_Row(long id, String win, String lose) {
		mId = id;
		mWin = win;
		mLose = lose;
	}

	public long getId() {
		return mId;
	}

	public String getWin() {
		return mWin;
	}

	public String getLose() {
		return mLose;
	}
}
