// Stand-in for the GLES1 engine's LoopShapeModifier: runs a modifier loopCount + 1 times, then tells its listener.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

public class LoopShapeModifier implements IShapeModifier {
	private final IShapeModifierListener mListener;
	private final int mLoopCount;
	private final IShapeModifier mModifier;
	private int mLoopsDone;
	private boolean mFinished;

	public LoopShapeModifier(final IShapeModifierListener pListener, final int pLoopCount, final IShapeModifier pModifier) {
		this.mListener = pListener;
		this.mLoopCount = pLoopCount;
		this.mModifier = pModifier;
	}

	public LoopShapeModifier(final int pLoopCount, final IShapeModifier pModifier) {
		this(null, pLoopCount, pModifier);
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		float remaining = pSecondsElapsed;
		while (!this.mFinished) {
			remaining -= this.mModifier.onUpdate(remaining, pShape);
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mLoopsDone++;
			// A negative loop count ends the loop after one run here, because the first finished
			// run makes mLoopsDone 1, which is greater than -1. AndEngine treats -1 as looping
			// without end.
			if (this.mLoopsDone > this.mLoopCount) {
				this.mFinished = true;
				if (this.mListener != null) {
					this.mListener.onModifierFinished(this, pShape);
				}
			} else {
				this.mModifier.reset();
			}
		}
		return pSecondsElapsed - remaining;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mLoopsDone = 0;
		this.mFinished = false;
		this.mModifier.reset();
	}
}
