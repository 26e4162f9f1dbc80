/*
 * Runs a tilt-controlled game activity whose static depth field picks which scene the
 * accelerometer drives. In the help scene (depth 2), tilt scrolls and wraps the background strips.
 * In single mode (depth 5), tilt moves and animates the player and adds up the distance walked. In
 * multi mode (depth 7), tilt does the same and also fills a bomb gauge. Pause and resume mute and
 * restore the volume; pausing also freezes a running single game or sends a message in multi mode.
 * Each set method (setHelp, setInform) loads the textures and sprites that its clear method later
 * unloads.
 */
package com.velrera;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import com.openfeint.api.OpenFeint;
import com.openfeint.internal.ui.WebViewCache;
import java.util.List;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * One activity serves as the touch listener and the accelerometer listener for every scene, so
 * each callback checks depth to decide what to do.
 */
public class HotChicks extends BaseExample 
		implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,	IAccelerometerListener {
	
	private Scene mMainScene;
	private AnimatedSprite mMainBackground;
	private AnimatedSprite mPlay;
	private AnimatedSprite mSingle;
	private AnimatedSprite mMulti;
	private AnimatedSprite mScore;
	private AnimatedSprite mOption;
	private AnimatedSprite mHelp;
	private AnimatedSprite mInform;
	
	/**
	 * Timer handler on mSingleScene; pausing a running single game unregisters it so the timer
	 * stops.
	 */
	private TimerHandler time_change;
	/**
	 * Reset to 0 whenever a scene is shown, cleared or paused.
	 */
	private int ButtonState = 0;

	/**
	 * Multi-mode counters, updated from tilt readings only while isDied is false.
	 */
	private int total_distance;
	private float distance_pre_now;
	private int bomb_count;
	private float bomb_distance;
	private int pre_position;
	private int pre_gravity;
	private int current_index_multi;
	private int index_count_multi;
	private boolean isDied;

	/**
	 * Static, so every instance of this activity shares the value; 2 means the help scene, which
	 * setHelp sets once its sprites exist.
	 */
	private static int depth = 0;
	private int current_index;
	private int index_count;
	private long Total_distance;
	private ChangeableText text_distance;
	private int preGravity;
	private boolean isTerminal;
	private boolean isRunning;
	/**
	 * Static list of balls; onGamePaused walks it on the calling thread, so it must be non-null
	 * before a single game is paused.
	 */
	private static List<Ball> member;
	
	/**
	 * When true, pausing in multi mode sends no message to mChildHandler2.
	 */
	public boolean appearDialog;
	
	private Handler mChildHandler2;
	
	private AnimatedSprite mStop;
	private Scene mSingleScene;
	private AnimatedSprite mPlayer_Single;
	private AnimatedSprite mPlayer_Multi;
	private Sprite mBombGaugeSprite;
	private AnimatedSprite myBombCount;

	// help
	private Scene mHelpScene;
	private Texture mHelpBackgroundTexture;
	private TiledTextureRegion mHelpBackgroundTextureRegion;
	private AnimatedSprite mHelpBackground;
	private Texture singleButtonTexture;
	private TiledTextureRegion singleButtonTextureRegion;
	private AnimatedSprite singleButton;
	private Texture multiButtonTexture;
	private TiledTextureRegion multiButtonTextureRegion;
	private AnimatedSprite multiButton;
	private Texture singleBackgroundTexture1;
	private Texture singleBackgroundTexture2;
	private TextureRegion singleBackgroundTextureRegion1;
	private TextureRegion singleBackgroundTextureRegion2;
	private Sprite singleBackground1;
	private Sprite singleBackground2;
	private Texture multiBackgroundTexture1;
	private Texture multiBackgroundTexture2;
	private Texture multiBackgroundTexture3;
	private Texture multiBackgroundTexture4;
	private Texture multiBackgroundTexture5;
	private TextureRegion multiBackgroundTextureRegion1;
	private TextureRegion multiBackgroundTextureRegion2;
	private TextureRegion multiBackgroundTextureRegion3;
	private TextureRegion multiBackgroundTextureRegion4;
	private TextureRegion multiBackgroundTextureRegion5;
	private Sprite multiBackground1;
	private Sprite multiBackground2;
	private Sprite multiBackground3;
	private Sprite multiBackground4;
	private Sprite multiBackground5;

	/**
	 * Sprite with its own touch flags and a stored velocity value, kept apart from the engine's
	 * motion.
	 */
	private static class Ball extends AnimatedSprite {
		public Fireworks2 mFire;
		public float velocity = 0;
		public int index_count = 1;
		public int duplicate_count = 0;
		public boolean isFirst = true;
		public boolean isTouched;
		public boolean isTouchedWithBomb;

		public Ball(float pX, float pY, TiledTextureRegion pTextureRegion,
				boolean pTouched) {
			super(pX, pY, pTextureRegion);
			this.isTouched = pTouched;
			this.isFirst = true;
			this.isTouchedWithBomb = false;
		}

		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			super.onManagedUpdate(pSecondsElapsed);
		}

		@Override
		public void setVelocity(float pVelocityX, float pVelocityY) {
			super.setVelocity(pVelocityX, pVelocityY);
		}

		/**
		 * Stores the value only in the velocity field; the sprite's engine velocity is not
		 * changed.
		 */
		public void setVelocity_V2(float pVelocityY) {
			this.velocity = pVelocityY;
		}
	}
	
	//===========================================================
	// Accelerometer
	//===========================================================
	
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// The device's Y reading serves as the sideways tilt. It is final so the update-thread
		// runnable can capture it.
		final float x = pAccelerometerData.getY();

		if(depth == 2) {
			// Positions and velocities are changed on the engine update thread, not on the sensor
			// callback thread.
			this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// multi background
					if (multiBackground1.getX() > 800) {
						multiBackground1.setPosition(-3600, 140);
						multiBackground2.setPosition(-2800, 140);
						multiBackground3.setPosition(-2000, 140);
						multiBackground4.setPosition(-1200, 140);
						multiBackground5.setPosition(-400, 140);
					} else if (multiBackground1.getX() < -4000) {
						multiBackground1.setPosition(400, 140);
						multiBackground2.setPosition(1200, 140);
						multiBackground3.setPosition(2000, 140);
						multiBackground4.setPosition(2800, 140);
						multiBackground5.setPosition(3600, 140);
					} else {
						// A tilt of 0.5 scrolls at 100 px/s. Velocity is only set on frames
						// without a wrap, so a wrap frame keeps the old velocity.
						multiBackground1.setVelocity(x * 200, 0);
						multiBackground2.setVelocity(x * 200, 0);
						multiBackground3.setVelocity(x * 200, 0);
						multiBackground4.setVelocity(x * 200, 0);
						multiBackground5.setVelocity(x * 200, 0);
					}
					
					// single background
					if (singleBackground1.getX() < -1600) {
						singleBackground1.setPosition(500, 140);
						singleBackground2.setPosition(1300, 140);
					} else if (singleBackground1.getX() > 800) {
						singleBackground1.setPosition(-1000, 140);
						singleBackground2.setPosition(-200, 140);
					} else {
						singleBackground1.setVelocity(x * 200, 0);
						singleBackground2.setVelocity(x * 200, 0);
					}
				}
			});
		} else if(depth == 5){
			// Only a running, non-terminal game moves the player; otherwise it stands still,
			// upright, on tile 0.
			if(!isTerminal && isRunning){
				
				int now_position = (int)mPlayer_Single.getX();
				// Adds the absolute move since the last reading, so walking either way counts. For
				// example, moving from x=100 to x=94 adds 6.
				Total_distance += Math.abs(now_position - pre_position);
				text_distance.setText("" + Total_distance);
				
				// Dead zone: readings of magnitude 0.5 or less stop the player.
				if (Math.abs(x) > 0.5) {
					// Clamps at the 0 and 750 edges only when the last tilt direction points into
					// that edge, so tilting back lets the player leave. preGravity still holds the
					// previous reading's direction here.
					if (mPlayer_Single.getX() <= 0 && preGravity == 1) {
						mPlayer_Single.setPosition(0, mPlayer_Single.getY());
						mPlayer_Single.setVelocityX(0);
					} else if (mPlayer_Single.getX() >= 750 && preGravity == 2) {
						mPlayer_Single.setPosition(750, mPlayer_Single.getY());
						mPlayer_Single.setVelocityX(0);
					}
					else {
						// walk animation
						if (current_index == 2) {
							if (index_count > 4) {
								index_count = 0;
								current_index++;
							} else {
								mPlayer_Single.setCurrentTileIndex(current_index);
								index_count++;
							}
						} else if (current_index == 3) {
							if (index_count > 4) {
								index_count = 0; 
								current_index++;
							} else {
								mPlayer_Single.setCurrentTileIndex(current_index);
								index_count++;
							}
						} else if (current_index == 4) {
							if (index_count > 4) {
								index_count = 0; 
								current_index++;
							} else {
								mPlayer_Single.setCurrentTileIndex(current_index);
								index_count++;
							}
						} else if (current_index == 5) {
							if (index_count > 4) {
								index_count = 0; 
								current_index = 2;
							} else {
								mPlayer_Single.setCurrentTileIndex(current_index);
								index_count++;
							}
						}
						
						// walking
						mPlayer_Single.setVelocityX(x * 100);
					}
					
					// gravity direction
					if (x > 0.0f) {
						// 2 means positive tilt (toward the 750 edge) and 1 means zero or negative
						// (toward 0), matching the clamp checks above.
						preGravity = 2;
					} else {
						preGravity = 1;
					}
				} else {
					mPlayer_Single.setVelocityX(0);
					mPlayer_Single.setAccelerationX(0);
					mPlayer_Single.setCurrentTileIndex(0);
				}
				// Leans the sprite by ten degrees per unit of tilt.
				mPlayer_Single.setRotation(x * 10);
			} else {
				mPlayer_Single.setVelocityX(0);
				mPlayer_Single.setCurrentTileIndex(0);
				mPlayer_Single.setRotation(0);
			}
			
			// Updated on every reading, even when stopped, so the next distance delta starts from
			// the current spot.
			pre_position = (int)mPlayer_Single.getX();
		} 
		
		else if(depth == 7){
			
			// distances pre and now for multi-mode
			if (!isDied) {
				int now_position = (int) mPlayer_Multi.getX();
				total_distance += Math.abs(now_position - pre_position);
				distance_pre_now = Math.abs(now_position - pre_position);
				// The gauge grows 1 px per reading in which the player moved more than 5 px, until
				// it reaches 130.
				if (distance_pre_now > 5 && bomb_distance < 130) {
					// Each time the gauge gains another 14 px over the current count's share,
					// another bomb is earned. For example, count 0 at gauge 14 becomes 1, and the
					// next comes at 28. It caps at 9, since 9×14=126 is below 130.
					if (bomb_distance - bomb_count * 14 >= 14 && bomb_count < 9) {
						bomb_count++;
						myBombCount.setCurrentTileIndex(bomb_count);
					}
					bomb_distance = bomb_distance + 1;
				}
				// The gauge sprite's width in pixels equals bomb_distance.
				mBombGaugeSprite.setWidth(bomb_distance);

				// gravity direction
				if (x > 0.0f) {
					pre_gravity = 2;
				} else {
					pre_gravity = 1;
				}
				pre_position = (int) mPlayer_Multi.getX();
			}
			
			// walking animation
			if (Math.abs(x) > 0.5) {

				// Same 2→5 walking cycle as single mode, kept in separate counters.
				if (current_index_multi == 2) {
					if (index_count_multi > 4) {
						index_count_multi = 0;
						current_index_multi++;
					} else {
						mPlayer_Multi.setCurrentTileIndex(current_index_multi);
						index_count_multi++;
					}
				} else if (current_index_multi == 3) {
					if (index_count_multi > 4) {
						index_count_multi = 0;
						current_index_multi++;
					} else {
						mPlayer_Multi.setCurrentTileIndex(current_index_multi);
						index_count_multi++;
					}
				} else if (current_index_multi == 4) {
					if (index_count_multi > 4) {
						index_count_multi = 0;
						current_index_multi++;
					} else {
						mPlayer_Multi.setCurrentTileIndex(current_index_multi);
						index_count_multi++;
					}
				} else if (current_index_multi == 5) {
					if (index_count_multi > 4) {
						index_count_multi = 0;
						current_index_multi = 2;
					} else {
						mPlayer_Multi.setCurrentTileIndex(current_index_multi);
						index_count_multi++;
					}
				}
			} else {
				// Stops and idles the sprite, but the edge check below runs afterwards. Away from
				// an edge it resets the X velocity to x*100, so small tilts still move it slowly.
				mPlayer_Multi.setVelocity(0,0);
				mPlayer_Multi.setCurrentTileIndex(0);
			}

			// Edge clamp, keyed on pre_gravity from this reading, which was set above unless the
			// player is dead.
			if (mPlayer_Multi.getX() <= 0 && pre_gravity == 1) {
				mPlayer_Multi.setPosition(0, mPlayer_Multi.getY());
				mPlayer_Multi.setVelocityX(0);
			} else if (mPlayer_Multi.getX() >= 750 && pre_gravity == 2) {
				mPlayer_Multi.setPosition(750, mPlayer_Multi.getY());
				mPlayer_Multi.setVelocityX(0);
			}
			else {
				mPlayer_Multi.setVelocityX(x * 100);
			}
			
			//rotation
			mPlayer_Multi.setRotation(x * 10);
		}

	}
	
	// ===========================================================
	// Method for activity status control
	// ===========================================================

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onWindowFocusChanged(boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
	}

	@Override
	protected void onResume() { // When game will be started
	    super.onResume();
	    
	    OpenFeint.setCurrentActivity(this);
	    WebViewCache.resync();
		
	}
	
	@Override
	public void onGameResumed() {
		// Music returns to volume 2 only outside depths 0, 5, 6, 7, 8 and 9; sound effects are
		// always restored to 1.
		if(depth != 5 && depth != 6 && depth != 8 && depth !=9
				&& depth != 7 && depth != 0) mEngine.getMusicManager().setMasterVolume(2);
		
		mEngine.getSoundManager().setMasterVolume(1);
	}

	@Override
	protected void onPause() { // When game will be paused
		super.onPause();
	}
	
	@Override
	public void onGamePaused() {
		// Mutes both channels; onGameResumed restores them.
		mEngine.getMusicManager().setMasterVolume(0);
		mEngine.getSoundManager().setMasterVolume(0);
		
		// single-mode pause
		if(depth == 5 && this.isRunning && !isTerminal){
			runOnUpdateThread(new Runnable() {	
				@Override
				public void run() {
					mSingleScene.unregisterUpdateHandler(time_change);
					mStop.setCurrentTileIndex(1);
				}
			});
			
			// hide fireworks and stop the balls
			for(Ball tmp : member){
				if(tmp.mFire!=null)	tmp.mFire.setVisible(false);
				tmp.setVelocity(0, 0);
			}
			this.isRunning = false;
		}
		
		// multi-mode
		if (depth == 7) {
			// Sends message 21 to mChildHandler2 unless appearDialog is set.
			if (!appearDialog) {
				Message msg = mChildHandler2.obtainMessage(21);
				mChildHandler2.sendMessage(msg);
			}
		}
		
		ButtonState = 0;
	}
    
    // main
    public void clearMain() {
    	// Hides every menu sprite on the update thread; the main scene object itself stays as is.
    	runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mMainBackground.setVisible(false);
				mPlay.setVisible(false);
				mSingle.setVisible(false);
				mMulti.setVisible(false);
				mScore.setVisible(false);
				mOption.setVisible(false);
				mHelp.setVisible(false);
				mInform.setVisible(false);
			}
		});
    }

	public void setMain() {
		// Switches the scene first, then shows the menu sprites. mSingle and mMulti are not made
		// visible here.
		mEngine.setScene(mMainScene);
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mEngine.getMusicManager().setMasterVolume(2);
				ButtonState = 0;
				mMainBackground.setVisible(true);
				mPlay.setVisible(true);
				mScore.setVisible(true);
				mOption.setVisible(true);
				mHelp.setVisible(true);
				mInform.setVisible(true);
			}
		});

	}
	
	// help
	public void setHelp() {
		Log.i("HotChicks","setHelp");
		// Everything runs on the update thread. Textures are loaded before the sprites that use
		// them, and depth is set last so the tilt branch never sees null backgrounds.
		runOnUpdateThread(new Runnable(){
			@Override
			public void run() {
				mEngine.getTextureManager().loadTextures(mHelpBackgroundTexture,singleButtonTexture,multiButtonTexture,
						singleBackgroundTexture1, singleBackgroundTexture2,
						multiBackgroundTexture1, multiBackgroundTexture2, multiBackgroundTexture3,
						multiBackgroundTexture4, multiBackgroundTexture5);
				// New sprites are built on every call; clearHelp empties the layer so they don't
				// pile up.
				mHelpBackground = new AnimatedSprite(0, 0, mHelpBackgroundTextureRegion);
	    		mHelpBackground.animate(200);
	    		mHelpScene.getTopLayer().addEntity(mHelpBackground);
	    		//single
				singleButton = new AnimatedSprite(20, 30, singleButtonTextureRegion);
				// The single button starts on tile 1 and the multi button on tile 0.
				singleButton.setCurrentTileIndex(1);
				mHelpScene.getTopLayer().addEntity(singleButton);
				//multi
				multiButton = new AnimatedSprite(20, 80, multiButtonTextureRegion);
				multiButton.setCurrentTileIndex(0);
				mHelpScene.getTopLayer().addEntity(multiButton);
				//single background
				singleBackground1 = new Sprite(0, 140, singleBackgroundTextureRegion1);
				mHelpScene.getTopLayer().addEntity(singleBackground1);
				singleBackground2 = new Sprite(800, 140, singleBackgroundTextureRegion2);
				mHelpScene.getTopLayer().addEntity(singleBackground2);
				//multi background
				multiBackground1 = new Sprite(0, 140,
						multiBackgroundTextureRegion1);
				// The multi strips start hidden 800 px apart; only the single strips are visible
				// when help opens.
				multiBackground1.setVisible(false);
				mHelpScene.getTopLayer().addEntity(multiBackground1);
				multiBackground2 = new Sprite(800, 140,
						multiBackgroundTextureRegion2);
				multiBackground2.setVisible(false);
				mHelpScene.getTopLayer().addEntity(multiBackground2);
				multiBackground3 = new Sprite(1600, 140,
						multiBackgroundTextureRegion3);
				multiBackground3.setVisible(false);
				mHelpScene.getTopLayer().addEntity(multiBackground3);
				multiBackground4 = new Sprite(2400, 140,
						multiBackgroundTextureRegion4);
				multiBackground4.setVisible(false);
				mHelpScene.getTopLayer().addEntity(multiBackground4);
				multiBackground5 = new Sprite(3200, 140,
						multiBackgroundTextureRegion5);
				multiBackground5.setVisible(false);
				mHelpScene.getTopLayer().addEntity(multiBackground5);
				
				// add touch listener
				mHelpScene.registerTouchArea(singleButton);
				mHelpScene.registerTouchArea(multiButton);

				mEngine.setScene(mHelpScene);
				// The touch listener is installed for this scene.
				mHelpScene.setOnAreaTouchListener(HotChicks.this);
				depth = 2;
			}
		});
	}
	
	// help
	public void clearHelp() {
		this.runOnUpdateThread(new Runnable() {					
			@Override
			public void run() {
				ButtonState = 0;
				
				// Unregisters the touch areas before clearing the layer, then unloads the same ten
				// textures setHelp loaded.
				mHelpScene.unregisterTouchArea(singleButton);
				mHelpScene.unregisterTouchArea(multiButton);
				
				mHelpScene.getTopLayer().clear();
				
				mEngine.getTextureManager().unloadTextures(mHelpBackgroundTexture, singleButtonTexture, multiButtonTexture,
					singleBackgroundTexture1, singleBackgroundTexture2, multiBackgroundTexture1, multiBackgroundTexture2, 
					multiBackgroundTexture3, multiBackgroundTexture4, multiBackgroundTexture5);
			}
		});
	}

	// inform
	private Scene mInformScene;
	private Texture mInformBackgroundTexture;
	private TiledTextureRegion mInformBackgroundTextureRegion;
	private AnimatedSprite mInformBackground;
	public void setInform() {
	    // Runs on the calling thread. A fresh 2048×512 texture is made on each call, split into a
	    // 2-column, 1-row tile sheet.
	    this.mInformBackgroundTexture = new Texture(2048, 512, TextureOptions.DEFAULT);
	    this.mInformBackgroundTextureRegion = TextureRegionFactory.createTiledFromAsset(this.mInformBackgroundTexture, this, "inform_bg.png", 0, 0, 2, 1);
	    
	    this.mInformBackground = new AnimatedSprite(0, 0, this.mInformBackgroundTextureRegion);
		// Switches between the two tiles every 200 ms.
		this.mInformBackground.animate(200);
		
		this.mInformScene.getTopLayer().addEntity(this.mInformBackground);
		
		mEngine.getTextureManager().loadTexture(this.mInformBackgroundTexture);
		mEngine.setScene(mInformScene);
	}
	public void clearInform(){
		// Clears the layer and unloads the texture made by the latest setInform; the next call
		// builds a new one.
		mInformScene.getTopLayer().clear();
		mEngine.getTextureManager().unloadTexture(mInformBackgroundTexture);
		ButtonState = 0;
	}
}
