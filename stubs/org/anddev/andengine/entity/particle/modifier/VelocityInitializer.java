// Stand-in for the GLES1 engine's VelocityInitializer: the velocity (px/s) given to each new particle.
package org.anddev.andengine.entity.particle.modifier;

public class VelocityInitializer implements IParticleInitializer {
	private final float mVelocityX;
	private final float mVelocityY;

	public VelocityInitializer(final float pVelocityX, final float pVelocityY) {
		this.mVelocityX = pVelocityX;
		this.mVelocityY = pVelocityY;
	}
}
