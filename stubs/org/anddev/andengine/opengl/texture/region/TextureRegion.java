// Stand-in for the GLES1 engine's TextureRegion: an image's spot and size in a Texture.
package org.anddev.andengine.opengl.texture.region;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegion {
	private final Texture mTexture;
	private final int mTexX;
	private final int mTexY;
	private final int mWidth;
	private final int mHeight;

	TextureRegion(final Texture pTexture, final int pTexX, final int pTexY, final int pWidth, final int pHeight) {
		this.mTexture = pTexture;
		this.mTexX = pTexX;
		this.mTexY = pTexY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	/** Width of the whole image (all tiles). */
	public int getWidth() {
		return this.mWidth;
	}

	/** Height of the whole image (all tiles). */
	public int getHeight() {
		return this.mHeight;
	}

	public Texture getTexture() {
		return this.mTexture;
	}

	/** The asset currently placed at this region's spot in its Texture. */
	public String getSourceName() {
		return this.mTexture.getSourceName(this.mTexX, this.mTexY);
	}
}
