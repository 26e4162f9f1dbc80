// Stand-in for the GLES1 engine's TextureManager: remembers which textures are loaded; load and unload are idempotent.
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;
import java.util.Set;

public class TextureManager {
	private final Set<Texture> mLoaded = new HashSet<Texture>();

	public TextureManager() {
	}

	/** @return true if the texture was not loaded before. */
	public synchronized boolean loadTexture(final Texture pTexture) {
		return this.mLoaded.add(pTexture);
	}

	public synchronized void loadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			this.loadTexture(texture);
		}
	}

	/** Unloading a texture that is not loaded does nothing. */
	public synchronized void unloadTexture(final Texture pTexture) {
		this.mLoaded.remove(pTexture);
	}

	public synchronized void unloadTextures(final Texture... pTextures) {
		for (final Texture texture : pTextures) {
			this.unloadTexture(texture);
		}
	}
}
