// Stand-in for the GLES1 engine's Entity: a position (top-left corner) and a visibility flag.
package org.anddev.andengine.entity;

public abstract class Entity implements IEntity {
	protected volatile float mX;
	protected volatile float mY;
	private volatile boolean mVisible = true;

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public void setVisible(final boolean pVisible) {
		this.mVisible = pVisible;
	}

	@Override
	public boolean isVisible() {
		return this.mVisible;
	}

	/** Nothing to reset here: the stand-in keeps no drawing state. */
	@Override
	public void reset() {
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.onManagedUpdate(pSecondsElapsed);
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
	}
}
