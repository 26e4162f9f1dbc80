// Stand-in for the GLES1 engine's TextureOptions: the two filter settings the game names; nothing is drawn, so they only tell apart.
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
