// Stand-in for the GLES1 engine's Shape: size, velocity and acceleration (px/s), rotation, alpha and shape modifiers.
package org.anddev.andengine.entity.shape;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class Shape extends Entity implements IShape {
	protected volatile float mWidth;
	protected volatile float mHeight;
	private volatile float mVelocityX;
	private volatile float mVelocityY;
	private volatile float mAccelerationX;
	private volatile float mRotation;
	private volatile float mAlpha = 1;
	private volatile boolean mUpdatePhysics = true;
	private final CopyOnWriteArrayList<IModifier<IShape>> mShapeModifiers = new CopyOnWriteArrayList<IModifier<IShape>>();

	public Shape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	/** Stretches the shape to this width. */
	public void setWidth(final float pWidth) {
		this.mWidth = pWidth;
	}

	public void setVelocity(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}

	public void setVelocityX(final float pVelocityX) {
		this.mVelocityX = pVelocityX;
	}

	public void setAccelerationX(final float pAccelerationX) {
		this.mAccelerationX = pAccelerationX;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setAlpha(final float pAlpha) {
		this.mAlpha = pAlpha;
	}

	@Override
	public float getAlpha() {
		return this.mAlpha;
	}

	/** When false, velocity and acceleration do not move the shape. */
	public void setUpdatePhysics(final boolean pUpdatePhysics) {
		this.mUpdatePhysics = pUpdatePhysics;
	}

	/** May be called from any thread; the modifier runs while the shape is updated and is dropped once finished. */
	public void addShapeModifier(final IModifier<IShape> pShapeModifier) {
		this.mShapeModifiers.add(pShapeModifier);
	}

	/**
	 * This test uses the unrotated box and ignores the rotation. AndEngine's collision check uses
	 * the shapes' rotated corners.
	 */
	@Override
	public boolean collidesWith(final IShape pOtherShape) {
		return this.mX < pOtherShape.getX() + pOtherShape.getWidth()
				&& pOtherShape.getX() < this.mX + this.mWidth
				&& this.mY < pOtherShape.getY() + pOtherShape.getHeight()
				&& pOtherShape.getY() < this.mY + this.mHeight;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		if (this.mUpdatePhysics) {
			this.mVelocityX += this.mAccelerationX * pSecondsElapsed;
			this.mX += this.mVelocityX * pSecondsElapsed;
			this.mY += this.mVelocityY * pSecondsElapsed;
		}
		for (final IModifier<IShape> modifier : this.mShapeModifiers) {
			modifier.onUpdate(pSecondsElapsed, this);
			if (modifier.isFinished()) {
				this.mShapeModifiers.remove(modifier);
			}
		}
	}
}
