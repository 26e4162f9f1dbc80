// Stand-in for the GLES1 engine's Music: keeps whether it plays, its looping, and how often it was played, paused and resumed; no audio is made.
package org.anddev.andengine.audio.music;

import java.util.concurrent.atomic.AtomicInteger;

public class Music {
	private volatile boolean mPlaying;
	private volatile boolean mLooping;
	private final AtomicInteger mPlayCount = new AtomicInteger();
	private final AtomicInteger mPauseCount = new AtomicInteger();
	private final AtomicInteger mResumeCount = new AtomicInteger();

	Music() {
	}

	public void play() {
		this.mPlaying = true;
		this.mPlayCount.incrementAndGet();
	}

	public void pause() {
		this.mPlaying = false;
		this.mPauseCount.incrementAndGet();
	}

	public void resume() {
		this.mPlaying = true;
		this.mResumeCount.incrementAndGet();
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public void setLooping(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public int getPlayCount() {
		return this.mPlayCount.get();
	}

	public int getPauseCount() {
		return this.mPauseCount.get();
	}

	public int getResumeCount() {
		return this.mResumeCount.get();
	}
}
