/*
 * Particle emitter for a bomb effect: particles spawn at one point, drift at a fixed velocity,
 * shrink and fade, then expire. All behaviour is set once in the constructor through the engine's
 * initializers and modifiers, and the other fields store the constructor arguments and values
 * derived from them.
 */
package com.velrera;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.particle.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.modifier.VelocityInitializer;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class BombParticle extends ParticleSystem{
	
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
		 * Field initializers run in declaration order, so mInitVel is already 180 here and vel
		 * starts at 180.
		 */
		public double vel = mInitVel;

		public BombParticle(final float pX, final float pY, final TextureRegion pTextureRegion,
							final int pNumParticles,
							final int pCameraWidth, final int pCameraHeight)
 {
			// A zero-size emitter at (pX, pY) with both minimum and maximum rate pNumParticles * 8
			// per second, and at most pNumParticles alive; for example, 20 gives 160 per second
			// capped at 20.
			super(pX, pY, 0, 0, pNumParticles * 8, pNumParticles * 8, pNumParticles, pTextureRegion);

			// Double division: 20 particles give 4.0, and 0 gives Infinity rather than an
			// exception.
			incr = mSpreading/pNumParticles;
			this.mNumParticles = pNumParticles;
			this.mNumParticlesPlusOne = this.mNumParticles + 1;
			this.mCurrentParticleIndex = 0;
			this.mExplosionX = pX;
			this.mExplosionY = pY;
			
			this.mCameraWidth = pCameraWidth;
			this.mCameraHeight = pCameraHeight;


			// GL_ONE as the destination factor adds each particle's colour to whatever is behind
			// it, so overlapping particles brighten.
			this.setBlendFunction(GL10.GL_SRC_ALPHA, GL10.GL_ONE);

			// Every particle gets the same velocity, 10 to the right and 50 upward per second,
			// since negative y points up on screen.
			this.addParticleInitializer(new VelocityInitializer(10, -50));
			// Scale falls from 2 to 0.5 during the first 0.3 s of each particle's life.
			this.addParticleModifier(new ScaleModifier(2f, 0.5f,
					0,
					0.3f));

			// Alpha goes from 1 to 0 over the first 0.7 s, but ExpireModifier keeps each invisible
			// particle until 5 s.
			this.addParticleModifier(new AlphaModifier(1, 0, 0,	0.7f));
			this.addParticleModifier(new ExpireModifier(5));
		}
		
}
