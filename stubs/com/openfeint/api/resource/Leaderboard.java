/*
 * Stand-in for the OpenFeint SDK's Leaderboard: list answers with the registered leaderboards
 * (com.openfeint.internal.RegisteredData) on the main thread.
 */
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.List;

import com.openfeint.internal.RegisteredData;
import com.openfeint.internal.ServiceState;

public class Leaderboard {

	public String name;
	private final String mResourceID;

	public Leaderboard(String pResourceID) {
		this.mResourceID = pResourceID;
	}

	public String resourceID() {
		return this.mResourceID;
	}

	public static void list(final ListCB pCallback) {
		ServiceState.answer(new Runnable() {
			@Override
			public void run() {
				List<Leaderboard> boards = new ArrayList<Leaderboard>();
				for (String[] board : RegisteredData.LEADERBOARDS) {
					Leaderboard leaderboard = new Leaderboard(board[0]);
					leaderboard.name = board[1];
					boards.add(leaderboard);
				}
				// onFailure is never called here, unlike the OpenFeint SDK, which fetched the list
				// from its server and could fail.
				pCallback.onSuccess(boards);
			}
		});
	}

	public static abstract class ListCB {
		public abstract void onSuccess(List<Leaderboard> pLeaderboards);

		public void onFailure(String pExceptionMessage) {
		}
	}
}
