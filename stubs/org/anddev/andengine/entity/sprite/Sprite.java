// Stand-in for the GLES1 engine's Sprite: a shape showing a TextureRegion, sized like the region.
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Sprite extends Shape {
	private final TextureRegion mTextureRegion;

	public Sprite(final float pX, final float pY, final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
		this.mTextureRegion = pTextureRegion;
	}

	/** The region shown; its getSourceName() tells which image that is. */
	public TextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}
}
