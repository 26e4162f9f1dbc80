// Stand-in for the GLES1 engine's shape modifiers that move one value from a start to an end over a duration.
package org.anddev.andengine.entity.shape.modifier;

import org.anddev.andengine.entity.shape.IShape;

abstract class FromToShapeModifier implements IShapeModifier {
	private final float mDuration;
	private final float mFromValue;
	private final float mToValue;
	private float mSecondsElapsed;
	private boolean mFinished;

	FromToShapeModifier(final float pDuration, final float pFromValue, final float pToValue) {
		this.mDuration = pDuration;
		this.mFromValue = pFromValue;
		this.mToValue = pToValue;
	}

	/** Sets the value on the shape. */
	protected abstract void onSetValue(IShape pShape, float pValue);

	@Override
	public float onUpdate(final float pSecondsElapsed, final IShape pShape) {
		if (this.mFinished) {
			return 0;
		}
		final float left = this.mDuration - this.mSecondsElapsed;
		final float used;
		if (pSecondsElapsed >= left) {
			used = left;
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
		} else {
			used = pSecondsElapsed;
			this.mSecondsElapsed += used;
		}
		final float percent = this.mFinished ? 1 : this.mSecondsElapsed / this.mDuration;
		this.onSetValue(pShape, this.mFromValue + (this.mToValue - this.mFromValue) * percent);
		return used;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mFinished = false;
	}
}
