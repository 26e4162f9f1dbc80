// Stand-in for the GLES1 engine's Music: keeps whether it plays and how often it was played; no audio is made.
package org.anddev.andengine.audio.music;

import java.util.concurrent.atomic.AtomicInteger;

public class Music {
	private volatile boolean mPlaying;
	private final AtomicInteger mPlayCount = new AtomicInteger();

	Music() {
	}

	public void play() {
		this.mPlaying = true;
		this.mPlayCount.incrementAndGet();
	}

	public void pause() {
		this.mPlaying = false;
	}

	public void resume() {
		this.mPlaying = true;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	/** No audio is made, so looping changes nothing. */
	public void setLooping(final boolean pLooping) {
	}

	public int getPlayCount() {
		return this.mPlayCount.get();
	}
}
