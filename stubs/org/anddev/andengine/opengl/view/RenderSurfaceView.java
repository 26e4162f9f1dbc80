// Stand-in for the GLES1 engine's RenderSurfaceView: draws nothing; passes touches to the engine's current scene.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setEngine(final Engine pEngine) {
		this.mEngine = pEngine;
	}

	/**
	 * Converts the view point to camera coordinates (the surface is letterboxed in the view by the
	 * resolution policy; a view without a size yet takes the point as it is) and hands it to the current scene.
	 */
	@Override
	public boolean onTouchEvent(final MotionEvent pEvent) {
		final Scene scene = this.mEngine == null ? null : this.mEngine.getScene();
		if (scene == null) {
			return true;
		}
		float x = pEvent.getX();
		float y = pEvent.getY();
		if (this.getWidth() > 0 && this.getHeight() > 0) {
			final EngineOptions options = this.mEngine.getEngineOptions();
			final Camera camera = options.getCamera();
			final RectF surface = options.getResolutionPolicy().getSurfaceRect(this.getWidth(), this.getHeight());
			x = camera.getMinX() + (x - surface.left) * camera.getWidth() / surface.width();
			y = camera.getMinY() + (y - surface.top) * camera.getHeight() / surface.height();
		}
		scene.onTouchEvent(new TouchEvent(pEvent.getActionMasked(), x, y));
		return true;
	}
}
