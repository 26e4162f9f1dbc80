// Stand-in for the GLES1 engine's RenderOptions: GL switches, kept only because the game sets one.
package org.anddev.andengine.engine.options;

public class RenderOptions {
	private boolean mDisableExtensionVertexBufferObjects;

	public RenderOptions setDisableExtensionVertexBufferObjects(final boolean pDisable) {
		this.mDisableExtensionVertexBufferObjects = pDisable;
		return this;
	}
}
