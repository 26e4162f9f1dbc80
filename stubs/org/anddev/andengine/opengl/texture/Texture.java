// Stand-in for the GLES1 engine's Texture: a size (the options change nothing here) and the asset name placed at each spot (x,y).
package org.anddev.andengine.opengl.texture;

import java.util.HashMap;
import java.util.Map;

public class Texture {
	private final int mWidth;
	private final int mHeight;
	/** Asset name per spot "x,y"; a later image at the same spot replaces the earlier one. */
	private final Map<String, String> mSources = new HashMap<String, String>();

	public Texture(final int pWidth, final int pHeight) {
		this(pWidth, pHeight, TextureOptions.DEFAULT);
	}

	public Texture(final int pWidth, final int pHeight, final TextureOptions pOptions) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/** Places the asset at (x,y); called by TextureRegionFactory. */
	public synchronized void setSourceName(final int pX, final int pY, final String pAssetName) {
		this.mSources.put(pX + "," + pY, pAssetName);
	}

	/** The asset currently placed at (x,y), or null. */
	public synchronized String getSourceName(final int pX, final int pY) {
		return this.mSources.get(pX + "," + pY);
	}
}
