// Stand-in for the GLES1 engine's Sound: counts its plays (from any thread); no audio is made.
package org.anddev.andengine.audio.sound;

import java.util.concurrent.atomic.AtomicInteger;

public class Sound {
	private final AtomicInteger mPlayCount = new AtomicInteger();

	Sound() {
	}

	public void play() {
		this.mPlayCount.incrementAndGet();
	}

	public int getPlayCount() {
		return this.mPlayCount.get();
	}
}
