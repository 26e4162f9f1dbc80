// Stand-in for the GLES1 engine's SoundManager: keeps the master volume of the sounds (no audio is made).
package org.anddev.andengine.audio.sound;

public class SoundManager {
	private volatile float mMasterVolume = 1.0f;

	public SoundManager() {
	}

	/** Kept as given: 0 mutes, and the game also passes 1 and 2. */
	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}
}
