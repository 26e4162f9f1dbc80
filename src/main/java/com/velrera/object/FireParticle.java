/*
 * A sprite particle system for a fire effect that recycles itself half a second after setAnimation
 * starts it. setAnimation moves the point emitter to the given position, shifted 20 units on y,
 * and adds scale, fade and expiry modifiers. It then arms a one-shot timer on the game scene. The
 * timer queues a runnable that returns the system to game.mFireParticlePool on a later update and
 * then removes the runnable's own handler.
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

public class FireParticle extends SpriteParticleSystem {

	public FireParticle particle;
	public FireParticle(BaseParticleEmitter pParticleEmitter,
			float pRateMinimum, float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion) {
		super(pParticleEmitter, pRateMinimum, pRateMaximum, pParticlesMaximum,
				pTextureRegion);
		this.addParticleInitializer(new ColorInitializer<>(0.90625f,0.26953125f,0.05859375f));
		this.addParticleInitializer(new VelocityInitializer<>(10, -50));
	}
	
	public void setAnimation(final MainActivity game,float x,float y)
	{
		// Example: setAnimation(game, 100, 200) centers the emitter at (100, 220).
		this.getParticleEmitter().setCenter(x, y+20);
		particle=this;
		this.addParticleModifier(new ScaleModifier<>(0.3f, 0.9f, 0f, 0.3f));
		this.addParticleModifier(new AlphaModifier<>(0.5f, 0f, 0f, 0.7f));
		this.addParticleModifier(new ExpireModifier<>(3f));


		
		game.mGameScene.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Each timer fires once, and each handler leaves the scene when it has run.
				game.mGameScene.unregisterUpdateHandler(pTimerHandler);

			    // The recycle runs from a RunnableHandler instead of inside the timer callback,
			    // and the timer has already removed itself by that point.
			    final RunnableHandler runnableHandler=new RunnableHandler();
			    runnableHandler.postRunnable(new Runnable() {
			        @Override
			        public void run() {
			        	game.mFireParticlePool.recyclePoolItem(particle);
			        	game.mGameScene.unregisterUpdateHandler(runnableHandler);
			        }
			    });
			    game.mGameScene.registerUpdateHandler(runnableHandler);
			}
		}));
	}

}
