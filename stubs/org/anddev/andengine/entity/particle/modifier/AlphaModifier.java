// Stand-in for the GLES1 engine's particle AlphaModifier: a particle's alpha from one value to another between two ages.
package org.anddev.andengine.entity.particle.modifier;

public class AlphaModifier implements IParticleModifier {
	private final float mFromAlpha;
	private final float mToAlpha;
	private final float mFromTime;
	private final float mToTime;

	public AlphaModifier(final float pFromAlpha, final float pToAlpha, final float pFromTime, final float pToTime) {
		this.mFromAlpha = pFromAlpha;
		this.mToAlpha = pToAlpha;
		this.mFromTime = pFromTime;
		this.mToTime = pToTime;
	}
}
