// Stand-in for the GLES1 engine's ParticleSystem: an emitter entity that keeps its settings and draws no particles.
package org.anddev.andengine.entity.particle;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.particle.modifier.IParticleInitializer;
import org.anddev.andengine.entity.particle.modifier.IParticleModifier;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ParticleSystem extends Entity {
	private final float mEmitterWidth;
	private final float mEmitterHeight;
	private final float mRateMinimum;
	private final float mRateMaximum;
	private final int mParticlesMaximum;
	private final TextureRegion mTextureRegion;
	private final CopyOnWriteArrayList<IParticleInitializer> mParticleInitializers = new CopyOnWriteArrayList<IParticleInitializer>();
	private final CopyOnWriteArrayList<IParticleModifier> mParticleModifiers = new CopyOnWriteArrayList<IParticleModifier>();
	private int mSourceBlendFunction;
	private int mDestinationBlendFunction;
	private volatile boolean mParticlesSpawnEnabled = true;

	public ParticleSystem(final float pX, final float pY, final float pWidth, final float pHeight, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final TextureRegion pTextureRegion) {
		super(pX, pY);
		this.mEmitterWidth = pWidth;
		this.mEmitterHeight = pHeight;
		this.mRateMinimum = pRateMinimum;
		this.mRateMaximum = pRateMaximum;
		this.mParticlesMaximum = pParticlesMaximum;
		this.mTextureRegion = pTextureRegion;
	}

	public void setBlendFunction(final int pSourceBlendFunction, final int pDestinationBlendFunction) {
		this.mSourceBlendFunction = pSourceBlendFunction;
		this.mDestinationBlendFunction = pDestinationBlendFunction;
	}

	public void addParticleInitializer(final IParticleInitializer pParticleInitializer) {
		this.mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier pParticleModifier) {
		this.mParticleModifiers.add(pParticleModifier);
	}

	/**
	 * Nothing reads this flag here, since no particles are spawned. In AndEngine, turning it off
	 * stops new particles, while those already alive run on until they expire.
	 */
	public void setParticlesSpawnEnabled(final boolean pParticlesSpawnEnabled) {
		this.mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
