// Stand-in for the GLES1 engine's Texture: the asset name placed at each spot (x,y); its size and options change nothing here.
package org.anddev.andengine.opengl.texture;

import java.util.HashMap;
import java.util.Map;

public class Texture {
	/** Asset name per spot "x,y"; a later image at the same spot replaces the earlier one. */
	private final Map<String, String> mSources = new HashMap<String, String>();

	public Texture(final int pWidth, final int pHeight) {
		this(pWidth, pHeight, TextureOptions.DEFAULT);
	}

	public Texture(final int pWidth, final int pHeight, final TextureOptions pOptions) {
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
