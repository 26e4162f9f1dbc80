/*
 * Runs the round logic of a two-player sprite game. A looper thread owns a Handler, and its
 * integer message codes drive every change. Most codes pass scene edits to the engine's update
 * thread through runOnUpdateThread, so entities are only added or removed there. Collision codes
 * take the sprite from msg.obj and edit the shared static bomb, bomb2 and fire collections. Loss
 * codes 10–12 and win codes 16–18 post 13/14 or 19/20 to stop both timers. A finished game posts
 * 15, which writes the per-device win/lose history and shows the result dialog.
 */
package com.velrera;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import com.velrera.Multi.CurrentValue;
import com.velrera.Multi.Database_Row;
import com.velrera.Multi.Multiplay_History;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.Vector;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.modifier.IModifier;

public class HotChicks extends BaseExample implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,
		IAccelerometerListener {
	
	/**
	 * Falling Ball sprites. The field is static, so every instance shares it. Codes 5 and 8 remove
	 * from it, always inside an update-thread runnable.
	 */
	private static Vector<Ball> bomb;
	
	/**
	 * Ball2 sprites. Every round end clears this list, and codes 22 and 23 remove single entries
	 * once their particle effect is taken off the scene.
	 */
	private static Vector<Ball2> bomb2;
	
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	
	/**
	 * Position the player sprite is moved back to when a new round starts, in both the loss and
	 * the win paths.
	 */
	private int box_x2;
	private int box_y2;
	
	/**
	 * Both timers are cancelled at every round end (codes 13, 14, 19, 20). A cancelled
	 * java.util.Timer accepts no more tasks, so the next round is started through thread_multi and
	 * thread2_multi.
	 */
	private Timer timer_multi;
	private Timer timer_multi2;
	
	/**
	 * Cleared together with bomb2 whenever a round ends.
	 */
	private static List<Ball> fire;

	/**
	 * Written by set_Random and read straight after it in code 4, inside the same update-thread
	 * runnable.
	 */
	private float location_X;
	private float location_Y;

	/**
	 * Per-round counters. Each new round resets fire_count_multi to 3 and the rest, plus
	 * bomb_distance and bomb_count, to 0, and shrinks both gauge sprites to width 0.
	 */
	private int fire_count_multi;
	private int fire_screen_count;
	private int fire_bar_size;
	private float bomb_distance;
	private int bomb_count;
	private int round_count;
	/**
	 * lose_count picks the branch in code 11: 0 plays the round-three banner, 1 ends the game as
	 * lost.
	 */
	private int win_count = 0;
	private int lose_count = 0;

	/**
	 * Set true as soon as a round is decided either way. It goes back to false only in the
	 * banner-fade listener, so it stays true after the final round.
	 */
	private boolean isDied;

	private Sprite mBombGaugeSprite;
	private Sprite mFireGaugeSprite;
	private static TextureRegion particleTextureRegion; //불 파티클
	/**
	 * Texture for the BombParticle that code 9 creates.
	 */
	private static TextureRegion mBombParticleTextureRegion;

	/**
	 * getState() picks the send path (1 uses the server calls, 2 the client calls, anything else
	 * sends nothing). It also holds the sound-effect flag and the connected device, whose address
	 * keys the history row.
	 */
	private CurrentValue mCurrentValue;
	private Scene mMultiScene;

	private AnimatedSprite myFireCount;
	private AnimatedSprite myFireCount2; 
	private AnimatedSprite myBombCount; 
	private AnimatedSprite mDiePlayer;
	private TiledTextureRegion mDiePlayerTextureRegion;
	private AnimatedSprite mYourFireCount;
	private AnimatedSprite mYourFireCount2;
	private AnimatedSprite mYourLife_one;
	private AnimatedSprite mYourLife_two;
	private AnimatedSprite myLife_one;
	private AnimatedSprite myLife_two;
	private AnimatedSprite mRound_two;
	private AnimatedSprite mRound_three;
	private TiledTextureRegion mRound_two_TextureRegion;
	private TiledTextureRegion mRound_three_TextureRegion;

	/**
	 * Opened and closed within a single code-15 message.
	 */
	private Multiplay_History dBHelper;

	/**
	 * Totals after the history update, set before showDialog is called so the dialog can read
	 * them.
	 */
	public int AlterMessage_win_count;
	public int AlterMessage_lose_count;
	public boolean appearDialog;
	
	/**
	 * Created on the looper thread inside Multi_Game_Thread.run, so it is null until that thread
	 * has started. Codes post follow-up codes to it, and those run only after the current message
	 * returns.
	 */
	private Handler mChildHandler2;

	private AnimatedSprite mPlayer_Multi;
	
	/**
	 * Flags record what happened to this sprite: code 6 stops it, code 7 hides it behind a fire
	 * particle, code 9 hides it behind a bomb particle. mParticle and mBomb keep those effects so
	 * codes 22 and 23 can remove them later.
	 */
	private class Ball2 extends AnimatedSprite {
		public boolean isRemoved_par = false;
		public boolean isTouchedWithPlayer = false;
		public boolean isRemoved = false;
		public BombParticle mBomb;
		public boolean isCollision_bomb_par = false;
		private long time = System.currentTimeMillis();
		public Fireworks2 mParticle;
		public boolean isTouchedWithBomb;
		public boolean index;
		
		public Ball2(float pX, float pY,
				TiledTextureRegion pTiledTextureRegion) {
			super(pX, pY, pTiledTextureRegion);
			isTouchedWithPlayer = false;
			isTouchedWithBomb = false;
			index = true;
		}
		
	}

	/**
	 * The constructor sets isTouched from its last argument, and isFirst always starts true.
	 */
	private static class Ball extends AnimatedSprite {
		public Fireworks2 mFire;
		public float velocity = 0;
		public int index_count = 1;
		public int duplicate_count = 0;
		public boolean isFirst = true;
		public boolean isTouched;
		public boolean isTouchedWithBomb;

		public Ball(final float pX, final float pY,
            final TiledTextureRegion pTextureRegion, boolean i) {
			super(pX, pY, pTextureRegion);
			isTouched = i;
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
		 * Only stores the value in the velocity field. Unlike setVelocity it is not passed to the
		 * engine, so calling it does not move the sprite.
		 */
		public void setVelocity_V2(float pVelocityY) {
			this.velocity = pVelocityY;
		}
	}
	
	// Looper thread that handles the multiplayer game events by message code.
	class Multi_Game_Thread extends Thread {
		public void run() {

			// Looper.prepare must come before the Handler is built on this thread, or the Handler
			// constructor throws because the thread has no Looper.
			Looper.prepare();

			mChildHandler2 = new Handler() {
				public void handleMessage(android.os.Message msg) {

					switch (msg.what) {

					// Writes "accept" with server_write whatever the current state is.
					case 3:
						
						byte[] send = ("accept").getBytes();
						server_write(send);
						
						break;

					case 4:

						// msg.obj must be a Ball; any other object makes the cast throw
						// ClassCastException on this thread.
						final Ball touched = (Ball) msg.obj;

						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// set_Random runs first so that location_X and location_Y hold the
								// new values when the ball is moved.
								set_Random();
								touched.setPosition(location_X, location_Y);
							}
						});

						break;

					case 5:

						final Ball collision_bomb = (Ball) msg.obj;
						
						// The X coordinate is read here on the handler thread, before the runnable
						// below removes the sprite.
						if(mCurrentValue.getState() == 1){
							addBomb2_server((int)collision_bomb.getX());
						}else if(mCurrentValue.getState() == 2){
							addBomb2_client((int)collision_bomb.getX());
						}
						
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// Removes from layer 0, while code 8 removes Ball sprites from the
								// top layer.
								mMultiScene.getLayer(0).removeEntity(collision_bomb);
								bomb.remove(collision_bomb);
							}
						});
						
						break;

					case 6:

						final Ball2 collision_bomb3 = (Ball2) msg.obj;

						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// Marks the sprite removed and stops it, but leaves it in bomb2
								// and on the scene.
								collision_bomb3.isRemoved = true;							
								collision_bomb3.setVelocity(0, 0);
							}
						});

						break;

					case 7:

						final Ball2 collision_bomb4 = (Ball2) msg.obj;

						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								collision_bomb4.isRemoved_par = true;

								// The fire particle is placed 20 px left of the sprite at a fixed
								// y of 370, and the sprite is then hidden rather than removed.
								collision_bomb4.mParticle = new Fireworks2(
										collision_bomb4.getX() - 20, 370,
										particleTextureRegion, 1, CAMERA_WIDTH,
										CAMERA_HEIGHT);
								mMultiScene.getTopLayer().addEntity(
										collision_bomb4.mParticle);
								collision_bomb4.setVisible(false);

							}
						});
						break;

					case 8:

						final Ball collision_bomb1 = (Ball) msg.obj;

						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								mMultiScene.getTopLayer().removeEntity(collision_bomb1);
								
								bomb.remove(collision_bomb1);
							
							}
						});
						break;

					case 9:

						final Ball2 collision_bomb2 = (Ball2) msg.obj;

						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								collision_bomb2.isCollision_bomb_par = true;
								collision_bomb2.setVisible(false);

								// The bomb particle appears 10 px below the hidden sprite.
								collision_bomb2.mBomb = new BombParticle(
										collision_bomb2.getX(),
										collision_bomb2.getY() + 10,
										mBombParticleTextureRegion, 1,
										CAMERA_WIDTH, CAMERA_HEIGHT);

								mMultiScene.getTopLayer().addEntity(
										collision_bomb2.mBomb);

							}
						});

						break;

					case 10:

						// First-round loss. The die notice goes out before anything is drawn.
						isDied = true;

						byte[] send_die = ("die").getBytes();
						
						if(mCurrentValue.getState() == 1){
							server_write(send_die);
						}else if(mCurrentValue.getState() == 2){
							client_write(send_die);
						}
						
						// Code 13 is queued behind this message, so it stops the timers and shows
						// the dying player after the banner below has been set up.
						final Message round1_lose_msg = mChildHandler2.obtainMessage(13);
						mChildHandler2.sendMessage(round1_lose_msg);

						// The banner fades from alpha 1 to 0 over 3 seconds. When the modifier
						// finishes, the listener resets the HUD and the counters for the next
						// round.
						LoopShapeModifier sequenModifier2 = new LoopShapeModifier(
								new IShapeModifier.IShapeModifierListener() {
									
									@Override
									public void onModifierFinished(
											IModifier<IShape> pModifier, IShape pItem) {
										
										runOnUpdateThread(new Runnable() {
	
											@Override
											public void run() {
												
												// Tile 0 on the own life icon and tile 1 on the
												// opponent's marks that this side lost round one.
												myLife_one.setCurrentTileIndex(0);
												mYourLife_one.setCurrentTileIndex(1);
												
												myFireCount.setCurrentTileIndex(3);				
												myFireCount2.setVisible(false);
												
												mYourFireCount.setCurrentTileIndex(3);
												mYourFireCount2.setVisible(false);
												
												myBombCount
														.setCurrentTileIndex(0);
												bomb_distance = 0;
												bomb_count = 0;

												fire_screen_count = 0;
												fire_count_multi = 3;
												fire_bar_size = 0;
												mBombGaugeSprite.setWidth(0);
												mFireGaugeSprite.setWidth(0);
												mMultiScene.getLayer(0)
														.removeEntity(
																mRound_two);
												// The die sprite from code 13 is swapped back for
												// the live player at the spawn point.
												mMultiScene.getLayer(0).removeEntity(mDiePlayer);
												mPlayer_Multi.setPosition(box_x2,
														box_y2);
												mMultiScene.getLayer(0).addEntity(
														mPlayer_Multi);
												
											}
										});
										
										// These run at once in the listener, not inside the queued
										// update-thread runnable above.
										isDied = false;
										round_count++;
										lose_count++;
										
										thread_multi();
										thread2_multi();

									}
		
								}, 0, new AlphaModifier(3.0f, 1.0f, 0.0f));
						
						// Centres the banner. For example, a 480-wide camera and a 200-wide region
						// give x = 240 - 100 = 140.
						mRound_two = new AnimatedSprite(
								CAMERA_WIDTH / 2
										- mRound_two_TextureRegion.getWidth()
										/ 2, CAMERA_HEIGHT / 2
										- mRound_two_TextureRegion.getHeight()
										/ 2, mRound_two_TextureRegion);

						mRound_two.addShapeModifier(sequenModifier2);
						
						if (mCurrentValue.isSoundEffect()) {
							mSoundRound2.play();
						}
				
						mMultiScene.getLayer(0).addEntity(mRound_two);
						
						break;

					case 11:
						
						// Second loss. With no earlier loss the round-three banner follows. With
						// one earlier loss the game is over, and code 14 runs instead of 13.
						if(lose_count == 0){
							
							isDied = true;
							
							byte[] send2 = ("die").getBytes();
							
							if(mCurrentValue.getState() == 1){
								server_write(send2);
							}else if(mCurrentValue.getState() == 2){
								client_write(send2);
							}
							
							final Message round2_lose_msg = mChildHandler2.obtainMessage(13);
							mChildHandler2.sendMessage(round2_lose_msg);
							
							LoopShapeModifier sequenModifier3 = new LoopShapeModifier(
									new IShapeModifier.IShapeModifierListener() {
										
										@Override
										public void onModifierFinished(
												IModifier<IShape> pModifier, IShape pItem) {
											

											runOnUpdateThread(new Runnable() {
		
												@Override
												public void run() {

													myLife_two.setCurrentTileIndex(0);
													mYourLife_two.setCurrentTileIndex(1);
													myFireCount.setCurrentTileIndex(3);				
													myFireCount2.setVisible(false);
													mYourFireCount.setCurrentTileIndex(3);
													mYourFireCount2.setVisible(false);
													myBombCount
															.setCurrentTileIndex(0);
													bomb_distance = 0;
													bomb_count = 0;

													fire_screen_count = 0;
													fire_count_multi = 3;
													fire_bar_size = 0;
													mBombGaugeSprite.setWidth(0);
													mFireGaugeSprite.setWidth(0);
													mMultiScene.getLayer(0)
															.removeEntity(
																	mRound_three);
											
													mMultiScene.getLayer(0).removeEntity(mDiePlayer);
													
													mPlayer_Multi.setPosition(box_x2,
															box_y2);
													mMultiScene.getLayer(0).addEntity(
															mPlayer_Multi);
												
												
												}
											});
											
											isDied = false;
											round_count++;
											
											thread_multi();
											thread2_multi();
											
										}
										
										
			
									}, 0, new AlphaModifier(3.0f, 1.0f, 0.0f));
							
							
							mRound_three = new AnimatedSprite(
									CAMERA_WIDTH / 2
											- mRound_three_TextureRegion
													.getWidth() / 2,
									CAMERA_HEIGHT / 2
											- mRound_three_TextureRegion
													.getHeight() / 2,
									mRound_three_TextureRegion);

							mRound_three.addShapeModifier(sequenModifier3);
							if (mCurrentValue.isSoundEffect()) {
								mSoundRound3.play();
							}
							
							mMultiScene.getLayer(0).addEntity(mRound_three);
							// In this branch lose_count is raised when the banner is set up, while
							// code 10 raises it in the fade listener.
							lose_count++;
							
						}else if(lose_count == 1){
							
							isDied = true;
					
							
							byte[] send4 = ("die").getBytes();
							
							if(mCurrentValue.getState() == 1){
								server_write(send4);
							}else if(mCurrentValue.getState() == 2){
								client_write(send4);
							}
							
							lose_count++;
							final Message round2_lose_msg = mChildHandler2.obtainMessage(14);
							mChildHandler2.sendMessage(round2_lose_msg);
							
						
						}

						break;

					case 12:
						
						// Loss in the third round always ends the game, so this code goes straight
						// to code 14.
						isDied = true;
						byte[] send5 = ("die").getBytes();
						
						if(mCurrentValue.getState() == 1){
							server_write(send5);
						}else if(mCurrentValue.getState() == 2){
							client_write(send5);
						}
				
						lose_count++;
						final Message round3_lose_msg = mChildHandler2.obtainMessage(14);
						mChildHandler2.sendMessage(round3_lose_msg);
						
						break;

					// Lost round: stop the timers and show the dying player
					case 13:

						timer_multi.cancel();
						timer_multi2.cancel();
				
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								
								// Clearing the top layer removes every falling sprite and particle
								// drawn there.
								mMultiScene.getTopLayer().clear();	
				
								fire.clear();
								bomb2.clear();
								
								// The die sprite sits 5 px left and 26 px above the player. It
								// plays frames 0 to 4 at 100 ms each without looping.
								mDiePlayer = new AnimatedSprite(mPlayer_Multi.getX() - 5, mPlayer_Multi.getY() - 26, mDiePlayerTextureRegion);
								mDiePlayer.animate(new long[] { 100, 100, 100, 100, 100}, 0,
										4, false);
								mMultiScene.getLayer(0).addEntity(mDiePlayer);
								mMultiScene.getLayer(0).removeEntity(mPlayer_Multi);
								
				

							}
						});

						break;
						
					// Lost game: after the dying animation, record the loss
					case 14:

						timer_multi.cancel();
						timer_multi2.cancel();
				
						runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
				
									
									mMultiScene.getTopLayer().clear();	
					
									fire.clear();
									bomb2.clear();
									
									mDiePlayer = new AnimatedSprite(mPlayer_Multi.getX() - 5, mPlayer_Multi.getY() - 26, mDiePlayerTextureRegion);
							
									// When this animation ends, the listener marks the second life
									// icons and posts code 15 with obj 2, which records the game
									// as lost.
									mDiePlayer.animate(new long[] { 100, 100, 100, 100, 100}, 0,
											4, 0, new AnimatedSprite.IAnimationListener() {
				
												@Override
												public void onAnimationEnd(
														AnimatedSprite pAnimatedSprite) {
													myLife_two.setCurrentTileIndex(0);
													mYourLife_two
															.setCurrentTileIndex(1);
													
													final Message msg5 = mChildHandler2.obtainMessage(15);
													msg5.obj = 2;
													mChildHandler2.sendMessage(msg5);
												}
											});
							
									mMultiScene.getLayer(0).addEntity(mDiePlayer);
									
									mMultiScene.getLayer(0).removeEntity(mPlayer_Multi);
						
								}
						});
	
						break;
					
					// Game result (1 = win, 2 = lose): update the history and show the dialog
					case 15:

						// msg.obj must be an Integer. Any value other than 1 or 2 skips the sound
						// and the history update but still reaches showDialog.
						int value = (Integer) msg.obj;

						if (value == 1) {
							if (mCurrentValue.isSoundEffect()) {
								mSoundWin.play();
							}

							dBHelper.open();

							// Looks up the history by the connected device's address. A null
							// result means no record yet, so a row with wins "1" and losses "0" is
							// inserted.
							ArrayList<Database_Row> row = dBHelper
									.fetchRow(mCurrentValue
											.getmConnectedDevice()
											.getAddress());

							Log.i("jordan", "device address="
									+ mCurrentValue
											.getmConnectedDevice()
											.getAddress());
	
							if (row == null) {
								dBHelper.insertRow(mCurrentValue
										.getmConnectedDevice()
										.getAddress(),
										mCurrentValue
												.getmConnectedDevice()
												.getName(), "1", "0");

								AlterMessage_win_count = 1;
								AlterMessage_lose_count = 0;
							} else {
								// Only the first row is used. Counts are stored as text and parsed
								// with Integer.parseInt, which throws NumberFormatException on
								// non-numeric text. For example, stored "3"/"2" becomes "4"/"2",
								// and the dialog gets 4 wins and 2 losses.
								long id = row.get(0).getId();
								int tmp = Integer.parseInt(row.get(0)
										.getWin());
								int tmp2 = Integer.parseInt(row.get(0)
										.getLose());

								String tmp3 = String
										.valueOf(tmp + 1); // win +1
								String tmp4 = String.valueOf(tmp2);

								AlterMessage_win_count = tmp + 1;
								AlterMessage_lose_count = tmp2;

								dBHelper.upateRow(id, tmp3, tmp4); // update

							}
						} else if (value == 2) {

							if (mCurrentValue.isSoundEffect()) {
								mSoundLose.play();
							}

							dBHelper.open();
							ArrayList<Database_Row> row = dBHelper
									.fetchRow(mCurrentValue
											.getmConnectedDevice()
											.getAddress());

							if (row == null) {
								dBHelper.insertRow(mCurrentValue
										.getmConnectedDevice()
										.getAddress(),
										mCurrentValue
												.getmConnectedDevice()
												.getName(), "0", "1");

								AlterMessage_win_count = 0;
								AlterMessage_lose_count = 1;

							} else {

								// Same update for a loss: stored "3"/"2" becomes "3"/"3".
								long id = row.get(0).getId();
								int tmp = Integer.parseInt(row.get(0)
										.getWin());
								int tmp2 = Integer.parseInt(row.get(0)
										.getLose());

								String tmp3 = String.valueOf(tmp);
								String tmp4 = String.valueOf(tmp2 + 1); // lose
																		// +1

								AlterMessage_win_count = tmp;
								AlterMessage_lose_count = tmp2 + 1;

								dBHelper.upateRow(id, tmp3, tmp4); // update

							}
						}

						// The helper is closed after either branch, then the dialog id passed to
						// showDialog is the result code itself.
						dBHelper.close();
						showDialog(value);
						appearDialog = true;

						break;
						
					case 16:
						
						// First-round win. Unlike the loss codes, nothing is written to the peer
						// here.
						isDied = true;
						final Message round1_win_msg = mChildHandler2.obtainMessage(19);
						mChildHandler2.sendMessage(round1_win_msg);
						
						LoopShapeModifier sequenModifier4 = new LoopShapeModifier(
								new IShapeModifier.IShapeModifierListener() {
									
									@Override
									public void onModifierFinished(
											IModifier<IShape> pModifier, IShape pItem) {
										
										runOnUpdateThread(new Runnable() {

											@Override
											public void run() {
												
												myLife_one.setCurrentTileIndex(1);
												mYourLife_one.setCurrentTileIndex(0);
												myFireCount.setCurrentTileIndex(3);				
												myFireCount2.setVisible(false);
												mYourFireCount.setCurrentTileIndex(3);
												mYourFireCount2.setVisible(false);
												myBombCount
														.setCurrentTileIndex(0);
												bomb_distance = 0;
												bomb_count = 0;
			
												fire_screen_count = 0;
												fire_count_multi = 3;
												fire_bar_size = 0;
												mBombGaugeSprite.setWidth(0);
												mFireGaugeSprite.setWidth(0);
												mMultiScene.getLayer(0)
														.removeEntity(
																mRound_two);
												// The player sprite stays on the scene after a won
												// round, so it is only moved back, not added again.
												mPlayer_Multi.setPosition(box_x2,
														box_y2);
												
												// Here the next round is started inside the
												// update-thread runnable, while the loss paths start
												// it from the listener itself.
												thread_multi();
												thread2_multi();
												
											};
										});

										isDied = false;
										round_count++;
										win_count++;
										
		
									}
		
								}, 0, new AlphaModifier(3.0f, 1.0f, 0.0f));
						
						mRound_two = new AnimatedSprite(
								CAMERA_WIDTH / 2
										- mRound_two_TextureRegion.getWidth()
										/ 2, CAMERA_HEIGHT / 2
										- mRound_two_TextureRegion.getHeight()
										/ 2, mRound_two_TextureRegion);
						

						mRound_two.addShapeModifier(sequenModifier4);
						
						if (mCurrentValue.isSoundEffect()) {
							mSoundRound2.play();
						}
						
						mMultiScene.getLayer(0).addEntity(mRound_two);
						
	
						break;
						
					case 17:
						
						isDied = true;
						final Message round2_win_msg = mChildHandler2.obtainMessage(19);
						mChildHandler2.sendMessage(round2_win_msg);
						
						LoopShapeModifier sequenModifier5 = new LoopShapeModifier(
								new IShapeModifier.IShapeModifierListener() {
									
									@Override
									public void onModifierFinished(
											IModifier<IShape> pModifier, IShape pItem) {
										
										runOnUpdateThread(new Runnable() {

											@Override
											public void run() {
												
												// Tile 1 on the own second life icon and tile 0 on
												// the opponent's marks that this side won round two.
												myLife_two.setCurrentTileIndex(1);
												mYourLife_two.setCurrentTileIndex(0);
												myFireCount.setCurrentTileIndex(3);				
												myFireCount2.setVisible(false);
												mYourFireCount.setCurrentTileIndex(3);
												mYourFireCount2.setVisible(false);
												myBombCount
														.setCurrentTileIndex(0);
												bomb_distance = 0;
												bomb_count = 0;
			
												fire_screen_count = 0;
												fire_count_multi = 3;
												fire_bar_size = 0;
												mBombGaugeSprite.setWidth(0);
												mFireGaugeSprite.setWidth(0);
												mMultiScene.getLayer(0)
														.removeEntity(
																mRound_three);
												mPlayer_Multi.setPosition(box_x2,
														box_y2);
												
												thread_multi();
												thread2_multi();
												
											};
										});

										isDied = false;
										round_count++;
										win_count++;
									
									}
		
								}, 0, new AlphaModifier(3.0f, 1.0f, 0.0f));
						
						mRound_three = new AnimatedSprite(
								CAMERA_WIDTH / 2
										- mRound_three_TextureRegion.getWidth()
										/ 2, CAMERA_HEIGHT / 2
										- mRound_three_TextureRegion
												.getHeight() / 2,
								mRound_three_TextureRegion);

						mRound_three.addShapeModifier(sequenModifier5);
									
						if (mCurrentValue.isSoundEffect()) {
							mSoundRound3.play();
						}

						mMultiScene.getLayer(0).addEntity(mRound_three);

						break;
						
					case 18:
						
						// Third-round win ends the game, so code 20 follows directly without a
						// banner.
						isDied = true;
						win_count++;
						final Message round3_win_msg = mChildHandler2.obtainMessage(20);
						mChildHandler2.sendMessage(round3_win_msg);
						
						break;
						
					// Won round: stop the timers and clear the falling objects
					case 19:
						
						timer_multi.cancel();
						timer_multi2.cancel();
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
							
								// The win codes clear layer 1, whereas the loss codes clear the
								// top layer.
								mMultiScene.getLayer(1).clear();
								fire.clear();
								bomb2.clear();
							}
						});
						
						break;
						
						
					// Won game: clear the scene and record the win
					case 20:
						
						timer_multi.cancel();
						timer_multi2.cancel();
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mMultiScene.getLayer(1).clear();
								fire.clear();
								bomb2.clear();
								
								myLife_two.setCurrentTileIndex(1);
								mYourLife_two.setCurrentTileIndex(0);
							}
						});
						
						// Posted right away from the handler thread, so the history update can run
						// before the queued icon change is drawn.
						final Message msg11 = mChildHandler2.obtainMessage(15);
						msg11.obj = 1;
						mChildHandler2.sendMessage(msg11);
						
						break;
					case 21:
						
						// The old game is cleared before setMulti builds the next one.
						clearMultiGame();
						
						setMulti();
						
						break;
						
					case 22:
						
						// Removes the fire particle that code 7 attached and drops the sprite from
						// bomb2.
						final Ball2 bomb_particle = (Ball2) msg.obj;
						
						runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
										
								mMultiScene.getTopLayer().removeEntity(bomb_particle.mParticle);
								bomb2.remove(bomb_particle);
								
							}
						});
						
						break;
					case 23:
						// Removes the bomb particle that code 9 attached and drops the sprite from
						// bomb2.
						final Ball2 collision_bomb2_with_bomb = (Ball2) msg.obj;
						
						runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
										
								mMultiScene.getTopLayer().removeEntity(collision_bomb2_with_bomb.mBomb);
								bomb2.remove(collision_bomb2_with_bomb);
								
							}
						});
						
						break;
					default:
						break;
					}
				}
			};

			// Blocks and dispatches messages until this thread's Looper quits, so the thread lives
			// as long as the handler is in use.
			Looper.loop();
		}
	}
}
