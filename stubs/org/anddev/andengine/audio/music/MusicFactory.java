// Stand-in for the GLES1 engine's MusicFactory: checks that the asset exists and makes a Music.
package org.anddev.andengine.audio.music;

import java.io.IOException;

import android.content.Context;

public class MusicFactory {
	private static volatile String sAssetBasePath = "";

	private MusicFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** @throws IOException if the asset (base path + name) does not exist. */
	public static Music createMusicFromAsset(final MusicManager pMusicManager, final Context pContext,
			final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music();
	}
}
