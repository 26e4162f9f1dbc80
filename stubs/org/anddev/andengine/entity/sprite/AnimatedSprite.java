// Stand-in for the GLES1 engine's AnimatedSprite: a sprite showing one tile of a TiledTextureRegion, with frame animation.
package org.anddev.andengine.entity.sprite;

import java.util.Arrays;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSprite extends Sprite implements Scene.ITouchArea {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	/** The running animation; replaced as a whole by animate(), so other threads never see half of one. */
	private volatile Animation mAnimation;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		this.mWidth = pTiledTextureRegion.getTileWidth();
		this.mHeight = pTiledTextureRegion.getTileHeight();
	}

	@Override
	public TiledTextureRegion getTextureRegion() {
		return (TiledTextureRegion) super.getTextureRegion();
	}

	/** Kept in the region, so every sprite on one region shows the same tile; an index out of range is ignored. */
	public void setCurrentTileIndex(final int pTileIndex) {
		this.getTextureRegion().setCurrentTileIndex(pTileIndex);
	}

	public int getCurrentTileIndex() {
		return this.getTextureRegion().getCurrentTileIndex();
	}

	/** Loops over all tiles forever, each shown for pFrameDurationEach ms. */
	public void animate(final long pFrameDurationEach) {
		final long[] durations = new long[this.getTextureRegion().getTileCount()];
		Arrays.fill(durations, pFrameDurationEach);
		this.animate(durations, 0, durations.length - 1, -1, null);
	}

	/** Plays tiles pFirstTileIndex..pLastTileIndex once, or forever when pLoop is true. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop ? -1 : 0, null);
	}

	/**
	 * Plays tiles pFirstTileIndex..pLastTileIndex pLoopCount + 1 times (forever when negative), each for its
	 * duration in ms; then leaves the last tile shown and calls the listener once.
	 */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount,
			final IAnimationListener pAnimationListener) {
		this.setCurrentTileIndex(pFirstTileIndex);
		this.mAnimation = new Animation(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoopCount, pAnimationListener);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return pX >= this.mX && pX < this.mX + this.mWidth && pY >= this.mY && pY < this.mY + this.mHeight;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		final Animation animation = this.mAnimation;
		if (animation != null && animation.advance(pSecondsElapsed * 1000)) {
			if (this.mAnimation == animation) {
				this.mAnimation = null;
			}
			if (animation.mListener != null) {
				animation.mListener.onAnimationEnd(this);
			}
		}
	}

	private class Animation {
		private final long[] mFrameDurations;
		private final int mFirstTileIndex;
		private final int mFrameCount;
		private final int mLoopCount;
		private final IAnimationListener mListener;
		private int mFrame;
		private int mLoopsDone;
		private float mFrameMillis;

		Animation(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final int pLoopCount,
				final IAnimationListener pListener) {
			this.mFrameDurations = pFrameDurations;
			this.mFirstTileIndex = pFirstTileIndex;
			this.mFrameCount = pLastTileIndex - pFirstTileIndex + 1;
			this.mLoopCount = pLoopCount;
			this.mListener = pListener;
		}

		/** Moves on by pMillis and shows the tile reached; true once the last loop has ended. */
		boolean advance(final float pMillis) {
			this.mFrameMillis += pMillis;
			while (this.mFrameMillis >= this.mFrameDurations[this.mFrame]) {
				this.mFrameMillis -= this.mFrameDurations[this.mFrame];
				if (this.mFrame + 1 < this.mFrameCount) {
					this.mFrame++;
				} else if (this.mLoopCount >= 0 && ++this.mLoopsDone > this.mLoopCount) {
					return true;
				} else {
					this.mFrame = 0;
				}
				AnimatedSprite.this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrame);
			}
			return false;
		}
	}
}
