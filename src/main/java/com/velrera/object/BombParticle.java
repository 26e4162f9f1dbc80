/*
 * A sprite particle system for a bomb effect that hands itself back to its pool half a second
 * after setAnimation starts it. Each particle gets a fixed color and velocity when it is born.
 * setAnimation adds scale, fade and expiry modifiers, then arms a one-shot timer on the game
 * scene; the timer's callback returns the system to game.mBombParticlePool on a later update.
 */
package com.velrera.object;

import com.velrera.MainActivity;

import org.andengine.engine.handler.runnable.RunnableHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.initializer.ColorInitializer;
import org.andengine.entity.particle.initializer.VelocityInitializer;
import org.andengine.entity.particle.modifier.AlphaModifier;
import org.andengine.entity.particle.modifier.ExpireModifier;
import org.andengine.entity.particle.modifier.ScaleModifier;
import org.andengine.opengl.texture.region.ITextureRegion;

public class BombParticle extends SpriteParticleSystem {

	/**
	 * Set to this in setAnimation, so the anonymous callbacks can name the system when they
	 * recycle it.
	 */
	public BombParticle particle;
	public BombParticle(BaseParticleEmitter pParticleEmitter,
			float pRateMinimum, float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion) {
		super(pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum,
				pTextureRegion);
		
		this.addParticleInitializer(new ColorInitializer<>(0.90625f,0.26953125f,0.05859375f));
		this.addParticleInitializer(new VelocityInitializer<>(10, -30));
	}
	public void setAnimation(final MainActivity game,float x,float y)
	{
		particle=this;

		this.addParticleInitializer(new VelocityInitializer<>(10, -50));
		this.addParticleModifier(new ScaleModifier<>(0.3f, 0.5f, 0f, 0.3f));
		this.addParticleModifier(new AlphaModifier<>(0.5f, 0f, 0f, 0.7f));
		this.addParticleModifier(new ExpireModifier<>(5f));


		
		// After 0.5 s the timer removes itself and queues the recycle on a RunnableHandler
		// registered on the scene. The recycle and the removal of that handler then run together
		// on a later update pass.
		game.mGameScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Each timer fires once, and each handler leaves the scene when it has run.
				game.mGameScene.unregisterUpdateHandler(pTimerHandler);

			    final RunnableHandler runnableHandler=new RunnableHandler();
			    runnableHandler.postRunnable(new Runnable() {
			        @Override
			        public void run() {
			        	game.mBombParticlePool.recyclePoolItem(particle);
			        	game.mGameScene.unregisterUpdateHandler(runnableHandler);
			        }
			    });
			    game.mGameScene.registerUpdateHandler(runnableHandler);
			}
		}));
	}
}
