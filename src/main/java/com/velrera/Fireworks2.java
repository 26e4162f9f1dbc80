/*
 * Particle emitter for a fireworks effect, built like BombParticle but with one fixed colour tint,
 * a slower upward drift, and particles that grow instead of shrinking. Everything is configured in
 * the constructor, and the remaining fields hold the constructor arguments and values derived from
 * them.
 */
package com.velrera;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorInitializer;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Fireworks2 extends ParticleSystem{
	
		public float mDecelPercent = 0.75f;
		public double mInitVel = 180;
		private double mSpreading = 80;

		public double incr;
		
		public int mNumParticles;
		public int mNumParticlesPlusOne;
		public int mCurrentParticleIndex;
		
		public float mExplosionX;
		public float mExplosionY;
		public int mCameraWidth;
		public int mCameraHeight;
		
		Random mGenerator = new Random();
		/**
		 * mInitVel is declared and initialized first, so vel starts at 180.
		 */
		public double vel = mInitVel;

		public Fireworks2(final float pX, final float pY, final TextureRegion pTextureRegion,
							final int pNumParticles,
							final int pCameraWidth, final int pCameraHeight)
 {
			// Emits from a single point at pNumParticles * 8 per second with at most pNumParticles
			// alive; for example, 10 gives 80 per second capped at 10.
			super(pX, pY, 0, 0, pNumParticles * 8, pNumParticles * 8, pNumParticles, pTextureRegion);

			// Double division: 10 particles give 8.0, and 0 yields Infinity rather than throwing.
			incr = mSpreading/pNumParticles;
			this.mNumParticles = pNumParticles;
			this.mNumParticlesPlusOne = this.mNumParticles + 1;
			this.mCurrentParticleIndex = 0;
			this.mExplosionX = pX;
			this.mExplosionY = pY;
			
			this.mCameraWidth = pCameraWidth;
			this.mCameraHeight = pCameraHeight;


			// Additive blending, so overlapping particles brighten rather than cover each other.
			this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

			// Every particle gets this one fixed RGB tint, with each component in the 0 to 1
			// range.
			this.addParticleInitializer(new ColorInitializer(0.90625f, 0.26953125f, 0.05859375f));
			// A constant velocity for all particles: 10 to the right and 30 upward per second.
			this.addParticleInitializer(new VelocityInitializer(10, -30));
			// Scale grows from 0.6 to 0.9 over the first 0.3 s.
			this.addParticleModifier(new ScaleModifier(0.6f, 0.9f,
					0,
					0.3f));

			// Particles are fully faded by 0.7 s, but removal waits for the 5 s expiry.
			this.addParticleModifier(new AlphaModifier(1, 0, 0,	0.7f));
			this.addParticleModifier(new ExpireModifier(5));
		}
		
}
