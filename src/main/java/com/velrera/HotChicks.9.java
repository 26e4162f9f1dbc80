/*
 * Builds and tears down a two-player match scene. setMultiGame resets the match counters, loads
 * every texture, places the background, player, bars, gauges and score sprites on layer 0 and
 * registers ten per-frame handlers. It then fades out a round banner, and the banner's end starts
 * thread_multi, thread2_multi and thread4. clearMultiGame undoes this: it cancels the timers,
 * removes the result dialog, clears layers, resets the same counters, unregisters the same
 * handlers, unloads the same textures and releases the connection side chosen by mCurrentValue's
 * state. Scene changes go through runOnUpdateThread so they happen between engine frames.
 */
package com.velrera;
import android.util.Log;
import com.velrera.Multi.CurrentValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.Vector;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.modifier.IModifier;

public class HotChicks extends BaseExample implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener, IAccelerometerListener
{
	/**
	 * Anchors the bar row at CAMERA_HEIGHT - 70 and centers the round banner; the gauge and score
	 * sprites use fixed pixel positions instead.
	 */
	private int CAMERA_HEIGHT;
	private int CAMERA_WIDTH;

	// 멀티플레이어게임 변수
	private Scene mMultiScene;
	private CurrentValue mCurrentValue;
	/**
	 * Reset to 0 by clearMultiGame; setMultiGame does not touch it.
	 */
	private int ButtonState = 0;
	private int box_x2; // 플레이어 x 좌표
	private int box_y2; // 플레이어 y 좌표
	private int fire_count_multi;
	private int fire_screen_count;
	private int fire_bar_size;
	/**
	 * These counters are reset to identical values at the start of setMultiGame and inside
	 * clearMultiGame, so a match always starts from fire_count_multi = 3, round_count = 1 and zero
	 * wins and losses.
	 */
	private float bomb_distance;
	private int bomb_count;
	private int round_count;
	private int win_count;
	private int lose_count;
	private boolean isDied;
	private int ReGameState;
	public boolean appearDialog;

	// 멀티플레이어게임 background
	private Sprite mMultiBackground;
	private Texture mMultiBackgroundTexture2;
	private TextureRegion mMultiBackgroundTextureRegion2;
	private Sprite mCollisionBar; // 하단바
	private Sprite mCollisionBarUp; // 상단바
	private Sprite mBombGaugeSprite;
	private Sprite mFireGaugeSprite;
	private Sprite mBottomBarSprite;
	private Texture mGauge;
	private TextureRegion mGaugeTextureRegion;
	private Texture mBottomBar;
	private TextureRegion mBottomBarTextureRegion;
	private Texture mMyLifeTexture_one;
	private TiledTextureRegion mMyLifeTextureRegion_one;
	private AnimatedSprite myLife_one;
	private Texture mMyLifeTexture_two;
	private TiledTextureRegion mMyLifeTextureRegion_two;
	private AnimatedSprite myLife_two;
	private Texture mYourLifeTexture_one;
	private TiledTextureRegion mYourLifeTextureRegion_one;
	private AnimatedSprite mYourLife_one;
	private Texture mYourLifeTexture_two;
	private TiledTextureRegion mYourLifeTextureRegion_two;
	private AnimatedSprite mYourLife_two;
	private Texture mMyBombCountTexture;
	private TiledTextureRegion mMyBombCountTextureRegion;
	private AnimatedSprite myBombCount;
	private Texture mMyFireCountTexture;
	private Texture mMyFireCountTexture2;
	private TiledTextureRegion mMyFireCountTextureRegion;
	private TiledTextureRegion mMyFireCountTextureRegion2;
	private AnimatedSprite myFireCount;
	private AnimatedSprite myFireCount2;
	private Texture mYourFireCountTexture;
	private TiledTextureRegion mYourFireCountTextureRegion;
	private AnimatedSprite mYourFireCount;
	private Texture mYourFireCountTexture2;
	private TiledTextureRegion mYourFireCountTextureRegion2;
	private AnimatedSprite mYourFireCount2;
	private Texture mRound_one_Texture;
	private TiledTextureRegion mRound_one_TextureRegion;
	private AnimatedSprite mRound_one;
	private Texture mRound_two_Texture;
	private Texture mRound_three_Texture;
	private Texture mPlayerTexture2; // animation bitmap
	private TiledTextureRegion mPlayerTextureRegion2; // animation bitmap
	private AnimatedSprite mPlayer_Multi;
	/**
	 * Cancelled in clearMultiGame only when non-null, so clearing before the banner finishes does
	 * not fail on timers that were never created.
	 */
	private Timer timer_multi;
	private Timer timer_multi2;
	private Timer timer3;

	/**
	 * The ten handlers here are registered together in setMultiGame and unregistered together in
	 * clearMultiGame; a handler added to one list must be added to the other or it keeps running
	 * on mMultiScene after a clear.
	 */
	private IUpdateHandler collistionDetect;
	private IUpdateHandler collistionDetect2;
	private IUpdateHandler bombRemoveDetect;
	private IUpdateHandler bombRemoveDetect_after;
	private IUpdateHandler bombRemoveDetect_after_par;
	private IUpdateHandler collision_detect_bar_bomb;
	private IUpdateHandler collision_detect_other_bomb;
	private IUpdateHandler collision_detect_other_bomb_par;
	private IUpdateHandler collision_detect_bomb_with_player;
	private IUpdateHandler index_change;
	private Texture mCollisionBarTexture;
	private TextureRegion mCollisionBarTextureRegion;
	private Texture mCollisionBarUpTexture;
	private TextureRegion mCollisionBarUpTextureRegion;
	private AnimatedSprite mDiePlayer;
	private Texture mDiePlayerTexture;
	private Texture mBombTexture;
	/**
	 * Static and replaced with a new empty Vector on every setMultiGame, so bombs from an earlier
	 * match are dropped.
	 */
	private static Vector<Ball> bomb;
	private Texture mBomb2Texture;
	private static Vector<Ball2> bomb2;
	// 파티클 이펙트!!
	private static Texture particleTexture;
	private static Texture mBombParticleTexture;
	/**
	 * Wrapped with Collections.synchronizedList so single add and remove calls lock the list;
	 * iterating it still needs a synchronized block on the list.
	 */
	private static List<Ball> fire = null;
	/**
	 * Set to 7 once the match scene is shown and to 6 by clearMultiGame.
	 */
	private static int depth = 0;

	public void setMultiGame() {
		// Setup runs on the engine update thread so entities and handlers are never added in the
		// middle of a frame.
		runOnUpdateThread(new Runnable() {

		@Override
		public void run() {

			{

				bomb_distance = 0;
				bomb_count = 0;
				fire_screen_count = 0;
				fire_count_multi = 3;
				fire_bar_size = 0;
				round_count = 1;
				lose_count = 0;
				win_count = 0;
				ReGameState = 0;
				isDied = false;
				appearDialog = false;
				// Loaded before any sprite that uses them is created; clearMultiGame unloads this
				// exact list, so a new texture must be added in both places.
				mEngine.getTextureManager().loadTextures(
						mMultiBackgroundTexture2, mPlayerTexture2, mGauge,
						mBottomBar, mBombTexture, mMyLifeTexture_one,
						mMyLifeTexture_two, 
						mYourLifeTexture_one, mYourLifeTexture_two,
						mMyBombCountTexture, mMyFireCountTexture,
						mYourFireCountTexture, mRound_one_Texture,
						mRound_two_Texture, mRound_three_Texture,
						mCollisionBarTexture, mDiePlayerTexture,
						mCollisionBarUpTexture, mMyFireCountTexture2,
						mYourFireCountTexture2, mBomb2Texture,
						particleTexture, mBombParticleTexture);

				mMultiBackground = new Sprite(0, 0,
						mMultiBackgroundTextureRegion2);
				mMultiScene.getLayer(0).addEntity(mMultiBackground);

				// The bar's top edge sits 70 px above the bottom, e.g. 480 - 70 = 410 for a 480 px
				// camera.
				mCollisionBar = new Sprite(0, CAMERA_HEIGHT - 70,
						mCollisionBarTextureRegion);
				mMultiScene.getLayer(0).addEntity(mCollisionBar);

				// Centers the player horizontally and rests it on the bar: with an 800 px camera
				// and a 64 px wide region, x = (800 - 64) / 2 = 368, and y = CAMERA_HEIGHT -
				// height - 70.
				box_x2 = (CAMERA_WIDTH - mPlayerTextureRegion2.getWidth()) / 2;
				box_y2 = CAMERA_HEIGHT - mPlayerTextureRegion2.getHeight()
						- 70;
				mPlayer_Multi = new AnimatedSprite(box_x2, box_y2,
						mPlayerTextureRegion2);
				mMultiScene.getLayer(0).addEntity(mPlayer_Multi);

				// Placed 20 px above the top edge so only part of it is visible.
				mCollisionBarUp = new Sprite(0, -20, mCollisionBarUpTextureRegion);
				mMultiScene.getLayer(0).addEntity(mCollisionBarUp);

				// Gauge, bottom bar and score sprites use absolute coordinates that do not follow
				// CAMERA_WIDTH or CAMERA_HEIGHT.
				mBombGaugeSprite = new Sprite(0 + 273, 430, mGaugeTextureRegion);
				mMultiScene.getLayer(0).addEntity(mBombGaugeSprite);

				mFireGaugeSprite = new Sprite(0 + 465, 430, mGaugeTextureRegion);
				mMultiScene.getLayer(0).addEntity(mFireGaugeSprite);

				mBottomBarSprite = new Sprite(0, 427, mBottomBarTextureRegion);
				mMultiScene.getLayer(0).addEntity(mBottomBarSprite);

				myLife_one = new AnimatedSprite(5, 435,
						mMyLifeTextureRegion_one);
				myLife_one.setCurrentTileIndex(0);
				mMultiScene.getLayer(0).addEntity(myLife_one);

				myLife_two = new AnimatedSprite(50, 435,
						mMyLifeTextureRegion_two);
				myLife_two.setCurrentTileIndex(0);
				mMultiScene.getLayer(0).addEntity(myLife_two);

				myFireCount = new AnimatedSprite(145, 445,
						mMyFireCountTextureRegion);
				// Starts on tile 3, the same number fire_count_multi is reset to.
				myFireCount.setCurrentTileIndex(3);
				mMultiScene.getLayer(0).addEntity(myFireCount);
				
				// Placed 14 px left of myFireCount and left on its default tile.
				myFireCount2 = new AnimatedSprite(131, 445,
						mMyFireCountTextureRegion2);
				
				mMultiScene.getLayer(0).addEntity(myFireCount2);

				myBombCount = new AnimatedSprite(255, 445,
						mMyBombCountTextureRegion);
				mMultiScene.getLayer(0).addEntity(myBombCount);

				mYourFireCount = new AnimatedSprite(655, 445,
						mYourFireCountTextureRegion);
				// The opponent's counter also starts on tile 3.
				mYourFireCount.setCurrentTileIndex(3);
				mMultiScene.getLayer(0).addEntity(mYourFireCount);
				
				mYourFireCount2 = new AnimatedSprite(641, 445,
						mYourFireCountTextureRegion2);
				mMultiScene.getLayer(0).addEntity(mYourFireCount2);

				mYourLife_one = new AnimatedSprite(740, 435,
						mYourLifeTextureRegion_one);
				mYourLife_one.setCurrentTileIndex(0);
				mMultiScene.getLayer(0).addEntity(mYourLife_one);

				mYourLife_two = new AnimatedSprite(690, 435,
						mYourLifeTextureRegion_two);
				mYourLife_two.setCurrentTileIndex(0);
				mMultiScene.getLayer(0).addEntity(mYourLife_two);
				
				// Both lists are recreated together with bomb2, so all three start empty each
				// match.
				fire = Collections.synchronizedList(new ArrayList<Ball>());
				
				bomb = new Vector<Ball>();
				bomb2 = new Vector<Ball2>();
				
				// Registration comes after the lists above exist, since the handlers start running
				// on the next scene update.
				mMultiScene.registerUpdateHandler(collistionDetect2);
				mMultiScene.registerUpdateHandler(collision_detect_bar_bomb);
				mMultiScene.registerUpdateHandler(bombRemoveDetect);		
				mMultiScene.registerUpdateHandler(bombRemoveDetect_after);
				mMultiScene.registerUpdateHandler(collision_detect_other_bomb);
				mMultiScene.registerUpdateHandler(index_change);	
				mMultiScene.registerUpdateHandler(collision_detect_bomb_with_player);
				mMultiScene.registerUpdateHandler(collistionDetect);
				mMultiScene.registerUpdateHandler(bombRemoveDetect_after_par);
				mMultiScene.registerUpdateHandler(collision_detect_other_bomb_par);
				mMultiScene.setOnSceneTouchListener(HotChicks.this);

				// Centered with integer division: an 800 px camera and a 200 px wide banner give x
				// = 400 - 100 = 300.
				mRound_one = new AnimatedSprite(CAMERA_WIDTH / 2
						- mRound_one_TextureRegion.getWidth() / 2,
						CAMERA_HEIGHT / 2
								- mRound_one_TextureRegion.getHeight() / 2,
						mRound_one_TextureRegion);
				
				// Round sound plays only when sound effects are enabled in mCurrentValue.
				if (mCurrentValue.isSoundEffect()) {
					mSoundRound1.play();
				}
				
				// Round banner fades out, then the game threads start
				LoopShapeModifier sequenModifier2 = new LoopShapeModifier(
						new IShapeModifier.IShapeModifierListener() {

							@Override
							public void onModifierFinished(
									IModifier<IShape> pModifier, IShape pItem) {
								// The listener posts the banner removal to the update thread
								// instead of removing it directly while the modifier is being
								// processed.
								runOnUpdateThread(new Runnable() {
								@Override
									public void run() {
									mMultiScene.getLayer(0).removeEntity(
											mRound_one);
								}
								});
								

								// The game threads start only after the 3-second fade, so play
								// cannot begin while the banner is visible.
								thread_multi();
								thread2_multi();
								thread4();
							}
						},
						0,
						new AlphaModifier(3.0f, 1.0f, 0.0f));

				// Modifier is attached before the banner is added to the layer, so the fade starts
				// from the first frame it is drawn.
				mRound_one.addShapeModifier(sequenModifier2);
				mMultiScene.getLayer(0).addEntity(mRound_one);

				// depth changes only after the scene switch has been requested.
				mEngine.setScene(mMultiScene);
				depth = 7;

			}
	}
	});
	}

	public void clearMultiGame() {
		try{
			// A tie removes neither dialog; an IllegalArgumentException from removeDialog is
			// logged and cleanup continues.
			if(lose_count > win_count){
				removeDialog(2);
			}
			else if(lose_count < win_count){
				removeDialog(1);
			}
		}
		catch(IllegalArgumentException e){
			Log.i("kim", " "+e.toString());
		}
		// Timers are cancelled immediately on the calling thread, before the scene teardown below
		// is queued.
		if(timer_multi != null)
			timer_multi.cancel();
		if(timer_multi2 != null)
			timer_multi2.cancel();
		if(timer3 != null)
			timer3.cancel();

		runOnUpdateThread(new Runnable() {

		@Override
		public void run() {
			
			{
				ButtonState = 0;
				
				// The posted runnable reads lose_count and win_count before it resets them a few
				// lines later, so the reset must stay below this check.
				if (lose_count > win_count)
					mMultiScene.getLayer(0).removeEntity(mDiePlayer);
				else
					mMultiScene.getLayer(0).removeEntity(mPlayer_Multi);
				mMultiScene.getTopLayer().clear();
				mMultiScene.getBottomLayer().clear();
				bomb_distance = 0;
				bomb_count = 0;
				fire_screen_count = 0;
				fire_count_multi = 3;
				fire_bar_size = 0;
				round_count = 1;
				lose_count = 0;
				win_count = 0;
				ReGameState = 0;
				isDied = false;
				appearDialog = false;
				mMultiScene.unregisterUpdateHandler(collistionDetect2);
				mMultiScene.unregisterUpdateHandler(collision_detect_bar_bomb);
				mMultiScene.unregisterUpdateHandler(bombRemoveDetect);		
				mMultiScene.unregisterUpdateHandler(bombRemoveDetect_after);
				mMultiScene.unregisterUpdateHandler(collision_detect_other_bomb);
				mMultiScene.unregisterUpdateHandler(index_change);
				mMultiScene.unregisterUpdateHandler(collision_detect_bomb_with_player);
				mMultiScene.unregisterUpdateHandler(collistionDetect);
				mMultiScene.unregisterUpdateHandler(bombRemoveDetect_after_par);
				mMultiScene.unregisterUpdateHandler(collision_detect_other_bomb_par);
				// Unloads exactly the list loaded in setMultiGame.
				mEngine.getTextureManager().unloadTextures(
						mMultiBackgroundTexture2, mPlayerTexture2, mGauge,
						mBottomBar, mBombTexture, mMyLifeTexture_one,
						mMyLifeTexture_two,mYourLifeTexture_one,
						mYourLifeTexture_two,mMyBombCountTexture,
						mMyFireCountTexture,mYourFireCountTexture,
						mRound_one_Texture,mRound_two_Texture,
						mRound_three_Texture,mCollisionBarTexture,
						mDiePlayerTexture,mCollisionBarUpTexture,
						mMyFireCountTexture2,mYourFireCountTexture2,
						mBomb2Texture, particleTexture, mBombParticleTexture);
				
			}
		}
	});
		// Runs on the calling thread without waiting for the posted teardown: state 1 calls
		// set_server_Null, state 2 calls set_client_Null, and any other state releases neither
		// before the state is set to 0.
		if(mCurrentValue.getState() == 1){
			set_server_Null();
			Log.i("kim", "server become null");
		}
		else if(mCurrentValue.getState() == 2){
			set_client_Null();
			Log.i("kim", "client become null");
		}
		mCurrentValue.setState(0);
		mCurrentValue.setmConnectedDevice(null);
		// Set last, after the connection fields have been cleared.
		depth = 6;
	}
}
