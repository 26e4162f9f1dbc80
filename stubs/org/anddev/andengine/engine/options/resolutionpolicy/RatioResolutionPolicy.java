// Stand-in for the GLES1 engine's RatioResolutionPolicy: the surface keeps one aspect ratio, letterboxed in its view.
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.graphics.RectF;

public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	/** The largest centred rectangle of the policy's ratio inside a view of the given size, in view pixels. */
	public RectF getSurfaceRect(final int pViewWidth, final int pViewHeight) {
		float width = pViewWidth;
		float height = pViewHeight;
		if (width / height > this.mRatio) {
			width = height * this.mRatio;
		} else {
			height = width / this.mRatio;
		}
		final float left = (pViewWidth - width) / 2;
		final float top = (pViewHeight - height) / 2;
		return new RectF(left, top, left + width, top + height);
	}
}
