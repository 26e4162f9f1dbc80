/*
 * Runs the two-player Bluetooth round of the game: timers spawn falling fireballs at random
 * columns, touches launch bombs upward from the player, and remote bombs arrive through addBomb2.
 * The update-thread work reads and writes shared counters such as fire_screen_count, bomb_count
 * and isDied, and the static depth value decides which inputs take effect. The end-of-round
 * dialogs send a rematch handshake through server_write or client_write, chosen by the connection
 * state. When both sides agree, a fading round banner resets the HUD and counters and then
 * restarts the spawn timers. Activity results drive Bluetooth enabling, discoverability and device
 * connection.
 */
package com.velrera;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;
import com.velrera.Multi.CurrentValue;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * The three listener interfaces let one object take area touches, scene touches and accelerometer
 * callbacks.
 */
public class HotChicks extends BaseExample implements Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,
		IAccelerometerListener {

	// 컨트롤 보조 변수
	private float bomb_distance = 0;
	/**
	 * Bombs left to launch; addBomb refuses to fire at zero and uses this value as the bomb-count
	 * sprite's tile index, so it must stay within that sprite's tiles.
	 */
	private int bomb_count = 0;
	/**
	 * Number of fireballs spawned so far this round; addFire stops spawning once it reaches
	 * fire_count_multi.
	 */
	private int fire_screen_count = 0;
	private int fire_bar_size = 0;
	/**
	 * Static, so the value is shared by every instance and survives activity recreation; touches
	 * fire bombs only while it equals 7.
	 */
	private static int depth = 0;
	private int ButtonState = 0;
	private boolean isDied;
	private int round_count;
	private int win_count;
	private int lose_count;
	private int fire_count_multi;
	private int bomb_history_count;
	/**
	 * When 1, pressing Yes starts the rematch at once; when 0, pressing Yes only sends a rematch
	 * request.
	 */
	private int ReGameState;

	public int AlterMessage_win_count;
	public int AlterMessage_lose_count;
	public boolean appearDialog;

	/**
	 * These static collections hold live projectiles for every instance; bomb gets player bombs
	 * and bomb2 gets bombs from the other side.
	 */
	private static Vector<Ball> bomb;
	private static Vector<Ball2> bomb2;

	/**
	 * Fireballs join this list only after their spawn animation ends, not when they are created.
	 */
	private static List<Ball> fire;

	private int box_x2;
	private int box_y2;

	private String resMsg;

	/**
	 * Start coordinates written by setRandom; the y value of -80 places a spawn above the top
	 * edge.
	 */
	private static float circle_x = 100;
	private static float circle_y = -100;

	private float location_X;
	private float location_Y;

	private Texture add;

	private Sprite mBombGaugeSprite;
	private Sprite mFireGaugeSprite;

	private TiledTextureRegion mBombTextureRegion;
	private TiledTextureRegion mBombTextureRegion2;
	private TiledTextureRegion mFireTextureRegion;

	private AnimatedSprite myBombCount;
	private AnimatedSprite myFireCount;
	private AnimatedSprite myFireCount2;
	private AnimatedSprite myLife_one;
	private AnimatedSprite myLife_two;

	private AnimatedSprite mYourFireCount;
	private AnimatedSprite mYourFireCount2;
	private AnimatedSprite mYourLife_one;
	private AnimatedSprite mYourLife_two;

	private AnimatedSprite mDiePlayer;
	private AnimatedSprite mPlayer_Multi;
	private AnimatedSprite mRound_one;

	private Scene mMultiScene;

	private BluetoothAdapter mAdapter;
	private CurrentValue mCurrentValue;

	private Timer timer3;
	private Timer timer_multi;
	private Timer timer_multi2;

	private Handler mChildHandler2;
	private Handler mHandler;

	/**
	 * Sprite used for both fireballs and player bombs. velocity keeps the vertical speed set
	 * through setVelocity_V2 beside the engine's physics velocity.
	 */
	private static class Ball extends AnimatedSprite {
		public Fireworks2 mFire;
		public float velocity = 0;
		public int index_count = 1;
		public int duplicate_count = 0;
		public boolean isFirst = true;
		public boolean isTouched;
		public boolean isTouchedWithBomb;

		public Ball(float pX, float pY, TiledTextureRegion pTextureRegion, boolean pIsTouched) {
			super(pX, pY, pTextureRegion);
			isTouched = pIsTouched;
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

		public void setVelocity_V2(float pVelocityY) {
			velocity = pVelocityY;
		}
	}

	/**
	 * Sprite for bombs from the other side, with flags for contact with the player, other bombs
	 * and particle effects.
	 */
	private class Ball2 extends AnimatedSprite {
		public BombParticle mBomb;
		public Fireworks2 mParticle;
		public boolean isRemoved_par = false;
		public boolean isTouchedWithPlayer = false;
		public boolean isRemoved = false;
		public boolean isCollision_bomb_par = false;
		private long time = System.currentTimeMillis();
		public boolean isTouchedWithBomb;
		public boolean index;

		public Ball2(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
			super(pX, pY, pTiledTextureRegion);
			isTouchedWithPlayer = false;
			isTouchedWithBomb = false;
			index = true;
		}
	}

	/**
	 * On each tick, while isRunning is set, each ambient sound gets an independent coin flip, so
	 * zero, one or both sounds may play.
	 */
	private class Thread_sound extends TimerTask {
		@Override
		public void run() {
			Random rnd = new Random();
			if(isRunning){
				if(rnd.nextBoolean()){mSoundCricket.play();}
				if(rnd.nextBoolean()){mSoundFly.play();}
			}
		}
	}

	/**
	 * Builds dialog 0, which shows resMsg and finishes the activity, and dialogs 1 and 2, the win
	 * and lose prompts. Each prompt's message uses the win and lose counts taken at creation time.
	 * Every branch calls removeDialog, so the next showDialog builds the dialog again with fresh
	 * counts.
	 */
	@Override
	protected Dialog onCreateDialog(final int id) {
		Dialog dialog;
		AlertDialog.Builder builder;
		AlertDialog alertDialog;
		switch(id) {
		// 알림 후 종료하는 다이얼로그
		case 0:
			builder = new AlertDialog.Builder(this);
			alertDialog = builder
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle("\uc54c \ub9bc")
					.setCancelable(false)
					.setMessage(resMsg)
					.setPositiveButton("\ud655\uc778", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							HotChicks.this.finish();
						}
					})
					.create();
			dialog = alertDialog;
			break;

		// 이길때 나오는 다이얼로그
		case 1:
			builder = new AlertDialog.Builder(this); 
			alertDialog = builder
					.setCancelable(false) // back key로 닫을 수 없음
					.setMessage("'Winner'\n"+AlterMessage_win_count+"WIN"+AlterMessage_lose_count+"LOSE\nContinue?") 
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { 
						
							// ReGameState 1 means the other side has already asked for a rematch,
							// so confirming here starts the new round.
							if(ReGameState==1)
							{
								byte[] send = "ReGame!".getBytes();
								// Connection state 1 is set after this side becomes the Bluetooth
								// server; state 2 sends through the client connection instead.
								if (mCurrentValue.getState() == 1) 
									server_write(send);
									
								else if (mCurrentValue.getState() == 2)
									client_write(send);
								
								// The listener runs after the round banner fades from alpha 1 to 0
								// over 3 seconds. The round reset then runs on the update thread
								// so that it does not race the engine's entity updates.
								LoopShapeModifier sequenModifier2 = new LoopShapeModifier(
										new IShapeModifier.IShapeModifierListener() {				
											public void onModifierFinished(
													final IModifier<IShape> pSequenceShapeModifier,
													final IShape pRegisLife_taperShape) {
												runOnUpdateThread(new Runnable() {
													public void run() {
														mMultiScene.getLayer(0).removeEntity(mRound_one);
														isDied = false;
														myLife_one.setCurrentTileIndex(0);
														myLife_two.setCurrentTileIndex(0);
														mYourLife_one.setCurrentTileIndex(0);
														mYourLife_two.setCurrentTileIndex(0);
														myFireCount.setCurrentTileIndex(3);
														myFireCount2.setVisible(false);
														mYourFireCount.setCurrentTileIndex(3);
														mYourFireCount2.setVisible(false);
														myBombCount.setCurrentTileIndex(0);
														mBombGaugeSprite.setWidth(0);
														mFireGaugeSprite.setWidth(0);
								
														bomb_distance = 0;
														bomb_count = 0;
														fire_screen_count = 0;
														// fire_count_multi caps the fireballs spawned per
														// round, and fire_screen_count starts again from
														// zero.
														fire_count_multi = 3;														
														fire_bar_size = 0;
														round_count = 1;
														lose_count=0;
														win_count =0;
														mPlayer_Multi.setPosition(box_x2, box_y2); // 초기 위치로 되돌림
													}
												});
												// These calls create new timers each time; nothing
												// here cancels timers left from an earlier round.
												thread_multi();
												thread2_multi();
											}
								}, 0, new AlphaModifier(3, 1.0f, 0.0f));
										

								mRound_one.addShapeModifier(sequenModifier2);
								mMultiScene.getLayer(0).addEntity(mRound_one);
								if(mCurrentValue.isSoundEffect())mSoundRound1.play();
								
								ReGameState=0;
								 depth = 7;
							}	
							else if(ReGameState==0)
							{
								// Requests a rematch and waits for the other side; the round
								// restarts only once this side sees ReGameState set to 1.
								byte[] send = "ReGame?".getBytes();
								if (mCurrentValue.getState() == 1) 
									server_write(send);
									
								else if (mCurrentValue.getState() == 2)
									client_write(send);
								 depth = 7;
								
							}
							appearDialog = false;
							HotChicks.this.removeDialog(1); // 대화 창 지우기
							
						}
					}) 
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
	                           dialog.cancel();
	                           // Declining sends message 21 to mChildHandler2 and moves depth to
	                           // 6.
	                           Message msg = mChildHandler2
								.obtainMessage(21);
						mChildHandler2.sendMessage(msg);
						depth = 6;

						HotChicks.this.removeDialog(1);
						}
					}) 
					.create();
			dialog = alertDialog;
			break;

		// .................................................... 질때 나오는
		// 다이얼로그
		case 2:
			builder = new AlertDialog.Builder(this); //create alert dialog builder
			alertDialog = builder
					.setCancelable(false) // back key로 닫을 수 없음
					.setMessage("'Looser'\n"+AlterMessage_win_count+"WIN"+AlterMessage_lose_count+"LOSE\nContinue?") 
					.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { 
						
							if(ReGameState==1)
							{
								byte[] send = "ReGame!".getBytes();
								if (mCurrentValue.getState() == 1) 
									server_write(send);
									
								else if (mCurrentValue.getState() == 2)
									client_write(send);
								
								LoopShapeModifier sequenModifier2 = new LoopShapeModifier(
									new IShapeModifier.IShapeModifierListener() {
										public void onModifierFinished(
												final IModifier<IShape> pSequenceShapeModifier,
												final IShape pRegisLife_taperShape) {
											runOnUpdateThread(new Runnable() {
												public void run() {
													mMultiScene.getLayer(0).removeEntity(mRound_one);
													isDied = false;
													myLife_one.setCurrentTileIndex(0);
													myLife_two.setCurrentTileIndex(0);
													mYourLife_one.setCurrentTileIndex(0);
													mYourLife_two.setCurrentTileIndex(0);
													myFireCount.setCurrentTileIndex(3);
													myFireCount2.setVisible(false);
													mYourFireCount.setCurrentTileIndex(3);
													mYourFireCount2.setVisible(false);
													myBombCount.setCurrentTileIndex(0);
													mBombGaugeSprite.setWidth(0);
													mFireGaugeSprite.setWidth(0);
							
													bomb_distance = 0;
													bomb_count = 0;
													fire_screen_count = 0;
													fire_count_multi = 3;														
													fire_bar_size = 0;
													round_count = 1;
													lose_count=0;
													win_count =0;
													
													// Unlike the win dialog, the lose path swaps the
													// death sprite back for the live player sprite,
													// since the player died this round.
													mMultiScene.getLayer(0).removeEntity(mDiePlayer);
													
													mPlayer_Multi.setPosition(box_x2, box_y2); // 초기 위치로 되돌림
													mMultiScene.getLayer(0).addEntity(mPlayer_Multi);
												}
											});
											thread_multi();
											thread2_multi();
										}
							}, 0, new AlphaModifier(3, 1.0f, 0.0f));
									

							mRound_one.addShapeModifier(sequenModifier2);
							mMultiScene.getLayer(0).addEntity(mRound_one);
							if(mCurrentValue.isSoundEffect())mSoundRound1.play();
								ReGameState=0;
								 depth = 7;
							}	
							else if(ReGameState==0)
							{
								byte[] send = "ReGame?".getBytes();
								if (mCurrentValue.getState() == 1) 
									server_write(send);
									
								else if (mCurrentValue.getState() == 2)
									client_write(send);
								 depth = 7;
								
							}
							appearDialog = false;
							HotChicks.this.removeDialog(2); // 대화 창 지우기
							
						}
					}) 
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
	                           dialog.cancel();
	                           Message msg = mChildHandler2
		                               .obtainMessage(21);
		                        mChildHandler2.sendMessage(msg);
		                     depth = 6;

		                        HotChicks.this.removeDialog(2);
						}
					}) 
					.create();
			dialog = alertDialog;
			break;

		default:
			dialog = null;
		}

		return dialog;
	}
	/**
	 * Picks a spawn column for addFire. The absolute seed modulo 19 selects one of 19 slots 40
	 * units apart, giving x from 0 to 720. For example, seed 45 gives 45 % 19 = 7, so x = 280. A
	 * seed of 0 falls to the else branch and gives 0.
	 */
	public void set_Random() {
		Random rnd = new Random();
		int seed = rnd.nextInt();    
		if (seed > 0) {
			location_X = (seed % 19) * 40;

		} else {
			location_X = ((-seed) % 19) * 40;
		}
		location_Y = -80;
}
	/**
	 * Wrappers that start the spawn timers and log any exception instead of passing it on.
	 */
	public void thread_multi() {
		try {
			updateTimer_multi();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void thread2_multi() {
		try {
			updateTimer2_multi();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void updateTimer_multi() {
		timer_multi = new Timer(); 
		// The first tick comes after 2000 ms, then one every 30 ms, each posting an addFire to the
		// update thread.
		timer_multi.schedule(new Thread_update_multi(), 2000, 30); 
	}
	private void updateTimer2_multi() {
		timer_multi2 = new Timer(); 
		// Same 2000 ms delay, but this timer ticks every 60 ms.
		timer_multi2.schedule(new Thread_update2_multi(), 2000, 60);
}
	private class Thread_update_multi extends TimerTask {
		public void run() {
			// Uses the location_X and location_Y values current at run time, so the fireball's
			// position depends on the last set_Random call.
			runOnUpdateThread(new Runnable() {
				public void run() {
					addFire(location_X, location_Y);    
				}
			});
	}
	}

	/**
	 * Spawns nothing once the round cap is reached or the player is dead. Each call loads a new
	 * 256x128 texture and cuts a 4x1 tiled region from the fireball image.
	 */
	private void addFire(final float pX, final float pY) {
		if(fire_count_multi>fire_screen_count && !isDied ){
		Random rnd = new Random();	
		
		final Texture mFire = new Texture(256, 128, TextureOptions.DEFAULT); 
		final TiledTextureRegion mFireTextureRegion =
			TextureRegionFactory.createTiledFromAsset(mFire, this, "game_fireball.png", 0, 0, 4, 1);
		mEngine.getTextureManager().loadTexture(mFire);
		/* 객체 생성 */
		final Ball instance_fire = new Ball(pX, pY, mFireTextureRegion, false);  
		
		/* 낙하 속도 지정 */ 
		if(rnd.nextBoolean())
		{
		instance_fire.setVelocity(0, 250);
		instance_fire.setVelocity_V2(250);
		}
		else{
			instance_fire.setVelocity(0, 350);
			instance_fire.setVelocity_V2(350);
		}
		instance_fire.setUpdatePhysics(true);
		
		/* 0~3번 타일 애니메이션이 끝나면 fire 목록에 추가 */
		instance_fire.animate(new long[]{500, 50, 50, 50}, 0, 3, 0, new AnimatedSprite.IAnimationListener() {
				public void onAnimationEnd(AnimatedSprite pAnimatedSprite){
					fire.add(instance_fire);	
				}
		});
		//.......................................... 객체 추가
		mMultiScene.getTopLayer().addEntity(instance_fire); 
		// Counted when the fireball is added to the scene, so the cap also covers fireballs still
		// animating.
		fire_screen_count++;
		} 

	}
	/**
	 * Adds a bomb coming from the other side. The dead check runs at call time, but the sprite is
	 * added on the update thread, where it falls at 300 on tile 1.
	 */
	public void addBomb2(final float pX,final  float pY) {
		
		if(isDied)
			return;
		 
			final Ball2 instance_bomb2 = new Ball2(pX, pY, mBombTextureRegion2);  
		
		runOnUpdateThread(new Runnable() {
			public void run() {
		 
					instance_bomb2.setVelocity(0, 300);  
				
				instance_bomb2.setCurrentTileIndex(1);
				
				bomb2.add(instance_bomb2);
				
			mMultiScene.getTopLayer().addEntity(instance_bomb2);
			}
		});
}	
	

		/**
		 * Down-touches launch a bomb only while depth is 7 and the player is visible. Returning
		 * false leaves the event unconsumed.
		 */
		@Override
		public boolean onSceneTouchEvent(Scene pScene,
				TouchEvent pSceneTouchEvent) {
			// 멀티 게임 중 플레이어가 보일 때만 폭탄 발사
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN
					&& depth == 7 && mPlayer_Multi.isVisible()) {
				runOnUpdateThread(new Runnable() {
					public void run() {
						addBomb();
					}
				});
			}
			return false;
		}

	/**
	 * Launches an upward bomb from the player's x at y 300. It spins through 10 half-second
	 * rotations and updates the bomb counters and HUD.
	 */
	public void addBomb(){
		/*
		 *  남은 폭탄이 있을 때만
		 */
		if(bomb_count>0) {
		

		/*
		 *  폭탄 객체 위치 설정 
		 */
		final Ball instance_bomb = new Ball(mPlayer_Multi.getX(), 300, mBombTextureRegion, false);
			instance_bomb.setVelocity(0, -400);
		
		/*
		 *  텍스쳐 설정 
		 */
		instance_bomb.setCurrentTileIndex(1);
		
		LoopShapeModifier sequenModifier = new LoopShapeModifier( 10,
				new RotationModifier(0.5f, 0, 360));
		instance_bomb.addShapeModifier(sequenModifier);

			bomb.add(instance_bomb);
			bomb_history_count++;

		mMultiScene.getTopLayer().addEntity(instance_bomb);
		
		// The gauge drops by 14 only when at least 14 remains, so it never goes negative. For
		// example, at 20 it drops to 6, and at 6 it stays at 6.
		if(bomb_distance-14>=0){
		bomb_distance-=14; 
		}
		 bomb_count--;
		 // Strict check: at exactly 10 the fire bar does not drop to 0.
		 if(fire_bar_size- 10 > 0 )
			fire_bar_size-=10;
		 myBombCount.setCurrentTileIndex(bomb_count);
		 mBombGaugeSprite.setWidth(bomb_distance);
		}
	}
	/*
	 * 
	 * Bluetooth 
	 */

	public void ensureDiscoverable() { 
		
		// When the device is not discoverable, asks the user with a 300-second window and handles
		// the result under request code 2. Otherwise it sets up the server right away.
		if (mAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			Intent discoverableIntent = new Intent(
					BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
			discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
			startActivityForResult(discoverableIntent, 2);
			
			
		}  
		
		else if(mAdapter.getScanMode() == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE) {
			
			setServer();
			bluetoothSetServer(mHandler);
			mCurrentValue.setState(1);
			
			ButtonState = 0;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// 블루투스 활성화 요청
		case 1:
			if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(HotChicks.this, "你的蓝牙设备当前不能使用",
						Toast.LENGTH_SHORT).show();
				setMain();
				depth = 1;
			} else if (resultCode == Activity.RESULT_OK) { 
				clearMain();
				setMulti();
			}
			break;
			
		// 검색 가능 모드 요청
		case 2:
			
			// A discoverability request returns the granted duration as its result code, so 300
			// matches the duration asked for above.
			if (resultCode == 300) {
				setServer();
				bluetoothSetServer(mHandler);
				mCurrentValue.setState(1);
				
			}
			else if(resultCode == Activity.RESULT_CANCELED)
			{
				depth = 6;
			}
			ButtonState = 0;
			break;

		// 기기 선택 후 연결
		case 3:

			if (resultCode == Activity.RESULT_OK) {
				depth = 9;

				// The extra key must match the spelling the device picker uses. If the key does
				// not match, this read yields null.
				String address = data.getExtras().getString(
						"diviceAddress");
				BluetoothDevice device = null;

				// An address the adapter rejects throws IllegalArgumentException, leaving device
				// null, so no connection is tried.
				try {
					device = mAdapter.getRemoteDevice(address);
				} catch (IllegalArgumentException e) {
				}

				if (device != null) {
					client_connect(device);
				}
			} else if(resultCode == Activity.RESULT_CANCELED)
			{
				depth = 9;
			}
			break;
		}
	}

	public void thread4() {
		try {
			updateSound();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The ambient sound timer exists only when sound effects are on; its first tick comes after 2
	 * seconds, then one every 2 seconds.
	 */
	private void updateSound() {
		if (mCurrentValue.isSoundEffect()) {
			timer3 = new Timer();
			timer3.schedule(new Thread_sound(), 2000, 2000);
		}
	}
	
	/**
	 * Same scheme as set_Random but with 20 slots, so circle_x ranges from 0 to 760; for example,
	 * seed -45 gives 45 % 20 = 5, so x = 200.
	 */
	public void setRandom() {
		Random rnd = new Random();
		int seed = rnd.nextInt();    
		if (seed > 0) {
			circle_x = (seed % 20) * 40;

		} else {
			circle_x = ((-seed) % 20) * 40;
		}
		circle_y = -80;
}

	
}
