// Stand-in for the GLES1 engine's MusicManager: keeps the master volume of the music (no audio is made).
package org.anddev.andengine.audio.music;

public class MusicManager {
	private volatile float mMasterVolume = 1.0f;

	public MusicManager() {
	}

	/** Kept as given: 0 mutes, and the game also passes 1 and 2. */
	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}
}
