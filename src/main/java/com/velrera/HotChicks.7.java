/*
 * Builds and tears down two AndEngine scenes for one activity: an options screen and a single-play
 * screen. Each set method posts a runnable to the update thread that loads textures, creates
 * sprites, registers touch areas and update handlers, and then makes that scene current. The
 * matching clear method unregisters those items, empties the layers and unloads the same textures.
 * clearSingle also resets every counter, flag and score object that play uses, so a later
 * setSingle starts from zero. The static ball list, ground sprite and depth value are shared with
 * the handlers and threads that setSingle starts.
 */
package com.velrera;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import com.velrera.Multi.CurrentValue;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class HotChicks extends BaseExample implements IAccelerometerListener,
		Scene.IOnSceneTouchListener, Scene.IOnAreaTouchListener {

	/**
	 * Set elsewhere. setSingle uses the camera size to place the ground bar 20 px above the bottom
	 * edge and to centre the player horizontally.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;
	// ===========================================================
	// Fields
	// ===========================================================
	private CurrentValue mCurrentValue = null;

	/**
	 * Each option element keeps a Texture, a tiled region cut from it and a sprite. The textures
	 * are loaded in setOption and unloaded in clearOption, and the sprites are created again on
	 * every setOption call.
	 */
	private Texture mOptionBackgroundTexture;
	private TiledTextureRegion mOptionBackgroundTextureRegion;
	private AnimatedSprite mOptionBackground;

	private Texture mChikiTexture;
	private TiledTextureRegion mChikiTextureRegion;
	private AnimatedSprite mChiki;
	private Texture mChokoTexture;
	private TiledTextureRegion mChokoTextureRegion;
	private AnimatedSprite mChoko;
	private Texture mChakaTexture;
	private TiledTextureRegion mChakaTextureRegion;
	private AnimatedSprite mChaka;
	private Texture mBackgroundOnTexture;
	private TiledTextureRegion mBackgroundOnTextureRegion;
	private AnimatedSprite mBackgroundOn;
	private Texture mBackgroundOffTexture;
	private TiledTextureRegion mBackgroundOffTextureRegion;
	private AnimatedSprite mBackgroundOff;
	private Texture mSoundOnTexture;
	private TiledTextureRegion mSoundOnTextureRegion;
	private AnimatedSprite mSoundOn;
	private Texture mSoundOffTexture;
	private TiledTextureRegion mSoundOffTextureRegion;
	private AnimatedSprite mSoundOff;
	private Texture mStopTexture;
	private TiledTextureRegion mStopTextureRegion;
	private AnimatedSprite mStop;
	private Texture mMenuTexture;
	private TiledTextureRegion mMenuTextureRegion;
	private AnimatedSprite mMenu;
	private Texture mRestartTexture;
	private TiledTextureRegion mRestartTextureRegion;
	private AnimatedSprite mRestart;
	
	// --Option Scene--//

	private Scene mOptionScene;
	/**
	 * Despite the section heading, this texture is loaded and unloaded with the single-play
	 * textures, not the option textures.
	 */
	private Texture mBackground;

	// --Singe Scene--//

	private Scene mSingleScene;
	private Texture mTexture;
	private TextureRegion mBackgroundTextureRegion;
	/**
	 * Backs the sprite held in back, which is added hidden.
	 */
	private TextureRegion addRegion;
	private Texture add;
	private Sprite mSingleBackground;
	private Sprite back;

	// --Sprite_Center
	private Texture mTexture3;
	private TextureRegion mCollisionBarTexutreRegion;
	private TiledTextureRegion mBoxFaceTextureRegion;
	private Texture mCollisionBarTexutre;
	/**
	 * Static, so the last scene built by any instance owns it. It is placed at CAMERA_HEIGHT - 20.
	 */
	private static Sprite ground;
	private Texture mDiedPlayerTexture;
	private AnimatedSprite mPlayer_Single;

	// -- Texts
	private ChangeableText text_time;
	private ChangeableText text_distance;
	private ChangeableText text_total;

	// -- Font
	private Texture mFontTexture;
	private Font mFont;
	private Texture mFontTexture2;
	private Font mFont2;

	// -- IntValues

	private int ButtonState = 0;
	/**
	 * clearSingle quits this handler's looper first, so the handler must be assigned before
	 * clearSingle runs.
	 */
	public Handler mChildHandler;
	/**
	 * These counters are all reset to zero inside the clearSingle runnable.
	 */
	private int pre_time;
	private long pre_time_add_fire;
	private long total_time;
	private long Total_distance;
	private long long_total;
	private int preGravity;
	private int fire_count;
	private int fire_count_screen;
	/**
	 * Static. It is 5 while single play is shown and 1 after clearSingle. It is set on the update
	 * thread in setSingle but on the calling thread in clearSingle.
	 */
	private static int depth = 0;

	// -- Bool_Checks
	private boolean isTerminal;
	/**
	 * Reset to true, not false, by clearSingle.
	 */
	private boolean isRunning;

	// --Particels--//

	private static Texture particleTexture;

	/**
	 * setSingle creates and starts a new thread on every call.
	 */
	private remove_Thread rm_th;

	// --Open Feint--//
	private Leaderboard l1;
	/**
	 * clearSingle nulls all leaderboard and score references, so make_LeaderBoard must rebuild
	 * them on the next setSingle.
	 */
	private Leaderboard l2;
	private Leaderboard l3;
	private Score s1;
	private Score s2;

	/**
	 * clearSingle resets all eight t_ flags together.
	 */
	private boolean t_1000;
	private boolean t_6000;
	private boolean t_12000;
	private boolean t_20000;
	private boolean t_25000;
	private boolean t_35000;
	private boolean t_40000;
	private boolean t_45000;

	/**
	 * clearSingle resets all eight d_ flags together.
	 */
	private boolean d_5000;
	private boolean d_10000;
	private boolean d_20000;
	private boolean d_30000;
	private boolean d_40000;
	private boolean d_50000;
	private boolean d_55000;
	private boolean d_60000;

	/**
	 * Static and synchronized. setSingle creates it on the calling thread, so it exists before the
	 * posted runnable and the started thread use it.
	 */
	private static List<Ball> member;

	/**
	 * All work runs inside the runnable on the update thread, so the scene is built between engine
	 * updates.
	 */
	public void setOption() {
		this.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// Loads the same eight textures that clearOption unloads.
				HotChicks.this.mEngine.getTextureManager().loadTextures(
						mOptionBackgroundTexture, mChikiTexture,
						mChokoTexture, mChakaTexture,
						mBackgroundOnTexture, mBackgroundOffTexture, mSoundOnTexture,
						mSoundOffTexture);
				// Cycles the background frames every 200 ms.
				mOptionBackground = new AnimatedSprite(0, 0,
						mOptionBackgroundTextureRegion);
				mOptionBackground.animate(200);
				mOptionScene.getTopLayer().addEntity(mOptionBackground);
				
				// The three characters sit in one row at y 170, at x 170, 340 and 510. The sound
				// toggles form a row at y 400.
				mChiki = new AnimatedSprite(170, 170, mChikiTextureRegion);
				mOptionScene.getTopLayer().addEntity(mChiki);
				mChaka = new AnimatedSprite(340, 170, mChakaTextureRegion);
				mOptionScene.getTopLayer().addEntity(mChaka);
				mChoko = new AnimatedSprite(510, 170, mChokoTextureRegion);
				mOptionScene.getTopLayer().addEntity(mChoko);
				mBackgroundOn = new AnimatedSprite(100, 400, mBackgroundOnTextureRegion);
				mOptionScene.getTopLayer().addEntity(mBackgroundOn);
				mBackgroundOff = new AnimatedSprite(221, 400, mBackgroundOffTextureRegion);
				mOptionScene.getTopLayer().addEntity(mBackgroundOff);
				mSoundOn = new AnimatedSprite(450, 400, mSoundOnTextureRegion);
				mOptionScene.getTopLayer().addEntity(mSoundOn);
				mSoundOff = new AnimatedSprite(571, 400, mSoundOffTextureRegion);
				mOptionScene.getTopLayer().addEntity(mSoundOff);
				
				// In each on/off pair, tile 1 marks the active choice and tile 0 the inactive one,
				// so exactly one of the pair is highlighted.
				if (mCurrentValue.isBackgroundSound()) {
					mBackgroundOn.setCurrentTileIndex(1);
					mBackgroundOff.setCurrentTileIndex(0);
				} else {
					mBackgroundOn.setCurrentTileIndex(0);
					mBackgroundOff.setCurrentTileIndex(1);
				}
				if (mCurrentValue.isSoundEffect()) {
					mSoundOn.setCurrentTileIndex(1);
					mSoundOff.setCurrentTileIndex(0);
				} else {
					mSoundOn.setCurrentTileIndex(0);
					mSoundOff.setCurrentTileIndex(1);
				}
				// Character 1 highlights mChiki, 2 highlights mChaka and 3 highlights mChoko. Any
				// other value leaves all three on their default tiles.
				if (mCurrentValue.getCharacter() == 1) {
					mChiki.setCurrentTileIndex(1);
					mChaka.setCurrentTileIndex(0);
					mChoko.setCurrentTileIndex(0);
				} else if (mCurrentValue.getCharacter() == 2) {
					mChiki.setCurrentTileIndex(0);
					mChaka.setCurrentTileIndex(1);
					mChoko.setCurrentTileIndex(0);
				} else if (mCurrentValue.getCharacter() == 3) {
					mChiki.setCurrentTileIndex(0);
					mChaka.setCurrentTileIndex(0);
					mChoko.setCurrentTileIndex(1);
				}
				// The sprites must exist before they can be registered. Touches on them go to this
				// activity's onAreaTouched.
				mOptionScene.registerTouchArea(mBackgroundOn);
				mOptionScene.registerTouchArea(mBackgroundOff);
				mOptionScene.registerTouchArea(mSoundOn);
				mOptionScene.registerTouchArea(mSoundOff);
				mOptionScene.registerTouchArea(mChiki);
				mOptionScene.registerTouchArea(mChaka);
				mOptionScene.registerTouchArea(mChoko);
				mOptionScene.setOnAreaTouchListener(HotChicks.this);
				// The scene is switched last, so it is never shown half built.
				HotChicks.this.mEngine.setScene(mOptionScene);
			}
		});

	}

	/**
	 * Does not change the current scene. The caller must switch scenes itself.
	 */
	public void clearOption() {
		this.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				
				// Touch areas are removed before their sprites are cleared, so no removed sprite
				// can still receive touches.
				mOptionScene.unregisterTouchArea(mBackgroundOn);
				mOptionScene.unregisterTouchArea(mBackgroundOff);
				mOptionScene.unregisterTouchArea(mSoundOn);
				mOptionScene.unregisterTouchArea(mSoundOff);
				mOptionScene.unregisterTouchArea(mChiki);
				mOptionScene.unregisterTouchArea(mChaka);
				mOptionScene.unregisterTouchArea(mChoko);
				// Removes every entity from the top layer, so the next setOption does not stack
				// duplicate sprites.
				mOptionScene.getTopLayer().clear();
				HotChicks.this.mEngine.getTextureManager().unloadTextures(
						mOptionBackgroundTexture, mChikiTexture,
						mChokoTexture, mChakaTexture, mBackgroundOnTexture,
						mBackgroundOffTexture, mSoundOnTexture,
						mSoundOffTexture);
			}
		});
	}

	public void setSingle() {
		this.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				// Loads the same ten textures that clearSingle unloads. The two font textures are
				// created and loaded separately below.
				HotChicks.this.mEngine.getTextureManager().loadTextures(
						mTexture, mTexture3,
						mBackground, add, mStopTexture, mRestartTexture, mMenuTexture, mCollisionBarTexutre, mDiedPlayerTexture, particleTexture);

				// Font_Set
				mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR);
				// mFont is 30 pt bold white with bilinear filtering and is used by all three score
				// texts. mFont2 is 25 pt.
				mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,
						Typeface.BOLD), 30, true, Color.WHITE);

				mFontTexture2 = new Texture(256, 256, TextureOptions.DEFAULT);
				mFont2 = new Font(mFontTexture2, Typeface.create(
						Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.WHITE);

				HotChicks.this.mEngine.getTextureManager().loadTextures(mFontTexture, mFontTexture2);
				HotChicks.this.mEngine.getFontManager().loadFonts(mFont, mFont2);

				mSingleBackground = new Sprite(0, 0, mBackgroundTextureRegion);
				mSingleScene.getLayer(0).addEntity(mSingleBackground);
				// For example, a 480 px camera height puts the bar at y 460.
				ground = new Sprite(0, CAMERA_HEIGHT - 20,
						mCollisionBarTexutreRegion);
				mSingleScene.getLayer(0).addEntity(ground);
				// Changeables

				back = new Sprite(0, 0, addRegion);
				back.setVisible(false);
				mSingleScene.getTopLayer().addEntity(back);

				// Each text's capacity is the length of its placeholder: 6 characters for time and
				// distance, 8 for total. Strings longer than that do not fit.
				text_time = new ChangeableText(550, 210, mFont, " ",
						"XXXXXX".length());
				text_distance = new ChangeableText(550, 240, mFont, " ",
						"XXXXXX".length());
				text_total = new ChangeableText(550, 290, mFont, " ",
						"XXXXXXXX".length());
				mSingleScene.getTopLayer().addEntity(text_time);
				mSingleScene.getTopLayer().addEntity(text_distance);
				mSingleScene.getTopLayer().addEntity(text_total);

				// Only the stop button is registered as a touch area here. Menu and restart start
				// hidden, and clearSingle also unregisters them.
				mStop = new AnimatedSprite(700, 30, mStopTextureRegion);
				mSingleScene.getLayer(0).addEntity(mStop);
				
				mMenu = new AnimatedSprite(100, 300, mMenuTextureRegion);
				mMenu.setCurrentTileIndex(0);
				mMenu.setVisible(false);
				mSingleScene.getTopLayer().addEntity(mMenu);
				
				mRestart = new AnimatedSprite(100, 200, mRestartTextureRegion);
				mRestart.setCurrentTileIndex(0);
				mRestart.setVisible(false);
				mSingleScene.getTopLayer().addEntity(mRestart);
				
				// For example, an 800 px width and a 64 px region give box_x 368. box_y subtracts
				// the region height plus the 20 px bar, so the player stands on the ground.
				int box_x = (CAMERA_WIDTH - mBoxFaceTextureRegion.getWidth()) / 2;
				int box_y = CAMERA_HEIGHT - mBoxFaceTextureRegion.getHeight()
						- 20;
				mPlayer_Single = new AnimatedSprite(box_x, box_y,
						mBoxFaceTextureRegion);
				mSingleScene.getLayer(1).addEntity(mPlayer_Single);

				// Four handlers start here. terminal_in_single is not registered in this method,
				// but clearSingle unregisters it.
				mSingleScene.registerUpdateHandler(time_change);
				mSingleScene.registerUpdateHandler(fire_add_handler);
				mSingleScene.registerUpdateHandler(collisionDetect_with_player);
				mSingleScene.registerUpdateHandler(collisionDetect_with_bar);

				mSingleScene.registerTouchArea(mStop);
				mSingleScene.setOnAreaTouchListener(HotChicks.this);
				depth = 5;
				HotChicks.this.mEngine.setScene(mSingleScene);
			}
		});

		// Runs right away on the calling thread, before the posted runnable, and replaces the
		// previous list.
		member = Collections.synchronizedList(new ArrayList<Ball>());
		make_LeaderBoard();
		make_Achievement();
		rm_th = new remove_Thread();
		rm_th.start();
	}

	/**
	 * Quits the looper first, then posts the reset. setMain and depth = 1 run synchronously
	 * afterwards, so they run before the posted reset executes.
	 */
	public void clearSingle() {
		mChildHandler.getLooper().quit();
		this.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				HotChicks.this.mEngine.getTextureManager().unloadTextures(
						mTexture, mTexture3,
						mBackground, add, mStopTexture, mRestartTexture, mMenuTexture, mCollisionBarTexutre, mDiedPlayerTexture, particleTexture);
				// Clears the button state so the next session's touch handling starts at 0.
				ButtonState = 0;
				mSingleScene.unregisterTouchArea(mMenu);
				mSingleScene.unregisterTouchArea(mRestart);
				mSingleScene.unregisterTouchArea(mStop);
				
				mSingleScene.getTopLayer().clear();
				mSingleScene.getBottomLayer().clear();
				mSingleScene.getLayer(1).clear();
				// Empties the shared ball list on the update thread, so the handlers that read it
				// between frames never see a half-cleared list.
				member.clear();

				// Unregisters all five handlers, including one that setSingle never registers
				// itself.
				mSingleScene.unregisterUpdateHandler(terminal_in_single);
				mSingleScene.unregisterUpdateHandler(time_change);
				mSingleScene.unregisterUpdateHandler(fire_add_handler);
				mSingleScene.unregisterUpdateHandler(collisionDetect_with_player);
				mSingleScene.unregisterUpdateHandler(collisionDetect_with_bar);
				// Returns every counter to zero, so times and distances start fresh in the next
				// session.
				pre_time = 0;
				pre_time_add_fire = 0;
				total_time = 0;
				Total_distance = 0;
				long_total = 0;
				preGravity = 0;
				fire_count = 0;
				fire_count_screen = 0;
				isTerminal = false;
				isRunning = true;
				l1 = null;
				l2 = null;
				l3 = null;
				s1 = null;
				s2 = null;
				t_1000 = false;
				t_6000 = false;
				t_12000 = false;
				t_20000 = false;
				t_25000 = false;
				t_35000 = false;
				t_40000 = false;
				t_45000 = false;
				d_5000 = false;
				d_10000 = false;
				d_20000 = false;
				d_30000 = false;
				d_40000 = false;
				d_50000 = false;
				d_55000 = false;
				d_60000 = false;

			}
		});
		// Runs on the calling thread, usually before the posted cleanup has finished.
		setMain();
		depth = 1;
	}

	// --------------Controllers---------------//

	private TimerHandler time_change;
	private IUpdateHandler collisionDetect_with_bar;
	private IUpdateHandler collisionDetect_with_player;
	private TimerHandler terminal_in_single;

	private IUpdateHandler fire_add_handler;

}
