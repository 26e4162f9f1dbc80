/*
 * Drives the game scene's timing and its single-player events: timer tasks move the spawn point,
 * add Ball and fire objects, fill a fire gauge and play random ambient sounds. A looper thread
 * started by remove_Thread owns mChildHandler, which takes numbered messages to reset a Ball,
 * pause or resume, end the game, restart it, or clear it. Sprite and scene changes are posted
 * through runOnUpdateThread so they run on the engine's update thread. Score counters change on
 * the handler thread, and at game over UploadScore sends them to OpenFeint leaderboards and
 * achievements on its own thread.
 */
package com.velrera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import com.velrera.Multi.CurrentValue;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import java.util.List;
import java.util.Random;
import java.util.TimerTask;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class HotChicks extends BaseExample implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, IAccelerometerListener{

	/**
	 * Static, so every instance shares it. The message handler holds its lock for each message,
	 * and that covers the pause and resume loops that walk the list.
	 */
	private static List<Ball> member;
	private Sprite mFireGaugeSprite, back;
	/**
	 * Shared point that Thread_update reads right after setRandom() to place a new face; message 1
	 * also moves a touched Ball here.
	 */
	private static float circle_x = 100, circle_y = -100;

	/**
	 * fire_bar_size is the gauge width, which grows by one per Thread_update2_multi tick.
	 * fire_count_multi counts how many times the gauge has filled.
	 */
	private int fire_bar_size, fire_count_multi;
	/**
	 * isTerminal holds from game over (message 4) until restart (message 5). isRunning is flipped
	 * by message 3 and gates Thread_sound.
	 */
	private boolean isTerminal, isRunning;
	/**
	 * At game over long_total is set to total_time + Total_distance, and the three values go to
	 * l1, l2 and l3.
	 */
	private long total_time, pre_time_add_fire, long_total, Total_distance; // Score variable
	private int pre_time, fire_count, fire_count_screen;
	/**
	 * Stays null until remove_Thread.run() has built it, so nothing can be sent before that thread
	 * has started.
	 */
	public Handler mChildHandler; // Handler that processes game events on its own thread.

	private TimerHandler time_change;
	/**
	 * In UploadScore, an unlock is skipped whenever its flag is true.
	 */
	private boolean t_1000, t_6000, t_12000, t_20000, t_25000, t_35000,
		t_40000, t_45000, d_10000, d_20000, d_30000, d_40000, d_50000, d_55000, d_60000; // For openfeint
	
	// OpenFeint
	private Leaderboard l1, l2, l3;
	private Score s1, s2, s3;
	private AnimatedSprite mRestart, mMenu;

	// SinglePlayer
	private AnimatedSprite mPlayer_Single,
			mDiedPlayer, mStop;
	private AnimatedSprite myFireCount, myFireCount2;
	private ChangeableText text_total;
	private Scene mSingleScene;
	private TiledTextureRegion mDiedPlayerTextureRegion;

	// MultiPlayer
	private float location_X, location_Y;
	private CurrentValue mCurrentValue;

	
	/**
	 * velocity keeps the vertical speed a Ball should have, apart from the engine velocity, so a
	 * pause can zero the motion and a resume can restore it.
	 */
	private static class Ball extends AnimatedSprite {
		public float velocity = 0.0f;
		public int index_count = 1, duplicate_count = 0;
		public boolean isFirst = true, isTouched;
		public Fireworks2 mFire;
		public boolean isTouchedWithBomb;

		public Ball(final float pX, final float pY,
				final TiledTextureRegion pTextureRegion, boolean touched) {
			super(pX, pY, pTextureRegion);
			this.isTouched = touched;
			isFirst = true;
			isTouchedWithBomb = false;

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
		 * Only records the speed; the sprite does not move until message 3 resumes with
		 * setVelocity(0, velocity).
		 */
		public void setVelocity_V2(float pVelocityY) {
			this.velocity = pVelocityY;
		}
	}

	private class Thread_position extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer's thread, not the update thread.
			setRandom();
		}
	}

	private class Thread_update_multi extends TimerTask {
		public void run() {
			HotChicks.this.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					// location_X and location_Y are read when the posted Runnable runs, not when
					// the timer fires.
					addFire(location_X, location_Y);
				}
			});
		}
	}

	private class Thread_update extends TimerTask {
		public void run() {
			{
				// setRandom() must run first so that addFace gets the freshly chosen circle_x and
				// circle_y.
				setRandom();
				addFace(circle_x, circle_y);
			}
		}
	}
	private class Thread_sound extends TimerTask {
		public void run() {
			
			// A new Random on each tick; while the game runs, each sound plays independently with
			// a one-in-two chance.
			Random rnd = new Random();
			if (isRunning)
			{
				if (rnd.nextBoolean())
					mSoundCricket.play();
				if (rnd.nextBoolean())
					mSoundFly.play();
			}
			
		}
	}
	private class Thread_update2_multi extends TimerTask {
		public void run() {
			// Starting from the reset width of 1, the gauge takes 128 growth ticks to reach 128.
			// The tick after that, with fire_bar_size at 129, counts one fire and resets, so a
			// cycle is 129 ticks.
			if (fire_bar_size <= 128)
			{
				mFireGaugeSprite.setWidth(fire_bar_size);
				fire_bar_size++;
			}
			else
			{
				fire_count_multi++;

				// Counts below 10 use the single digit sprite. From 10 up, the count is split into
				// digits: for example 23 puts tile 2 on myFireCount2 and tile 3 on myFireCount.
				if (fire_count_multi < 10) {

					myFireCount.setCurrentTileIndex(fire_count_multi);

				} else {
					
					int tmp = (fire_count_multi / 10);
					int tmp2 = fire_count_multi % 10;
					myFireCount2.setVisible(true);
					myFireCount2.setCurrentTileIndex(tmp);
					myFireCount.setCurrentTileIndex(tmp2);


				}

				mFireGaugeSprite.setWidth(1);
				fire_bar_size = 1;
				
				/** Send fire count to enemy */
				if (mCurrentValue.getState() == 1)
				{
					byte[] mData = ("fire " + fire_count_multi).getBytes();
					server_write(mData);
				}
				
				else if (mCurrentValue.getState() == 2)
				{
					byte[] mData = ("fire " + fire_count_multi).getBytes();
					client_write(mData);
				}

				
			}

		}
	}

	/**
	 * Runs off the handler thread so the network submits do not hold up message handling. The
	 * callbacks ignore their results.
	 */
	private class UploadScore extends Thread {
		@Override
		public void run() {
			super.run();
			s1 = new Score(total_time, null);
			s1.submitTo(l1, new Score.SubmitToCB() {
				public void onSuccess(boolean newHighScore) {
				}
			});
			s2 = new Score(Total_distance, null);
			s2.submitTo(l2, new Score.SubmitToCB() {
				public void onSuccess(boolean newHighScore) {
				}
			});
			s3 = new Score(long_total, null);
			s3.submitTo(l3, new Score.SubmitToCB() {
				public void onSuccess(boolean newHighScore) {
				}
				@Override
				public void onFailure(String exceptionMessage) {
					super.onFailure(exceptionMessage);
				}
			});

			// Time thresholds use >= and distance thresholds use >. For example, total_time 12500
			// passes the 1000, 6000 and 12000 checks.
			if (total_time >= 1000 && !t_1000) {
				Achievement ac = new Achievement("243054");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (total_time >= 6000 && !t_6000) {
				Achievement ac = new Achievement("243064");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}

					@Override
					public void onFailure(String exceptionMessage) {
						super.onFailure(exceptionMessage);
					}
				});
			}
			if (total_time >= 12000 && !t_12000) {
				Achievement ac = new Achievement("243084");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (total_time >= 20000 && !t_20000) {
				Achievement ac = new Achievement("243094");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (total_time >= 25000 && !t_25000) {
				Achievement ac = new Achievement("243104");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (total_time >= 35000 && !t_35000) {
				Achievement ac = new Achievement("243114");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (total_time >= 40000 && !t_40000) {
				Achievement ac = new Achievement("243294");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {

					}
				});
			}
			if (total_time >= 45000 && !t_45000) {
				Achievement ac = new Achievement("243304");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}

			if (Total_distance > 5000 && !d_50000) {
				Achievement ac = new Achievement("243124");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}

			if (Total_distance > 10000 && !d_10000) {
				Achievement ac = new Achievement("243134");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (Total_distance > 20000 && !d_20000) {
				Achievement ac = new Achievement("243144");

				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (Total_distance > 30000 && !d_30000) {
				Achievement ac = new Achievement("243154");

				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (Total_distance > 40000 && !d_40000) {
				Achievement ac = new Achievement("243164");

				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (Total_distance > 50000 && !d_50000) {
				Achievement ac = new Achievement("243174");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (Total_distance > 55000 && !d_55000) {
				Achievement ac = new Achievement("243274");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}
			if (Total_distance > 60000 && !d_60000) {
				Achievement ac = new Achievement("243124");
				ac.unlock(new Achievement.UnlockCB() {
					@Override
					public void onSuccess(boolean newUnlock) {
					}
				});
			}

			Log.i("kim", "unload score");
		}
	}

	/* Handler Thread */

	/**
	 * Handles game events for the single player scene.
	 * 
	 */
	class remove_Thread extends Thread {
		public void run() {
			// prepare() must come before new Handler() so the handler binds to this thread's
			// Looper. Looper.loop() at the end then blocks, dispatching messages for the life of
			// the thread.
			Looper.prepare();
			HotChicks.this.mChildHandler = new Handler() {
				public void handleMessage(Message msg) {
					synchronized (member) {
						switch (msg.what) {

						// Remove Object
						case 1:
							// Message 1 requires a Ball in msg.obj; any other object fails the
							// cast.
							final Ball touched = (Ball) msg.obj;
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									touched.setPosition(circle_x, circle_y);
								}
							});
							break;

						// Pause / resume game
						case 3:

							// Message 3 is a toggle. When the game is running it stops the timer
							// handler, shows stop tile 1, halts particle spawning and zeroes every
							// Ball's velocity. When paused it restores each Ball's stored velocity
							// and resets pre_time. After game over, while isTerminal is set, it
							// does nothing.
							if (isRunning && !isTerminal) {
								runOnUpdateThread(new Runnable() {
									public void run() {
										mSingleScene
												.unregisterUpdateHandler(time_change);
										mStop.setCurrentTileIndex(1);
									}
								});
								for (final Ball tmp : member) {
									if (tmp.mFire != null)
										tmp.mFire.setParticlesSpawnEnabled(false);
									tmp.setVelocity(0, 0);
								}
								isRunning = false;
								Log.i("kim", "GAME_STOP_1");
							} else if (!isRunning && !isTerminal) {
								runOnUpdateThread(new Runnable() {
									public void run() {
										mSingleScene
												.registerUpdateHandler(time_change);
										mStop.setCurrentTileIndex(0);
									}
								});
								for (final Ball tmp : member) {

									tmp.setVelocity(0, tmp.velocity);
								}
								isRunning = true;
								pre_time = 0;

							}
							break;


						// Game Over
						case 4:

							// Set first, so that a pause message that follows is ignored.
							isTerminal = true;
							if(mCurrentValue.isSoundEffect())
								mSoundBurn.play();
							// For example, total_time 12000 and Total_distance 3000 give 15000;
							// that total is shown in text_total and submitted to l3.
							long_total = total_time + Total_distance;
							
							// The upload starts only when all three leaderboards are set;
							// otherwise the scores are kept locally and never sent.
							if ( l1 != null && l2 != null && l3 != null){
								UploadScore A = new UploadScore();
								A.start();
							}
							mDiedPlayer = new AnimatedSprite(mPlayer_Single
									.getX() - 5, mPlayer_Single.getY() - 26,
									mDiedPlayerTextureRegion);
							// Plays tiles 0 to 4 once at 80 ms each, about 400 ms. Only when it
							// ends do the menu and restart buttons become touchable and visible,
							// together with the total.
							mDiedPlayer.animate(new long[] { 80, 80, 80, 80, 80 }, 0, 4, 0, new AnimatedSprite.IAnimationListener() {
												
								@Override
												public void onAnimationEnd(
														AnimatedSprite pAnimatedSprite) {
													runOnUpdateThread(new Runnable() {
														public void run() {
															mSingleScene
																.registerTouchArea(mMenu);
															mSingleScene
																.registerTouchArea(mRestart);
														back.setVisible(true);
														mRestart.setVisible(true);
														mMenu.setVisible(true);
														text_total.setText(""+ long_total);
														text_total.setVisible(true);
													}
												});
												}	
										});
							
							// Swaps the live player for the dying sprite and stops time_change in
							// a single update-thread step.
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mSingleScene.getLayer(1).removeEntity(mPlayer_Single);
									mSingleScene 
										.unregisterUpdateHandler(time_change);
									
									mSingleScene.getLayer(1).addEntity(mDiedPlayer);
								}
							});
							
							break;
						// click restart button
						case 5:
							
							// Message 5 restarts the game. The layer is emptied and only the
							// player is re-added, and member is cleared on the update thread. The
							// counters below are reset at once on the handler thread, before that
							// Runnable runs.
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mSingleScene.getLayer(1).clear();
									mSingleScene.getLayer(1).addEntity(mPlayer_Single);
									member.clear();
									mSingleScene.unregisterTouchArea(mRestart);
									mSingleScene.unregisterTouchArea(mMenu);
									mSingleScene.registerUpdateHandler(time_change);
									mRestart.setVisible(false);
									mMenu.setVisible(false);
									back.setVisible(false);
									text_total.setVisible(false);
								}
							});
							
							pre_time = 0;
							total_time = 0;
							pre_time_add_fire = 0;
							long_total = 0;
							fire_count = 0;
							fire_count_screen = 0;
							isTerminal = false;
							isRunning = true;
							long_total = 0;
							total_time = 0;
							Total_distance = 0;

											
							break;
						// Message 6 hands cleanup to clearSingle().
						case 6:
							clearSingle();
							
						}
					}
				}

			};
			Looper.loop();
		}
	}
}
