/*
 * Stand-in for the OpenFeint SDK's Score: submitTo keeps the best score of each leaderboard in
 * the in-memory service and answers on the main thread whether it is a new high score; a
 * leaderboard that is not registered gets onFailure.
 */
package com.openfeint.api.resource;

import com.openfeint.internal.ServiceState;

public class Score {

	private final long mScore;
	private final String mDisplayText;

	public Score(long pScore, String pDisplayText) {
		this.mScore = pScore;
		this.mDisplayText = pDisplayText;
	}

	public void submitTo(final Leaderboard pLeaderboard, final SubmitToCB pCallback) {
		ServiceState.answer(new Runnable() {
			@Override
			public void run() {
				if (!ServiceState.isLeaderboard(pLeaderboard.resourceID())) {
					pCallback.onFailure("unknown leaderboard " + pLeaderboard.resourceID());
					return;
				}
				pCallback.onSuccess(ServiceState.submit(pLeaderboard.resourceID(), Score.this.mScore));
			}
		});
	}

	public static abstract class SubmitToCB {
		public abstract void onSuccess(boolean pNewHighScore);

		public void onFailure(String pExceptionMessage) {
		}
	}
}
