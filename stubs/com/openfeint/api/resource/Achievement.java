/*
 * Stand-in for the OpenFeint SDK's Achievement: the unlocked state lives in the in-memory
 * service keyed by id; list hands out the registered achievements with their current isUnlocked,
 * and unlock marks one and answers whether it is new. Answers come on the main thread; an id
 * that is not registered gets onFailure.
 */
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.List;

import com.openfeint.internal.RegisteredData;
import com.openfeint.internal.ServiceState;

public class Achievement {

	public boolean isUnlocked;
	private final String mResourceID;

	public Achievement(String pResourceID) {
		this.mResourceID = pResourceID;
	}

	public String resourceID() {
		return this.mResourceID;
	}

	public static void list(final ListCB pCallback) {
		ServiceState.answer(new Runnable() {
			@Override
			public void run() {
				List<Achievement> achievements = new ArrayList<Achievement>();
				for (String id : RegisteredData.ACHIEVEMENTS) {
					Achievement achievement = new Achievement(id);
					achievement.isUnlocked = ServiceState.isUnlocked(id);
					achievements.add(achievement);
				}
				pCallback.onSuccess(achievements);
			}
		});
	}

	public void unlock(final UnlockCB pCallback) {
		ServiceState.answer(new Runnable() {
			@Override
			public void run() {
				if (!ServiceState.isAchievement(Achievement.this.mResourceID)) {
					pCallback.onFailure("unknown achievement " + Achievement.this.mResourceID);
					return;
				}
				boolean newUnlock = ServiceState.unlock(Achievement.this.mResourceID);
				Achievement.this.isUnlocked = true;
				pCallback.onSuccess(newUnlock);
			}
		});
	}

	public static abstract class ListCB {
		public abstract void onSuccess(List<Achievement> pAchievements);

		public void onFailure(String pExceptionMessage) {
		}
	}

	public static abstract class UnlockCB {
		public abstract void onSuccess(boolean pNewUnlock);

		public void onFailure(String pExceptionMessage) {
		}
	}
}
