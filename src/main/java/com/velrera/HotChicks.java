/*
 * Holds the state for an AndEngine game activity that draws several scenes and takes area touches,
 * scene touches and accelerometer readings through the three listener interfaces it implements.
 * Every visible element follows one chain: a Texture backs a TextureRegion or TiledTextureRegion,
 * and a Sprite or AnimatedSprite is built on that region. Two sprite subclasses carry per-object
 * flags, and the static collections bomb, bomb2, fire and member that hold them are shared by
 * every instance of the class. Integer codes name screens, button states and handler messages,
 * while Handler, Timer, TimerHandler and IUpdateHandler fields keep the callbacks that act on this
 * state.
 */
package com.velrera;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.velrera.Multi.CurrentValue;
import com.velrera.Multi.Database_Row;
import com.velrera.Multi.Multiplay_History;
import com.velrera.Multi.ScanServer;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;
import com.openfeint.internal.ui.WebViewCache;
import com.adwhirl.AdWhirlLayout;
import com.skt.arm.aidl.IArmService;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.IShape;
import org.anddev.andengine.entity.shape.modifier.AlphaModifier;
import org.anddev.andengine.entity.shape.modifier.IShapeModifier;
import org.anddev.andengine.entity.shape.modifier.LoopShapeModifier;
import org.anddev.andengine.entity.shape.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.AccelerometerData;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Because it implements both Scene listener interfaces and IAccelerometerListener, the class must
 * supply their callback methods, which the engine calls on touch and sensor events once this
 * object is registered as the listener.
 *
 * One activity serves as the touch listener and the accelerometer listener for every scene, so
 * each callback checks depth to decide what to do.
 *
 * The three listener interfaces let one object take area touches, scene touches and accelerometer
 * callbacks.
 */
public class HotChicks extends BaseExample implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener, IAccelerometerListener {

	/**
	 * A static nested class, so a Ball cannot read the fields of any HotChicks instance; all its
	 * own state sits in public fields.
	 *
	 * Sprite with its own touch flags and a stored velocity value, kept apart from the engine's
	 * motion.
	 *
	 * Sprite used for both fireballs and player bombs. velocity keeps the vertical speed set
	 * through setVelocity_V2 beside the engine's physics velocity.
	 *
	 * Falling sprite whose velocity field keeps its fall speed apart from the engine velocity;
	 * each new ball starts with isFirst true and isTouchedWithBomb false.
	 *
	 * The constructor sets isTouched from its last argument, and isFirst always starts true.
	 *
	 * velocity keeps the vertical speed a Ball should have, apart from the engine velocity, so a
	 * pause can zero the motion and a resume can restore it.
	 */
	private static class Ball extends AnimatedSprite {
		/**
		 * Starts null; the constructor never creates it.
		 */
		public Fireworks2 mFire;
		/**
		 * A vertical speed kept apart from the engine-driven velocity; it starts at 0 and changes
		 * only through setVelocity_V2 or a direct field write.
		 */
		public float velocity = 0.0F;
		/**
		 * The constructor leaves this at 1 and duplicate_count at 0.
		 */
		public int index_count = 1;
		public int duplicate_count = 0;
		/**
		 * Set true here and again in the constructor, so every new Ball starts with it true.
		 */
		public boolean isFirst = true;
		public boolean isTouched;
		public boolean isTouchedWithBomb;

		/**
		 * pIsTouched seeds isTouched, while isTouchedWithBomb is always false on a new Ball; the
		 * tiled region supplies the animation frames.
		 */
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

		/**
		 * Stores the value only in the velocity field; the sprite's engine velocity is not
		 * changed.
		 *
		 * Only stores the value in the velocity field. Unlike setVelocity it is not passed to the
		 * engine, so calling it does not move the sprite.
		 *
		 * Only records the speed; the sprite does not move until message 3 resumes with
		 * setVelocity(0, velocity).
		 */
		// Stores a vertical speed without touching the sprite's own velocity
		public void setVelocity_V2(float pVelocityY) {
			velocity = pVelocityY;
		}
	}

	/**
	 * An inner, non-static class: each Ball2 holds a reference to the HotChicks instance that
	 * created it, so it can only be constructed from an instance context.
	 *
	 * An opponent bomb. Its booleans pick which detector owns it at a given time: the bar-removal,
	 * particle and bomb-collision paths each skip bombs already claimed by another path.
	 *
	 * Sprite for bombs from the other side, with flags for contact with the player, other bombs
	 * and particle effects.
	 *
	 * Sprite that holds a particle effect and a bomb effect, plus removal and contact flags; time
	 * stores its creation moment in milliseconds.
	 *
	 * Flags record what happened to this sprite: code 6 stops it, code 7 hides it behind a fire
	 * particle, code 9 hides it behind a bomb particle. mParticle and mBomb keep those effects so
	 * codes 22 and 23 can remove them later.
	 */
	private class Ball2 extends AnimatedSprite {
		public BombParticle mBomb;
		public Fireworks2 mParticle;
		/**
		 * All removal and collision flags start false, so a new Ball2 counts as present and
		 * untouched.
		 *
		 * Once set, the 2-second removal and the player check skip this bomb, and the 3-second
		 * particle removal takes it.
		 */
		public boolean isRemoved_par = false;
		public boolean isTouchedWithPlayer = false;
		public boolean isRemoved = false;
		public boolean isCollision_bomb_par = false;
		/**
		 * Creation time in milliseconds since the epoch, taken when field initialisers run, before
		 * the constructor body; though private, HotChicks can still read it because nested members
		 * share access with their enclosing class.
		 *
		 * Set when the bomb is built. All three timed removal checks measure from it with
		 * System.currentTimeMillis.
		 */
		private long time = System.currentTimeMillis();
		public boolean isTouchedWithBomb;
		/**
		 * Starts false, as it has no initializer; the constructor sets it true.
		 */
		public boolean index;

		public Ball2(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
			super(pX, pY, pTiledTextureRegion);
			isTouchedWithPlayer = false;
			isTouchedWithBomb = false;
			index = true;
		}
	}

	/**
	 * Static, so one value is shared by every instance for as long as the class stays loaded.
	 *
	 * Static, so every instance shares one screen state. The peer handlers compare it with 7, 8
	 * and 9 before acting, and case 3 rewrites it from 7 to 6.
	 *
	 * Starts at 0 and is set to 1 at the end of onLoadScene.
	 *
	 * Screen code read by onAreaTouched and the update handler. It is static, so one value is
	 * shared by every instance of the class; 0 and 4 make touches do nothing.
	 *
	 * 1 ==> Main menu screen
	 * 2 ==> Screen toggling the single and multi player pages
	 * 3 ==> Option screen
	 *
	 * Static, so every instance of this activity shares the value; 2 means the help scene, which
	 * setHelp sets once its sprites exist.
	 *
	 * Static. It is 5 while single play is shown and 1 after clearSingle. It is set on the update
	 * thread in setSingle but on the calling thread in clearSingle.
	 *
	 * Static, so it is shared by every instance: setMulti, clearServer and clearClient set it to
	 * 6, setServer sets it to 8, and setClient leaves it unchanged.
	 *
	 * Set to 7 once the match scene is shown and to 6 by clearMultiGame.
	 *
	 * Static, so the value is shared by every instance and survives activity recreation; touches
	 * fire bombs only while it equals 7.
	 *
	 * Current screen, static so it outlives the instance; onBackPressed moves to 1 whenever it
	 * rebuilds the main screen with setMain, 6 is the multiplayer screen and 5 is the single-play
	 * screen with its pause logic.
	 */
	// 화면별
	private static int depth = 0;

	private IArmService service;
	private ArmServiceConnection armCon;
	private String AID = "YOUR_ARM_APP_ID";
	private int res = 0;
	private String resMsg;

	private BluetoothAdapter mAdapter = null;

	/**
	 * Screen ids, declared out of numeric order; all nine values are distinct: MAIN 1, HELP 2,
	 * OPTION 3, INFORM 4, SINGLE 5, MULTI 6, MULTI_GAME 7, MULTI_SERVER 8, MULTI_CLIENT 9.
	 */
	private static final int SINGLE = 5;
	private static final int MULTI = 6;
	private static final int HELP = 2;
	private static final int OPTION = 3;
	private static final int INFORM = 4;
	private static final int MAIN = 1;
	private static final int MULTI_SERVER = 8;
	private static final int MULTI_CLIENT = 9;
	private static final int MULTI_GAME = 7;

	/**
	 * A long, so it can hold a millisecond timestamp like the one Ball2 records without narrowing;
	 * pre_time below is an int.
	 *
	 * The total_time at which fire_count last grew.
	 */
	private long pre_time_add_fire = 0;

	/**
	 * pre_time and the single-play counters pre_time_add_fire, total_time, Total_distance,
	 * long_total, preGravity, fire_count and fire_count_screen are all reset to zero inside the
	 * clearSingle runnable.
	 *
	 * Engine time in hundredths of a second at the previous tick. A value of 0 means no baseline
	 * has been taken yet.
	 */
	private int pre_time = 0;
	/**
	 * At game over long_total is set to total_time + Total_distance, and the three values go to
	 * leaderboard_time, leaderboard_distance and leaderboard_total.
	 *
	 * Play time in hundredths of a second, built from the gaps between ticks and shown in
	 * text_time.
	 */
	// Score variable
	private long total_time = 0;
	/**
	 * Total_distance (long) is a separate field from total_distance (int) declared further down;
	 * Java names are case-sensitive, so writing one leaves the other unchanged.
	 */
	private long Total_distance = 0;
	private long long_total = 0;

	/**
	 * preGravity and pre_gravity, declared later, are two different fields.
	 */
	private int preGravity = 0;

	/**
	 * A static starting point shared by all instances; in AndEngine's scene coordinates, with the
	 * origin at the top left and y growing downward, a y of -100 lies above the top edge, so
	 * anything placed there starts off screen.
	 *
	 * Static coordinates that addFace receives every frame from collisionDetect_with_bar.
	 *
	 * Start coordinates written by setRandom; the y value of -80 places a spawn above the top
	 * edge.
	 *
	 * Shared point that Thread_update reads right after setRandom() to place a new face; message 1
	 * also moves a touched Ball here.
	 */
	private static float circle_x = 100.0f;
	private static float circle_y = -100.0f;

	/**
	 * Written by set_Random and read straight after it in code 4, inside the same update-thread
	 * runnable.
	 */
	// MultiPlayer
	private float location_X = 100;
	private float location_Y = -80;

	/**
	 * No initializer, so both sizes read 0 until assigned at run time.
	 *
	 * Set elsewhere. setSingle uses the camera size to place the ground bar 20 px above the bottom
	 * edge and to centre the player horizontally.
	 */
	private int CAMERA_WIDTH;
	/**
	 * Anchors the bar row at CAMERA_HEIGHT - 70 and centers the round banner; the gauge and score
	 * sprites use fixed pixel positions instead.
	 */
	private int CAMERA_HEIGHT;

	/**
	 * Starts at 0, which matches none of the BUTTONSTATE_ values, the lowest of which is 2.
	 *
	 * Holds the BUTTONSTATE value of the last handled button, starting at 0, which matches none.
	 * Most branches skip a button whose value is already stored, so a second tap on it is ignored
	 * until another button replaces the value.
	 *
	 * Reset to 0 whenever a scene is shown, cleared or paused.
	 *
	 * Reset to 0 by clearMulti, clearServer and clearClient.
	 *
	 * Reset to 0 by clearMultiGame; setMultiGame does not touch it.
	 */
	// -- IntValues
	private int ButtonState = 0;

	/**
	 * Totals after the history update, set before showDialog is called so the dialog can read
	 * them.
	 */
	// acceptDialog
	public int AlertMessage_win_count = 0;
	public int AlertMessage_lose_count = 0;

	// Camera
	private Camera camera;

	/**
	 * Each Texture backs one or more regions, which in turn back the sprites; a region only draws
	 * after its texture has been loaded through the engine's texture manager.
	 */
	private Texture mPlayerSingleTexture;
	// --Sprite_Center
	private Texture mFireballSingleTexture;
	// -- Font
	private Texture mFontTexture;
	private Texture mFontTexture2;
	private Texture mClientCancelTexture;

	/**
	 * Static textures and regions are shared by every instance, unlike the instance textures
	 * around them.
	 */
	// Parameter for particle system
	// --Particels--//
	// 파티클 이펙트!!
	private static Texture particleTexture;
	/**
	 * Static, shared by every Fireworks2 that landing fires and balls create.
	 */
	private static TextureRegion particleTextureRegion; //불 파티클

	/**
	 * Static, so these particle textures and regions are shared by every instance of the activity.
	 * Each run of the loading job replaces them.
	 */
	private static Texture mBombParticleTexture;
	/**
	 * Texture for the BombParticle that code 9 creates.
	 */
	private static TextureRegion mBombParticleTextureRegion;

	/**
	 * Loaded and unloaded with the single-play textures, not the option textures.
	 *
	 * Created without explicit TextureOptions, so the constructor's default options apply.
	 */
	private Texture mBackground; // game background
	private Texture mChikiTexture;
	private Texture mChokoTexture;
	private Texture mChakaTexture;
	// Textures
	private Texture mMainBackgroundTexture;
	private Texture mRestartTexture;
	private Texture mStopTexture;
	private Texture mBombTexture;
	/**
	 * mBomb2Texture and mBombTexture each hold their own 128x64 copy of multi_bomb.png.
	 */
	private Texture mBomb2Texture;
	/**
	 * Holds the game-over backdrop, sized 1024x512 so both sides are powers of two.
	 */
	private Texture mGameOverTexture;

	private Texture mBackgroundOnTexture;
	private Texture mBackgroundOffTexture;
	private Texture mSoundOnTexture;
	private Texture mSoundOffTexture;

	/**
	 * Holds the static multi_gauge_bar.png region at 256x64.
	 */
	private Texture mGauge;
	private Texture mCollisionBarTexture;
	private Texture mCollisionBarUpTexture;
	private Texture mBottomBar;

	private Texture mMyFireCountTexture;
	private Texture mMyFireCountTexture2;
	private Texture mMyLifeTexture_one;
	private Texture mMyLifeTexture_two;
	private Texture mYourFireCountTexture;
	private Texture mYourFireCountTexture2;
	private Texture mYourLifeTexture_one;
	private Texture mYourLifeTexture_two;

	private Texture mMyBombCountTexture;

	/**
	 * A 1024x32 texture keeps both sides powers of two, as this engine's textures require, while
	 * holding a wide, flat bar image.
	 */
	private Texture mGroundTexture;

	private Texture mSingleTexture;
	private Texture mMultiTexture;
	private Texture mScoreTexture;
	private Texture mOptionTexture;
	private Texture mHelpTexture;
	private Texture mInformTexture;
	private Texture mMenuTexture;

	private Texture mMultiBackgroundTexture;
	private Texture mMultiBackgroundTexture2;
	/**
	 * Each option element keeps a Texture, a tiled region cut from it and a sprite. The textures
	 * are loaded in setOption and unloaded in clearOption, and the sprites are created again on
	 * every setOption call.
	 */
	private Texture mOptionBackgroundTexture;
	private Texture mHelpBackgroundTexture;
	private Texture mInformBackgroundTexture;

	private Texture mIntroTexture;
	private Texture mServerMessageTexture;
	private Texture mServerCancelTexture;
	private Texture mServerAcceptTexture;
	private Texture mClientMessageTexture;

	private Texture mPlayTexture;
	private Texture mRound_one_Texture;
	private Texture mRound_two_Texture;
	private Texture mRound_three_Texture;
	private Texture mDiePlayerTexture;
	private Texture mDiedPlayerTexture;

	private Texture mMultiInformTexture;
	private Texture mMultiplayTexture;

	private Texture mPlayerTexture2; // animation bitmap
	private Texture multiBackgroundTexture1;
	private Texture multiBackgroundTexture2;
	private Texture multiBackgroundTexture3;
	private Texture multiBackgroundTexture4;
	private Texture multiBackgroundTexture5;

	private Texture singleBackgroundTexture1;
	private Texture singleBackgroundTexture2;

	/**
	 * onLoadScene builds the intro sprite from this region synchronously, before the queued job
	 * runs, so it has to hold a region by the time onLoadScene is called.
	 */
	private TextureRegion mIntroTextureRegion;
	private TextureRegion mClientMessageTextureRegion;
	private TextureRegion mServerMessageTextureRegion;

	// Texture Region
	private TextureRegion mBackgroundTextureRegion;
	/**
	 * A tiled region splits one texture into equal frames; an AnimatedSprite built on it shows one
	 * frame at a time, chosen by tile index.
	 */
	private TiledTextureRegion mSoundOnTextureRegion;
	private TiledTextureRegion mSoundOffTextureRegion;

	private TextureRegion mGaugeTextureRegion;
	private TextureRegion mCollisionBarTextureRegion;
	private TextureRegion mCollisionBarUpTextureRegion;
	private TextureRegion mBottomBarTextureRegion;
	/**
	 * Filled from 800x20.png on its own texture. mCollisionBarTextureRegion and
	 * mCollisionBarUpTextureRegion load the same asset into separate textures, so each region is
	 * independent of the others.
	 */
	private TextureRegion mGroundTextureRegion;

	private TextureRegion mMultiInformTextureRegion;

	/**
	 * Region for the game-over backdrop, cut whole from gameover_bg.png placed at the top-left
	 * corner of its texture.
	 *
	 * Backs mGameOverBackground, which is added hidden.
	 */
	private TextureRegion mGameOverTextureRegion;

	private Sprite mCollisionBar; // 하단바
	private Sprite mCollisionBarUp; // 상단바
	private Sprite mBottomBarSprite;

	/**
	 * Static like the ball collections, so the same sprite reference is seen by every instance.
	 *
	 * Static, so the last scene built by any instance owns it. It is placed at CAMERA_HEIGHT - 20.
	 */
	private static Sprite ground;

	private Sprite mMultiInform;

	// GaugeBar
	private Sprite mBombGaugeSprite;
	// 싱글 + 멀티
	private Sprite mFireGaugeSprite;

	private TiledTextureRegion mMyFireCountTextureRegion2;

	private AnimatedSprite myFireCount;
	private TiledTextureRegion mMyFireCountTextureRegion;

	private AnimatedSprite mYourFireCount;
	private AnimatedSprite mYourFireCount2;

	private TiledTextureRegion mYourFireCountTextureRegion;

	private AnimatedSprite myBombCount;
	/**
	 * Split into ten equal columns of multi_number.png, so a frame index from 0 to 9 picks one
	 * cell. The fire-count regions use the same layout, each on its own texture.
	 */
	private TiledTextureRegion mMyBombCountTextureRegion;

	// SinglePlayer
	private AnimatedSprite mPlayer_Single;
	// player
	private AnimatedSprite mPlayer_Multi;

	private AnimatedSprite mRound_one;
	private AnimatedSprite mRound_two;
	private AnimatedSprite mRound_three;

	private TiledTextureRegion mYourLifeTextureRegion_one;
	private TiledTextureRegion mYourLifeTextureRegion_two;

	/**
	 * mMyLifeTextureRegion_one and _two are independent two-frame regions from the same asset, so
	 * the two markers can show different frames at the same time.
	 */
	private TiledTextureRegion mMyLifeTextureRegion_one;
	private TiledTextureRegion mMyLifeTextureRegion_two;

	/**
	 * Tiled as one column by one row, which gives a single-frame region that still fits wherever a
	 * TiledTextureRegion is expected.
	 */
	private TiledTextureRegion mRound_one_TextureRegion;
	private TiledTextureRegion mRound_two_TextureRegion;
	private TiledTextureRegion mRound_three_TextureRegion;

	/**
	 * Always cut from the chaka fire asset, whatever character mCurrentValue holds.
	 */
	private TiledTextureRegion mDiePlayerTextureRegion;
	/**
	 * Five-frame fire animation chosen by character. Its texture uses bilinear filtering, unlike
	 * the default-filtered textures around it, which smooths the frames when they are scaled.
	 */
	private TiledTextureRegion mDiedPlayerTextureRegion;

	/**
	 * Always the six-frame chaka running animation, independent of the selected character.
	 */
	private TiledTextureRegion mPlayerTextureRegion2; // animation bitmap

	private TextureRegion mMultiplayTextureRegion;

	private TextureRegion multiBackgroundTextureRegion1;
	private TextureRegion multiBackgroundTextureRegion2;
	private TextureRegion multiBackgroundTextureRegion3;
	private TextureRegion multiBackgroundTextureRegion4;
	private TextureRegion multiBackgroundTextureRegion5;

	private TextureRegion singleBackgroundTextureRegion1;
	private TextureRegion singleBackgroundTextureRegion2;

	private AnimatedSprite myFireCount2;

	private AnimatedSprite myLife_one;
	private AnimatedSprite myLife_two;

	// Sprite
	private Sprite mIntro;

	private Font mFont;
	private Font mFont2;
	private Sprite multiBackground1;
	private Sprite multiBackground2;
	private Sprite multiBackground3;
	private Sprite multiBackground4;
	private Sprite multiBackground5;

	private Sprite singleBackground1;
	private Sprite singleBackground2;

	private Sprite mSingleBackground;
	// 멀티플레이어게임 background
	private Sprite mMultiBackground;

	private Sprite mMultiplay;

	private Sprite mGameOverBackground;

	/**
	 * The three character buttons each get a two-frame region on their own 256x256 texture, so
	 * each button's frame can be changed separately.
	 */
	private TiledTextureRegion mChikiTextureRegion;
	private TiledTextureRegion mChokoTextureRegion;
	private TiledTextureRegion mChakaTextureRegion;

	private AnimatedSprite mChiki;
	private AnimatedSprite mChoko;
	private AnimatedSprite mChaka;

	private TiledTextureRegion mBackgroundOnTextureRegion;
	private TiledTextureRegion mBackgroundOffTextureRegion;

	private AnimatedSprite mBackgroundOn;
	private AnimatedSprite mBackgroundOff;
	private AnimatedSprite mSoundOn;
	private AnimatedSprite mSoundOff;

	// TiledTextureRegion
	private TiledTextureRegion mMainBackgroundTextureRegion;
	/**
	 * Two-frame animated backdrop of the main menu. The loading job starts it cycling with
	 * animate(200).
	 */
	private AnimatedSprite mMainBackground;

	private TiledTextureRegion mRestartTextureRegion;
	private AnimatedSprite mRestart;

	private TiledTextureRegion mStopTextureRegion;
	private AnimatedSprite mStop;

	private Sprite mServerMessage;
	private AnimatedSprite mServerCancel;
	private AnimatedSprite mServerAccept;

	private TiledTextureRegion mMenuTextureRegion;
	private AnimatedSprite mMenu;

	private TiledTextureRegion mSingleTextureRegion;
	private TiledTextureRegion mMultiTextureRegion;
	private TiledTextureRegion mScoreTextureRegion;
	private TiledTextureRegion mOptionTextureRegion;
	private TiledTextureRegion mHelpTextureRegion;
	private TiledTextureRegion mInformTextureRegion;

	private AnimatedSprite mSingle;
	private AnimatedSprite mMulti;
	private AnimatedSprite mScore;
	private AnimatedSprite mOption;
	private AnimatedSprite mHelp;
	private AnimatedSprite mInform;

	private TiledTextureRegion mOptionBackgroundTextureRegion;
	private TiledTextureRegion mHelpBackgroundTextureRegion;
	private TiledTextureRegion mInformBackgroundTextureRegion;

	private AnimatedSprite mOptionBackground;
	private AnimatedSprite mHelpBackground;
	private AnimatedSprite mInformBackground;

	private TiledTextureRegion mServerAcceptTextureRegion;
	private TiledTextureRegion mServerCancelTextureRegion;
	private TiledTextureRegion mClientCancelTextureRegion;

	private Sprite mClientMessage;
	private AnimatedSprite mClientCancel;
	private ChangeableText mClientJoinFail;
	private ChangeableText mClientName;
	/**
	 * mClientName is hidden by clearServer, while mServerName and mClientJoinFail are hidden by
	 * clearClient; all three start hidden.
	 */
	// Text
	private ChangeableText mServerName;

	/**
	 * bomb and bomb2 are Vectors, whose methods are synchronized, while fire and member are plain
	 * Lists; all four are static and stay null until assigned.
	 *
	 * Static and shared. bomb holds this side's bombs (Ball) and bomb2 holds the opponent's
	 * (Ball2). Handlers and detectors read them on different callbacks.
	 *
	 * Static and replaced with a new empty Vector on every setMultiGame, so bombs from an earlier
	 * match are dropped.
	 *
	 * These static collections hold live projectiles for every instance; bomb gets player bombs
	 * and bomb2 gets bombs from the other side.
	 *
	 * Falling Ball sprites. The field is static, so every instance shares it. Codes 5 and 8 remove
	 * from it, always inside an update-thread runnable.
	 */
	private static Vector<Ball> bomb;

	/**
	 * Ball2 sprites. Every round end clears this list, and codes 22 and 23 remove single entries
	 * once their particle effect is taken off the scene.
	 */
	private static Vector<Ball2> bomb2;

	/**
	 * This side's falling fires in multiplayer, walked by several detectors on each update.
	 *
	 * Fireballs join this list only after their spawn animation ends, not when they are created.
	 *
	 * Cleared together with bomb2 whenever a round ends.
	 *
	 * Wrapped with Collections.synchronizedList so single add and remove calls lock the list;
	 * iterating it still needs a synchronized block on the list.
	 */
	private static List<Ball> fire = null;
	/**
	 * The single-player falling balls, tested against ground and mPlayer_Single.
	 *
	 * Static list of balls; onGamePaused walks it on the calling thread, so it must be non-null
	 * before a single game is paused.
	 *
	 * Static and synchronized. setSingle creates it on the calling thread, so it exists before the
	 * posted runnable and the started thread use it.
	 *
	 * Every Ball that addFace creates is appended here, so the back-key pause can zero each ball's
	 * velocity and stop its particles; being static, the list is shared by all instances.
	 *
	 * Static, so every instance shares it. The message handler holds its lock for each message,
	 * and that covers the pause and resume loops that walk the list.
	 */
	static private List<Ball> member;

	private TiledTextureRegion mFireTextureRegion;

	private TiledTextureRegion mPlayerSingleTextureRegion;
	/**
	 * Three equal frames cut side by side from game_fireball_single.png.
	 */
	private TiledTextureRegion mFireballSingleTextureRegion;

	/**
	 * When this side has lost more rounds than it won, a rematch removes this sprite from layer 0
	 * and puts mPlayer_Multi back.
	 */
	private AnimatedSprite mDiePlayer;
	private AnimatedSprite mDiedPlayer;

	private TiledTextureRegion mYourFireCountTextureRegion2;

	private TiledTextureRegion mBombTextureRegion2;
	private TiledTextureRegion mBombTextureRegion;

	private TextureRegion mMultiBackgroundTextureRegion;
	private TextureRegion mMultiBackgroundTextureRegion2;

	private TiledTextureRegion mInviteTextureRegion;
	private TiledTextureRegion mJoinTextureRegion;

	private AnimatedSprite multiButton;
	private TiledTextureRegion multiButtonTextureRegion;
	private Texture multiButtonTexture;

	private AnimatedSprite singleButton;
	private TiledTextureRegion singleButtonTextureRegion;
	private Texture singleButtonTexture;

	private Texture mInviteTexture;
	private Texture mJoinTexture;
	private AnimatedSprite mInvite;
	private AnimatedSprite mJoin;

	/**
	 * Two-frame tiled region, like most button regions here. The asset is split into two equal
	 * columns, so a 200-pixel-wide image gives two 100-pixel frames that the sprite can switch
	 * between.
	 */
	private TiledTextureRegion mPlayTextureRegion;
	// AnimatedSprite
	private AnimatedSprite mPlay;

	/**
	 * Obtained by casting the Application object, so the app's application class must be
	 * CurrentValue or the cast throws ClassCastException.
	 *
	 * Read once during loading to pick the player's running and fire animation assets. Only the
	 * character values 1, 2 and 3 select an asset.
	 *
	 * getState() picks the send path (1 uses the server calls, 2 the client calls, anything else
	 * sends nothing). It also holds the sound-effect flag and the connected device, whose address
	 * keys the history row.
	 */
	private CurrentValue mCurrentValue = null;

	// For Game
	private final int START_ACCEPT = 3;
	/**
	 * Public compile-time constants, so other classes and switch case labels can use them; the
	 * values run 1, 2, then 4 through 23, leaving 3 unused.
	 */
	public static final int WIN_DIALOG = 1;
	public static final int LOSE_DIALOG = 2;
	public static final int SIMPLE_REMOVE_MULTI = 4;
	public static final int REMOVE_BOMB_COLLISION_WITH_UP_BAR = 5;
	public static final int REMOVE_BOMB_COLLISION_WITH_DOWN_BAR = 6;
	public static final int REMOVE_BOMB_COLLISION_WITH_DOWN_BAR2 = 7;
	public static final int REMOVE_BOMB_COLLISION_OTHER_BOMB1 = 8;
	public static final int REMOVE_BOMB_COLLISION_OTHER_BOMB2 = 9;
	public static final int ROUND1_LOSE = 10;
	public static final int ROUND2_LOSE = 11;
	public static final int ROUND3_LOSE = 12;
	public static final int MULTI_REMOVE_LOSE = 13;
	public static final int MULTI_REMOVE2_LOSE = 14;
	public static final int SHOW_DIALOG = 15;
	public static final int ROUND1_WIN = 16;
	public static final int ROUND2_WIN = 17;
	public static final int ROUND3_WIN = 18;
	public static final int MULTI_REMOVE_WIN = 19;
	public static final int MULTI_REMOVE2_WIN = 20;
	public static final int CLEAR_MULTI_GAME = 21;
	public static final int CLEAR_BOMB_PARTICLE = 22;
	public static final int REMOVE_BOMB2_COLLISION_BOMB_PAR = 23;

	/**
	 * Distinct from preGravity declared earlier.
	 */
	private int pre_gravity = 0;

	/**
	 * Per-round counters. Each new round resets fire_count_multi to 3 and the rest, plus
	 * bomb_distance and bomb_count, to 0, and shrinks both gauge sprites to width 0.
	 */
	// 멀티플레이
	private int fire_count_multi = 3;
	/**
	 * fire_screen_count here and fire_count_screen further down are different fields.
	 *
	 * Number of fireballs spawned so far this round; addFire stops spawning once it reaches
	 * fire_count_multi.
	 */
	private int fire_screen_count = 0;
	/**
	 * fire_bar_size is the gauge width, which grows by one per Thread_update2_multi tick.
	 * fire_count_multi counts how many times the gauge has filled.
	 */
	private int fire_bar_size = 0;
	/**
	 * bomb_distance, bomb_count, fire_screen_count, fire_count_multi, fire_bar_size, round_count,
	 * win_count, lose_count, ReGameState, isDied and appearDialog are reset to identical values at
	 * the start of setMultiGame and inside clearMultiGame, so a match always starts from
	 * fire_count_multi = 3, round_count = 1 and zero wins and losses.
	 */
	// 컨트롤 보조 변수
	private float bomb_distance = 0;
	/**
	 * Bombs left to launch; addBomb refuses to fire at zero and uses this value as the bomb-count
	 * sprite's tile index, so it must stay within that sprite's tiles.
	 */
	private int bomb_count = 0;
	private float distance_pre_now = 0;

	private int bomb_history_count = 0;
	/**
	 * Ranges over 1 to 3. The collision detectors and the "die" branches use it to choose which
	 * message code to post, and post nothing for any other value.
	 */
	private int round_count = 1;

	/**
	 * Separate from the index_count and current_index fields below and from Ball.index_count,
	 * which belongs to each Ball.
	 */
	private int index_count_multi = 0;

	// 양쪽 게임 모두 사용
	private int current_index_multi = 2;

	/**
	 * lose_count picks the branch in code 11: 0 plays the round-three banner, 1 ends the game as
	 * lost.
	 */
	private int win_count = 0;
	private int lose_count = 0;

	/**
	 * Starts false, as do isTerminal and appearDialog; isRunning starts true.
	 *
	 * Set true as soon as a round is decided either way. It goes back to false only in the
	 * banner-fade listener, so it stays true after the final round.
	 */
	// Multi - private variable
	private boolean isDied = false;

	/**
	 * When 1, pressing Yes starts the rematch at once; when 0, pressing Yes only sends a rematch
	 * request.
	 *
	 * Set to 1 when the peer sends "ReGame?"; the peer handlers never reset it.
	 */
	private int ReGameState = 0;

	/**
	 * Opened and closed within a single code-15 message.
	 */
	// dB
	private Multiplay_History dBHelper = new Multiplay_History(this);

	/**
	 * Thread fields start null; each thread object can be started only once, so a new run needs a
	 * new instance.
	 *
	 * Created and started at the end of each setMulti call.
	 */
	private Multi_Game_Thread mMulti_Thread;
	/**
	 * setSingle creates and starts a new thread on every call.
	 */
	private Single_Game_Thread mSingle_Thread;

	/**
	 * When true, pausing in multi mode sends no message to mChildHandler2.
	 */
	public boolean appearDialog = false;

	private int pre_position = 0;

	/**
	 * Reset to true, not false, by clearSingle.
	 *
	 * Among the handler fields, only the ambient sounds in time_change check this flag.
	 */
	private boolean isRunning = true;
	/**
	 * onAreaTouched reads it as a guard: the Stop button sends its message only while this is
	 * false.
	 *
	 * isTerminal holds from game over (message 4) until restart (message 5). isRunning is flipped
	 * by message 3 and gates Thread_sound.
	 *
	 * While true, collisionDetect_with_player checks nothing, so no further code 4 reaches
	 * mChildHandler.
	 */
	// -- Bool_Checks
	private boolean isTerminal = false;
	private int mFaceCount = 0;
	/**
	 * Created on the looper thread inside Multi_Game_Thread.run, so it is null until that thread
	 * has started. Codes post follow-up codes to it, and those run only after the current message
	 * returns.
	 *
	 * Stays null until assigned elsewhere. Every multiplayer detector and both peer handlers post
	 * to it, so it must exist before any of them runs.
	 */
	private Handler mChildHandler2 = null;
	/**
	 * An int, separate from the long Total_distance declared earlier.
	 *
	 * Multi-mode counters, updated from tilt readings only while isDied is false.
	 */
	private int total_distance;

	private int current_index = 2;

	/**
	 * Distinct from Ball.index_count, which each Ball keeps for itself.
	 */
	private int index_count = 0;

	/**
	 * Finals, like START_ACCEPT above: each takes its value from its initializer and cannot
	 * change afterwards.
	 *
	 * Codes for mChildHandler. SIMPLE_REMOVE carries the ball that hit ground in msg.obj.
	 */
	private final int SIMPLE_REMOVE = 1;
	private final int GAME_STOP = 3;
	private final int GAME_RESTART_PRE = 4;
	private final int GAME_RESTART = 5;
	private final int GOTO_MENU = 6;

	/**
	 * Grows over time in fire_add_handler, and its value picks the wait before the next increase.
	 */
	private int fire_count = 0;
	private int fire_count_screen = 0;

	/**
	 * No initializer, so each scene stays null until it is built.
	 *
	 * Root menu scene. It is built on the update thread inside the queued job, so it stays null
	 * until that job has run.
	 */
	private Scene mMainScene;
	// --Option Scene--//
	private Scene mOptionScene;
	// help
	private Scene mHelpScene;
	// inform
	private Scene mInformScene;

	// --Singe Scene--//
	private Scene mSingleScene; // 싱글 게임
	/**
	 * Created with two layers, unlike the one-layer menu scenes, so its content can be split
	 * between a lower and an upper layer.
	 */
	// 멀티플레이어게임 변수
	private Scene mMultiScene; // 대전 게임
	private Scene mMultiSettingScene; // 멀티게임 설정화면

	/**
	 * Instance fields, not final, so they cannot serve as switch case labels and any test against
	 * them must use ==; by name, 2 to 7 are menu buttons, 12 to 18 option buttons, 21 the
	 * single-play menu button and 23 to 27 the multiplayer buttons.
	 *
	 * Values stored in ButtonState. Each is distinct, so one button can never be taken for
	 * another.
	 */
	private int BUTTONSTATE_SINGLE = 2;
	private int BUTTONSTATE_MULTI = 3;
	private int BUTTONSTATE_SCORE = 4;
	private int BUTTONSTATE_OPTION = 5;
	private int BUTTONSTATE_HELP = 6;
	private int BUTTONSTATE_INFORM = 7;

	/**
	 * An int rather than a boolean; it starts at 0.
	 */
	private int isBackPressed = 0;

	private int BUTTONSTATE_OPTION_CHIKI = 12;
	private int BUTTONSTATE_OPTION_CHOKO = 13;
	private int BUTTONSTATE_OPTION_CHAKA = 14;

	private int BUTTONSTATE_OPTION_BACKGROUND_ON = 15;
	private int BUTTONSTATE_OPTION_BACKGROUND_OFF = 16;

	private int BUTTONSTATE_OPTION_SOUND_ON = 17;
	private int BUTTONSTATE_OPTION_SOUND_OFF = 18;

	private int BUTTONSTATE_SINGLE_MENU = 21;

	private int BUTTONSTATE_MULTI_INVITE = 23;
	private int BUTTONSTATE_MULTI_JOIN = 24;
	private int BUTTONSTATE_MULTI_CLIENT_CANCEL = 25;
	private int BUTTONSTATE_MULTI_SERVER_CANCEL = 26;
	private int BUTTONSTATE_MULTI_SERVER_ACCEPT = 27;

	/**
	 * Starts null, as do the other Scene references.
	 */
	private Scene preScene;

	private DisplayMetrics dm;

	/**
	 * The position mPlayer_Multi is moved back to when a rematch starts, in both peer handlers.
	 *
	 * Position the player sprite is moved back to when a new round starts, in both the loss and
	 * the win paths.
	 */
	private int box_x2; // 플레이어 x 좌표
	private int box_y2; // 플레이어 y 좌표

	/**
	 * clearSingle quits this handler's looper first, so the handler must be assigned before
	 * clearSingle runs.
	 *
	 * Stays null until Single_Game_Thread.run() has built it, so nothing can be sent before that thread
	 * has started.
	 *
	 * Receives the single-player events: SIMPLE_REMOVE with the landed ball in msg.obj, and code 4
	 * when a ball touches mPlayer_Single.
	 */
	// Handler that processes game events on its own thread.
	public Handler mChildHandler = null;

	private LinearLayout layout;

	/**
	 * Flags whose numeric suffixes match the Time and Distance Achievement fields below, eight
	 * each; all start false.
	 *
	 * clearSingle resets all eight t_ flags together.
	 *
	 * Cached unlock state per achievement, copied from isUnlocked when the achievement list
	 * callback arrives and false until then.
	 *
	 * In UploadScore, an unlock is skipped whenever its flag is true.
	 */
	// For openfeint
	// 업적용
	private boolean t_1000 = false;
	private boolean t_6000 = false;
	private boolean t_12000 = false;
	private boolean t_20000 = false;
	private boolean t_25000 = false;
	private boolean t_35000 = false;
	private boolean t_40000 = false;
	private boolean t_45000 = false;
	/**
	 * clearSingle resets all eight d_ flags together.
	 */
	private boolean d_5000 = false;
	private boolean d_10000 = false;
	private boolean d_20000 = false;
	private boolean d_30000 = false;
	private boolean d_40000 = false;
	private boolean d_50000 = false;
	private boolean d_55000 = false;
	private boolean d_60000 = false;
	/**
	 * terminal_in_single_confirm starts at 0 and time_in_single at 0.0.
	 *
	 * Back presses counted during single play: 0 before any, 1 after the first press registers
	 * terminal_in_single, 2 after the second press.
	 */
	// Engine
	private int terminal_in_single_confirm = 0; // 2가 실제 종료
	private float time_in_single = 0;

	/**
	 * Paired one-to-one by number with the t_ flags above, as the Distance fields are with the d_
	 * flags.
	 */
	private Achievement Time1000;
	private Achievement Time6000;
	private Achievement Time12000;
	private Achievement Time20000;
	private Achievement Time25000;
	private Achievement Time35000;
	private Achievement Time40000;
	private Achievement Time45000;

	private Achievement Distance5000;
	private Achievement Distance10000;
	private Achievement Distance20000;
	private Achievement Distance30000;
	private Achievement Distance40000;
	private Achievement Distance50000;
	private Achievement Distance55000;
	private Achievement Distance60000;

	/**
	 * Each Leaderboard pairs with the Score of the same name.
	 */
	// --Open Feint--//
	// OpenFeint
	// 하이스코어 + 타임어택 -> 기록
	private Leaderboard leaderboard_time = null;
	/**
	 * clearSingle nulls all leaderboard and score references, so make_LeaderBoard must rebuild
	 * them on the next setSingle.
	 */
	private Leaderboard leaderboard_distance = null;
	private Leaderboard leaderboard_total = null;

	private Score score_time = null;
	private Score score_distance = null;
	private Score score_total = null;

	/**
	 * Each java.util.Timer runs its scheduled tasks on its own background thread, not on the UI
	 * thread or the engine's update thread.
	 *
	 * Cancelled in clearMultiGame only when non-null, so clearing before the banner finishes does
	 * not fail on timers that were never created.
	 *
	 * Both timers are cancelled at every round end (codes 13, 14, 19, 20). A cancelled
	 * java.util.Timer accepts no more tasks, so the next round is started through thread_multi and
	 * thread2_multi.
	 */
	private Timer timer_multi;
	private Timer timer_multi2;
	private Timer timer_sound;

	private AnimatedSprite mYourLife_one;
	private AnimatedSprite mYourLife_two;

	/**
	 * A ChangeableText can have its string replaced after creation, up to the maximum length it
	 * was built with.
	 */
	private ChangeableText text_distance;
	// -- Texts
	private ChangeableText text_time;
	private ChangeableText text_total;

	/*
	 * Runs an AndEngine game with two modes. In the single-player scene, balls in member fall onto
	 * ground while a timer adds up play time in hundredths of a second. In the two-player scene, each
	 * frame checks this side's fire, its own bombs and the opponent's bombs. The per-frame
	 * IUpdateHandler and TimerHandler objects only detect events; they post numbered Messages to
	 * mChildHandler or mChildHandler2 instead of changing the scene themselves. Flags such as isDied,
	 * isTerminal and the per-ball booleans stop a detector from reporting the same event again and
	 * again. Text commands from the peer arrive through mServerHandler on the server side and mClientHandler on
	 * the client side, and the static depth gates which reactions apply.
	 */

	/**
	 * The scene touch and accelerometer callbacks come from these interfaces. The detectors declared
	 * below must be registered on a scene before they run, as terminal_in_single shows when it
	 * unregisters itself from mSingleScene.
	 */

	/**
	 * Once registered with a scene or the engine, an IUpdateHandler has onUpdate called every
	 * engine frame with the elapsed seconds until it is unregistered; holding the reference is
	 * what lets that same object be passed to unregister later.
	 *
	 * The ten handlers here are registered together in setMultiGame and unregistered together in
	 * clearMultiGame; a handler added to one list must be added to the other or it keeps running
	 * on mMultiScene after a clear.
	 *
	 * Each side adds half its sprite's width and height to get a center, and a hit is any center
	 * distance under 25. Example: a fire at (100,200) has its center at (119.5,237.5), and a
	 * player at (95,210) has its center at (123.5,243). That gives dx 4 and dy 5.5, a distance of
	 * about 6.8, so it counts as a hit. isDied is not changed here, so two fires overlapping in
	 * the same frame each post a message, and so does the same fire on later frames until isDied
	 * is set.
	 */
	private IUpdateHandler collisionDetect_fire_with_player = new IUpdateHandler() {
		// 핸들러를 통하여 실시간으로 Fire와 플레이어의 충돌을 검사

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			float ball_y;
			float ball_x;
			float player_x;
			float player_y;
			float dim_x;
			float dim_y;

			Iterator<Ball> iterator = fire.iterator();
			while (iterator.hasNext() && !isDied) // 죽지 않았을때만
			{
				Ball tmp = iterator.next();
				ball_x = tmp.getX() + 19.5f; // 각 스프라이트의 중심좌표를 반환(fire 크기:39x75,
												// player 크기 57,66)
				ball_y = tmp.getY() + 37.5f;
				player_x = mPlayer_Multi.getX() + 28.5f;
				player_y = mPlayer_Multi.getY() + 33f;

				dim_x = Math.abs(ball_x - player_x); // 값의 차의 절대값
				dim_y = Math.abs(ball_y - player_y); // 값의 차의 절대값
														// 두 값으로 구한 거리가 25 미만이면 충돌로 간주한다.

				if (Math.hypot(dim_x, dim_y) < 25) { // 죽음 처리
					if (round_count == 1) { // ROUND 1
						if (mCurrentValue.isSoundEffect()) {
							mSoundBurn.play(); // 죽을 때 효과음
						}
						Message msg = mChildHandler2.obtainMessage(ROUND1_LOSE);
						mChildHandler2.sendMessage(msg);
					}

					else if (round_count == 2) // ROUND 2
					{
						if (mCurrentValue.isSoundEffect()) {
							mSoundBurn.play();
						}

						Message msg = mChildHandler2.obtainMessage(ROUND2_LOSE);
						mChildHandler2.sendMessage(msg);
					} else if (round_count == 3) // ROUND 3
					{
						if (mCurrentValue.isSoundEffect()) {
							mSoundBurn.play();
						}

						Message msg = mChildHandler2.obtainMessage(ROUND3_LOSE);
						mChildHandler2.sendMessage(msg);
					}
				}
			}
		}
	};

	/**
	 * Runs even while isDied is true at the loop level, but the collision test itself includes
	 * !isDied. The ball's earlier particle effect is reset and removed before a new one is
	 * attached, so each ball owns at most one Fireworks2 on the top layer. The ball goes to code 4
	 * for removal.
	 */
	private IUpdateHandler collisionDetect_fire_with_bar = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			Iterator<Ball> iterator = fire.iterator();
			while (iterator.hasNext()) {
				Ball tmp = iterator.next();
				if (tmp.collidesWith(mCollisionBar) && !isDied) {
					if (tmp.mFire != null) {
						tmp.mFire.reset();
						mMultiScene.getTopLayer().removeEntity(tmp.mFire);
					}
					// The burst is placed at the ball's x but at a fixed y of 370, not at the
					// ball's own height.
					tmp.mFire = new Fireworks2(tmp.getX(), 370, particleTextureRegion, 1, CAMERA_WIDTH, CAMERA_HEIGHT);
					mMultiScene.getTopLayer().addEntity(tmp.mFire);

					Message msg = mChildHandler2.obtainMessage(SIMPLE_REMOVE_MULTI);
					msg.obj = tmp;
					mChildHandler2.sendMessage(msg);
				}
			}
		}
	};

	/**
	 * The shown code sets no flag here. An opponent bomb lying on mCollisionBar therefore posts
	 * code 6 every frame until isRemoved is set where that message is handled.
	 */
	private IUpdateHandler bombRemoveDetect = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2) {
					if (tmp.collidesWith(mCollisionBar)) {
						if (!tmp.isRemoved) {
							Message msg = mChildHandler2.obtainMessage(REMOVE_BOMB_COLLISION_WITH_DOWN_BAR);
							msg.obj = tmp;
							mChildHandler2.sendMessage(msg);
						}
					}
				}
			}
		}
	};

	/**
	 * Takes only bombs already marked isRemoved but not isRemoved_par, so a bomb taken by the
	 * particle path is never removed twice.
	 */
	private IUpdateHandler bombRemoveDetect_after = new IUpdateHandler() {
		// 시간이 2초 넘으면 삭제

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2) {
					if (tmp.isRemoved) {
						if (!tmp.isRemoved_par) // 다른 처리를 이미
												// 했다면 삭제하면 안됨
						{
							// tmp.time is set when the Ball2 is built, so the 2000 ms count runs
							// on wall-clock time from creation and not on engine seconds.
							if ((System.currentTimeMillis() - tmp.time) > (2 * 1000)) {
								Message msg = mChildHandler2.obtainMessage(REMOVE_BOMB_COLLISION_WITH_DOWN_BAR2);
								msg.obj = tmp;
								mChildHandler2.sendMessage(msg);
							}
						}
					}
				}
			}
		}
	};

	/**
	 * Counterpart of the 2-second check for bombs on the isRemoved_par path. It posts code 22 each
	 * frame once more than 3000 ms have passed since the bomb was built.
	 */
	private IUpdateHandler bombRemoveDetect_after_par = new IUpdateHandler() {
		// 시간이 3초 넘으면 삭제

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2) {
					if ((System.currentTimeMillis() - tmp.time) > (3 * 1000) && tmp.isRemoved_par) {
						Message msg = mChildHandler2.obtainMessage(CLEAR_BOMB_PARTICLE);
						msg.obj = tmp;
						mChildHandler2.sendMessage(msg);
					}
				}
			}
		}
	};

	/**
	 * Fires when one of this side's bombs reaches mCollisionBarUp. isTouched is latched before the
	 * message is posted, so each bomb sends code 5 at most once.
	 */
	private IUpdateHandler collision_detect_bar_bomb = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball tmp : bomb) {
					if (tmp.collidesWith(mCollisionBarUp)) {
						if (!tmp.isTouched) {
							tmp.isTouched = true;
							Message msg = mChildHandler2.obtainMessage(REMOVE_BOMB_COLLISION_WITH_UP_BAR);
							msg.obj = tmp;
							mChildHandler2.sendMessage(msg);
						}
					}
				}
			}
		}
	};

	/**
	 * Checks every pair of own bomb and opponent bomb, about bomb.size() × bomb2.size() tests per
	 * frame. A hit posts two messages, 8 with the own bomb and 9 with the opponent bomb. The
	 * guarding flags are only read here, so the same pair keeps posting until the handler sets
	 * them.
	 */
	private IUpdateHandler collision_detect_other_bomb = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball tmp : bomb) {
					for (Ball2 tmp2 : bomb2) {
						if (tmp.collidesWith(tmp2) && !tmp.isTouchedWithBomb
								&& !tmp2.isTouchedWithBomb && !tmp2.isCollision_bomb_par) {

							Message msg = mChildHandler2.obtainMessage(REMOVE_BOMB_COLLISION_OTHER_BOMB1);
							msg.obj = tmp;
							mChildHandler2.sendMessage(msg);

							Message msg2 = mChildHandler2.obtainMessage(REMOVE_BOMB_COLLISION_OTHER_BOMB2);
							msg2.obj = tmp2;
							mChildHandler2.sendMessage(msg2);
						}
					}
				}
			}
		}
	};

	/**
	 * Posts code 23 for opponent bombs on the isCollision_bomb_par path once more than 3000 ms
	 * have passed since they were built.
	 */
	private IUpdateHandler collision_detect_other_bomb_par = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2) {

					if ((System.currentTimeMillis() - tmp.time) > (3 * 1000)
							&& tmp.isCollision_bomb_par) {

						Message msg = mChildHandler2.obtainMessage(REMOVE_BOMB2_COLLISION_BOMB_PAR);
						msg.obj = tmp;
						mChildHandler2.sendMessage(msg);
					}

				}
			}
		}
	};

	/**
	 * An opponent bomb kills the player when the centers are less than 20 apart. The offsets 18.5
	 * and 24 are half of a 37 by 48 sprite. Bombs already on either particle path are skipped.
	 */
	private IUpdateHandler collision_detect_bomb_with_player = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			if (!isDied) // 죽지 않았을때만
			{
				for (Ball2 tmp : bomb2)
				{
					if (!tmp.isTouchedWithPlayer) {
						if (!tmp.isRemoved_par && !tmp.isCollision_bomb_par) // 다른 연산을 하고
																			// 있다면
																			// 하지
																			// 말라
						{

							float bomb2_x = tmp.getX() + 18.5f; // 각 스프라이트의 중심좌표를 반환
							float bomb2_y = tmp.getY() + 24f;
							float player_x = mPlayer_Multi.getX() + 28.5f;
							float player_y = mPlayer_Multi.getY() + 33f;

							double dim_x = Math.abs(bomb2_x - player_x); // 값의 차의 절대값
							double dim_y = Math.abs(bomb2_y - player_y);

							if (Math.hypot(dim_x, dim_y) < 20) // 충돌로 인식
							{
								// Latched before any message, so one bomb can cause at most one
								// death message, even if it stays over the player.
								tmp.isTouchedWithPlayer = true; // 살짝 닿은
																// 상태까지
																// 체크
								if (round_count == 1) {
									if (mCurrentValue.isSoundEffect()) {
										mSoundBurn.play();
									}

									Message msg = mChildHandler2.obtainMessage(ROUND1_LOSE);
									mChildHandler2.sendMessage(msg);
								} else if (round_count == 2) {
									if (mCurrentValue.isSoundEffect()) {
										mSoundBurn.play();
									}

									Message msg = mChildHandler2.obtainMessage(ROUND2_LOSE);
									mChildHandler2.sendMessage(msg);
								} else if (round_count == 3) {
									if (mCurrentValue.isSoundEffect()) {
										mSoundBurn.play();
									}

									Message msg = mChildHandler2.obtainMessage(ROUND3_LOSE);
									mChildHandler2.sendMessage(msg);
								}
							}

						}
					}
				}
			}
		}
	};

	/**
	 * Drives each fire's frames by hand, holding each tile for a few engine updates that
	 * duplicate_count counts. isFirst is cleared when a ball leaves
	 * tile 0, so tile 0 appears only at the start, and index_count 3 wraps back to 1 instead of 0.
	 */
	private IUpdateHandler index_change = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed)
		{
			// fire 애니메이션 타일을 1 -> 2 -> 3 -> 1 순서로 돌린다
			Iterator<Ball> iterator = fire.iterator();
			while (iterator.hasNext()) {
				Ball tmp = iterator.next();
				if (tmp.index_count == 0 && tmp.isFirst) {
					if (tmp.duplicate_count < 10) {
						tmp.duplicate_count++;
						tmp.setCurrentTileIndex(0);
					} else {
						tmp.isFirst = false;
						tmp.index_count++;
						tmp.setCurrentTileIndex(1);
						tmp.duplicate_count = 0;
					}
				}

				else if (tmp.index_count == 1) {
					if (tmp.duplicate_count < 3) {
						tmp.duplicate_count++;
						tmp.setCurrentTileIndex(1);
					} else {
						tmp.index_count++;
						tmp.setCurrentTileIndex(2);
						tmp.duplicate_count = 0;
					}
				}

				else if (tmp.index_count == 2) {
					if (tmp.duplicate_count < 3) {
						tmp.duplicate_count++;
						tmp.setCurrentTileIndex(2);
					} else {
						tmp.index_count++;
						tmp.setCurrentTileIndex(3);
						tmp.duplicate_count = 0;
					}
				}

				else if (tmp.index_count == 3) {
					if (tmp.duplicate_count < 3) {
						tmp.duplicate_count++;
						tmp.setCurrentTileIndex(3);
					} else {
						tmp.index_count = 1;
						tmp.setCurrentTileIndex(1);
						tmp.duplicate_count = 0;
					}
				}
			}
		}
	};

	// 3초 안에 종료 확인이 오면 싱글 게임을 정리한다
	private TimerHandler terminal_in_single = new TimerHandler(0f, new ITimerCallback() {
		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {

			pTimerHandler.reset();

			if ((mEngine.getSecondsElapsedTotal() - time_in_single) < 3) {
				if (terminal_in_single_confirm == 2) {
					clearSingle();
					time_in_single = 0;
					terminal_in_single_confirm = 0;
				}
			} else {
				mSingleScene.unregisterUpdateHandler(terminal_in_single);
				time_in_single = 0;
				terminal_in_single_confirm = 0;
			}
		}
	});

	/**
	 * Like the other update handlers, each runs every frame only while registered.
	 *
	 * Balls that land on ground get a burst at fixed y 420 on layer 1 and go to mChildHandler for
	 * removal. The loop only posts messages and never removes from member, so the indices stay
	 * valid during the loop.
	 */
	private IUpdateHandler collisionDetect_with_bar = new IUpdateHandler() {

		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(final float pSecondsElapsed) {

			for (int i = 0; i < member.size(); i++) {
				if (member.get(i).collidesWith(ground)) {
					if (member.get(i).mFire != null) {
						member.get(i).mFire.reset();
						mSingleScene.getLayer(1).removeEntity(member.get(i).mFire);
					}

					// Any earlier burst of this ball is reset and removed first, so each ball
					// keeps at most one Fireworks2 on layer 1.
					member.get(i).mFire = new Fireworks2(member.get(i).getX(), 420, particleTextureRegion, 1,
							CAMERA_WIDTH, CAMERA_HEIGHT);
					mSingleScene.getLayer(1).addEntity(member.get(i).mFire);

					Message msg = mChildHandler.obtainMessage(SIMPLE_REMOVE);
					msg.obj = member.get(i);
					mChildHandler.sendMessage(msg);
				}
			}
			// Runs every frame whether or not anything landed. setRandom runs first, so addFace
			// reads circle_x and circle_y after it.
			setRandom();
			addFace(circle_x, circle_y);
		}
	};

	/**
	 * Uses the same center-distance test as the multiplayer fire check, against mPlayer_Single.
	 * Every ball that overlaps the player posts code 4 on every frame until isTerminal becomes
	 * true.
	 */
	private IUpdateHandler collisionDetect_with_player = new IUpdateHandler() {
		@Override
		public void reset() {
		}

		@Override
		public void onUpdate(float pSecondsElapsed) {
			float ball_y;
			float ball_x;
			float player_x;
			float player_y;
			double dim_x;
			double dim_y;

			if (!isTerminal) {
				for (int i = 0; i < member.size(); i++) {
					ball_x = member.get(i).getX() + 19.5f; // 각 스프라이트의 중심좌표를 반환(fire 크기:39x75,
															// player 크기:57x66)
					ball_y = member.get(i).getY() + 37.5f;
					player_x = mPlayer_Single.getX() + 28.5f;
					player_y = mPlayer_Single.getY() + 33f;

					dim_x = Math.abs(ball_x - player_x); // 값의 차의 절대값
					dim_y = Math.abs(ball_y - player_y);

					if (Math.hypot(dim_x, dim_y) < 25) {
						if (!isTerminal) {
							Message msg = mChildHandler.obtainMessage(GAME_RESTART_PRE);
							mChildHandler.sendMessage(msg);
						}
					}
				}
			}
		}
	};

	/**
	 * A TimerHandler calls its callback once its set number of seconds has passed, and again only
	 * if it was created to reset itself.
	 *
	 * Timer handler on mSingleScene; pausing a running single game unregisters it so the timer
	 * stops.
	 *
	 * Turns engine seconds into hundredths. The first tick only records a baseline. Example: 12.34
	 * s becomes 1234; if the next tick reads 12.37 s, then 3 is added to total_time. The label is
	 * set on the update thread.
	 */
	// --------------Controllers---------------//
	private TimerHandler time_change = new TimerHandler(0f, new ITimerCallback() {

		@Override
		public void onTimePassed(final TimerHandler pTimerHandler) {

			pTimerHandler.reset();
			if (pre_time == 0) {
				pre_time = (int) (mEngine.getSecondsElapsedTotal() * 100);
			} else {
				int time_gap = (int) (mEngine.getSecondsElapsedTotal() * 100) - pre_time;
				total_time += time_gap;
				runOnUpdateThread(new Runnable() {
					public void run() {
						text_time.setText("" + total_time);
					}
				});
				pre_time = (int) (mEngine.getSecondsElapsedTotal() * 100);
			}
			// 100은 1초를 뜻함, 즉, 100=1초 700=7초 이다.

			int time_sound = (int) (mEngine.getSecondsElapsedTotal() * 100);
			if (time_sound % 200 == 0) {
				Random rnd = new Random();
				if (isRunning) {
					if (rnd.nextBoolean()) {
						mSoundCricket.play();
					}
					if (rnd.nextBoolean()) {
						mSoundFly.play();
					}
				}
			}
		}
	});

	/**
	 * The pacing depends on fire_count. Up to 7, another fire needs more than 100 hundredths, or 1
	 * s. From 8 to 25 it needs more than 200, or 2 s. Above 25 it needs more than 1000, or 10 s.
	 */
	private IUpdateHandler fire_add_handler = new IUpdateHandler()
	{
		@Override
		public void onUpdate(float pSecondsElapsed) {
			// fire 개수가 늘수록 추가 간격이 길어진다
			if (fire_count <= 7) {
				// (total_time - pre_time_add_fire - 50) > 50 is the same as a gap of more than
				// 100.
				if ((total_time - pre_time_add_fire - 50) > 50) {
					pre_time_add_fire = total_time;
					fire_count++;
				}
			} else if (fire_count > 7 && fire_count <= 25) {
				if ((total_time - pre_time_add_fire - 100) > 100) {
					pre_time_add_fire = total_time;
					fire_count++;
				}
			} else if (fire_count > 25) {
				if ((total_time - pre_time_add_fire - 500) > 500) {
					pre_time_add_fire = total_time;
					fire_count++;
				}
			}
		}

		@Override
		public void reset() {
		}
	};

	// 서버 쪽에서 상대방에게 받은 메시지 처리
	private Handler mServerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_RECEIVE_MESSAGE: {
				// msg.arg1 gives the number of valid bytes, so only that prefix of the buffer is
				// read.
				byte[] readBuf = (byte[]) msg.obj;
				String readMessage = new String(readBuf, 0, msg.arg1);
				if (readMessage.contains("client")) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							if (depth == MULTI_SERVER) {
								mClientName.setText(mCurrentValue.getmConnectedDevice().getName());
								mClientName.setVisible(true);
								mServerAccept.setVisible(true);
								mMultiSettingScene.registerTouchArea(mServerAccept);
							}
						}
					});
				} else if (readMessage.equals("accept_answer")) {
					clearMulti();
					setMultiGame();
				} else if (readMessage.contains("bomb")) {
					// Drops the first five characters, the word and one following character. For
					// "bomb:240.5" this gives x2 = 240.5. If the rest is not a number, x2 stays at
					// 100. The opponent bomb always enters at y -10.
					String s = readMessage.substring(5);
					float x2 = 100;
					try {
						x2 = Float.parseFloat(s);
					} catch (NumberFormatException e) {
					}
					addBomb2(x2, -10);
				} else if (readMessage.contains("fire")) {
					String s = readMessage.substring(5);
					try {
						final int your_fire_count = Integer.parseInt(s);
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								// Shows the peer's fire count in two digits. For 27,
								// mYourFireCount2 shows 2 and is made visible, and mYourFireCount
								// shows 7. Below 10, only the units tile changes.
								if (your_fire_count < 10) {
									mYourFireCount.setCurrentTileIndex(your_fire_count);
								} else {
									int tens = your_fire_count / 10;
									int units = your_fire_count % 10;
									mYourFireCount2.setCurrentTileIndex(tens);
									mYourFireCount2.setVisible(true);
									mYourFireCount.setCurrentTileIndex(units);
								}
							}
						});
					} catch (NumberFormatException e) {
						Log.i("hc_log", "server_fire:" + e.toString());
					}
				} else if (readMessage.equals("die")) {
					if (round_count == 1) {
						Message msg_round1_win = mChildHandler2.obtainMessage(ROUND1_WIN);
						mChildHandler2.sendMessage(msg_round1_win);
					} else if (round_count == 2) {
						if (win_count == 1) {
							Message msg_round3_win = mChildHandler2.obtainMessage(ROUND3_WIN);
							mChildHandler2.sendMessage(msg_round3_win);
						} else if (win_count == 0) {
							Message msg_round2_win = mChildHandler2.obtainMessage(ROUND2_WIN);
							mChildHandler2.sendMessage(msg_round2_win);
						}
					} else if (round_count == 3) {
						Message msg_round3_win = mChildHandler2.obtainMessage(ROUND3_WIN);
						mChildHandler2.sendMessage(msg_round3_win);
					}
				} else if (readMessage.equals("ReGame?")) {
					ReGameState = 1;
				} else if (readMessage.equals("ReGame!")) {
					// The loser's sprite is swapped back from mDiePlayer. Either way, the player
					// returns to box_x2, box_y2.
					if (lose_count > win_count) {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mMultiScene.getLayer(0).removeEntity(mDiePlayer);
								mPlayer_Multi.setPosition(box_x2, box_y2);
								mMultiScene.getLayer(0).addEntity(mPlayer_Multi);
							}
						});
					} else {
						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								mPlayer_Multi.setPosition(box_x2, box_y2);
							}
						});
					}
					// 라운드 표시가 사라지면 상태를 초기화하고 다시 시작
					LoopShapeModifier sequenModifier2 = new LoopShapeModifier(
							new IShapeModifier.IShapeModifierListener() {
								@Override
								public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
									runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											mMultiScene.getLayer(0).removeEntity(mRound_one);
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
											lose_count = 0;
											win_count = 0;
										}
									});
									thread_multi();
									thread2_multi();
								}
							}, 0, new AlphaModifier(3f, 1f, 0f));
					mRound_one.addShapeModifier(sequenModifier2);
					mMultiScene.getLayer(0).addEntity(mRound_one);
					if (mCurrentValue.isSoundEffect()) {
						mSoundRound1.play();
					}
					// Cleared right away, so the collision detectors resume while the banner is
					// still fading.
					isDied = false;
				}
				break;
			}
			case MESSAGE_LOST_DEVICE:
				// The same state rule as on the client side: at depth 7 it posts code 21 and moves
				// depth to 6, and at depth 8 it tears down the server setup.
				if (depth == MULTI_GAME) {
					Message msg2 = mChildHandler2.obtainMessage(CLEAR_MULTI_GAME);
					mChildHandler2.sendMessage(msg2);
					depth = MULTI;
				} else if (depth == MULTI_SERVER) {
					clearServer();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * An android.os.Handler runs its messages and runnables on the thread whose Looper it was
	 * bound to, so work posted through it leaves the calling thread.
	 */
	// 클라이언트 쪽에서 상대방에게 받은 메시지 처리
	private Handler mClientHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MESSAGE_RECEIVE_MESSAGE: {
				byte[] readBuf = (byte[]) msg.obj;
				String readMessage = new String(readBuf, 0, msg.arg1);
				if (readMessage.equals("accept")) {
					// The reply is written before the local game is built, so the server starts
					// its game at about the same time.
					byte[] send_answer = "accept_answer".getBytes();
					client_write(send_answer);
					clearMulti();
					setMultiGame();
				} else if (!readMessage.equals("decline")) {
					if (readMessage.contains("bomb")) {
						String s = readMessage.substring(5);
						float x2 = 100;
						try {
							x2 = Float.parseFloat(s);
						} catch (NumberFormatException e) {
						}
						addBomb2(x2, -10);
					} else if (readMessage.contains("fire")) {
						String s = readMessage.substring(5);
						try {
							final int your_fire_count = Integer.parseInt(s);
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									if (your_fire_count < 10) {
										mYourFireCount.setCurrentTileIndex(your_fire_count);
									} else {
										int tens = your_fire_count / 10;
										int units = your_fire_count % 10;
										mYourFireCount2.setCurrentTileIndex(tens);
										mYourFireCount2.setVisible(true);
										mYourFireCount.setCurrentTileIndex(units);
									}
								}
							});
						} catch (NumberFormatException e) {
							Log.i("hc_log", "fire_client:" + e.toString());
						}
					} else if (readMessage.equals("die")) {
						if (round_count == 1) {
							Message msg_round1_win = mChildHandler2.obtainMessage(ROUND1_WIN);
							mChildHandler2.sendMessage(msg_round1_win);
						} else if (round_count == 2) {
							if (win_count == 1) {
								Message msg_round3_win = mChildHandler2.obtainMessage(ROUND3_WIN);
								mChildHandler2.sendMessage(msg_round3_win);
							} else if (win_count == 0) {
								Message msg_round2_win = mChildHandler2.obtainMessage(ROUND2_WIN);
								mChildHandler2.sendMessage(msg_round2_win);
							}
						} else if (round_count == 3) {
							Message msg_round3_win = mChildHandler2.obtainMessage(ROUND3_WIN);
							mChildHandler2.sendMessage(msg_round3_win);
						}
					} else if (readMessage.equals("ReGame!")) {
						if (lose_count > win_count) {
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mMultiScene.getLayer(0).removeEntity(mDiePlayer);
									mPlayer_Multi.setPosition(box_x2, box_y2);
									mMultiScene.getLayer(0).addEntity(mPlayer_Multi);
								}
							});
						} else {
							runOnUpdateThread(new Runnable() {
								@Override
								public void run() {
									mPlayer_Multi.setPosition(box_x2, box_y2);
								}
							});
						}
						// 라운드 표시가 사라지면 상태를 초기화하고 다시 시작
						LoopShapeModifier sequenModifier2 = new LoopShapeModifier(
								new IShapeModifier.IShapeModifierListener() {
									@Override
									public void onModifierFinished(IModifier<IShape> pModifier, IShape pItem) {
										runOnUpdateThread(new Runnable() {
											@Override
											public void run() {
												mMultiScene.getLayer(0).removeEntity(mRound_one);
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
												lose_count = 0;
												win_count = 0;
											}
										});
										thread_multi();
										thread2_multi();
									}
								}, 0, new AlphaModifier(3f, 1f, 0f));
						mRound_one.addShapeModifier(sequenModifier2);
						mMultiScene.getLayer(0).addEntity(mRound_one);
						if (mCurrentValue.isSoundEffect()) {
							mSoundRound1.play();
						}
						isDied = false;
					} else if (readMessage.equals("ReGame?")) {
						ReGameState = 1;
					}
				}
				break;
			}
			case MESSAGE_LOST_DEVICE:
				if (depth == MULTI_GAME) {
					Message msg2 = mChildHandler2.obtainMessage(CLEAR_MULTI_GAME);
					mChildHandler2.sendMessage(msg2);
					depth = MULTI;
				} else if (depth == MULTI_CLIENT) {
					clearClient();
				}
				break;
			// Shows a join-failure text, but only at depth 9.
			case MESSAGE_CONNECTION_FAILE:
				if (depth == MULTI_CLIENT) {
					runOnUpdateThread(new Runnable() {
						@Override
						public void run() {
							mClientJoinFail.setText("\uc62c\ubc14\ub978  \ub514\ubc14\uc774\uc2a4\uac00 \uc544\ub2d9\ub2c8\ub2e4");
							mClientJoinFail.setVisible(true);
						}
					});
				}
				break;
			// Shows the connected device's name and writes "client". The server's
			// contains("client") check matches it and shows the accept button at depth 8.
			case MESSAGE_CONNECTION_SUCCESS:
				runOnUpdateThread(new Runnable() {
					@Override
					public void run() {
						mServerName.setText(mCurrentValue.getmConnectedDevice().getName());
						mServerName.setVisible(true);
						byte[] send = "client".getBytes();
						client_write(send);
					}
				});
				break;
			default:
				break;
			}
		}
	};

	/*
	 * Builds a landscape AndEngine activity with a fixed 800x480 camera. On creation it adds an ad
	 * banner to the layout's ad container, starts OpenFeint without logging in, and listens for phone
	 * calls. onLoadResources loads the intro image and turns on accelerometer input, with this
	 * activity as the listener. The static depth value is shared with the phone listener: when a call
	 * rings while depth is 7, clearMultiGame is called.
	 */

	// ===========================================================
	// Engine setup
	// ===========================================================
    @Override
    public Engine onLoadEngine() {
        mCurrentValue = ((CurrentValue) getApplication());
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // The size is fixed and does not depend on the device's display metrics, so game
        // coordinates always span 800x480. RatioResolutionPolicy then scales the view to keep that
        // 5:3 ratio.
        this.CAMERA_WIDTH = 800;
        this.CAMERA_HEIGHT = 480;



        this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        final EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new RatioResolutionPolicy(this.CAMERA_WIDTH, this.CAMERA_HEIGHT),this.camera);

        eo.setNeedsMusic(true);
        eo.setNeedsSound(true);
        eo.getRenderOptions().setDisableExtensionVertexBufferObjects(true);


        return new Engine(eo);
    }

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

        // The content view must hold a LinearLayout with this id; if it doesn't, layout is null
        // and addView below throws.
        layout = (LinearLayout) findViewById(R.id.ad);

        AdWhirlLayout adWhirlLayout = new AdWhirlLayout(this, "YOUR_ADWHIRL_KEY");
        RelativeLayout.LayoutParams adWhirlLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        layout.addView(adWhirlLayout, adWhirlLayoutParams);
        layout.invalidate();

        //블루투스
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		OpenFeintSettings settings = new OpenFeintSettings("Hot Chicks", "YOUR_OPENFEINT_PRODUCT_KEY", "YOUR_OPENFEINT_PRODUCT_SECRET", "YOUR_OPENFEINT_APP_ID");

        OpenFeint.initializeWithoutLoggingIn(this, settings, new OpenFeintDelegate() {});


        //전화왔을때 처리
        TelephonyManager telMng = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        // Only CALL_STATE_RINGING is handled, and only when depth equals 7; every other state
        // falls through with no effect.
        telMng.listen(new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                switch(state){
                    case TelephonyManager.CALL_STATE_RINGING:
                        if(depth ==MULTI_GAME)
                            clearMultiGame();
                        break;
                }
            }
        }, PhoneStateListener.LISTEN_CALL_STATE);

        // The licence check runs once, at start.
        runService();
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public void onLoadResources() {
		super.onLoadResources();
        TextureRegionFactory.setAssetBasePath("image/");


        // The texture is 1024x512, and intro.png is placed at its origin (0,0), so the image must
        // fit inside those bounds.
        this.mIntroTexture = new Texture(1024, 512, TextureOptions.DEFAULT);
        this.mIntroTextureRegion = TextureRegionFactory.createFromAsset(this.mIntroTexture, this, "intro.png", 0, 0);

        // This uses getEngine(), so it depends on the Engine returned by onLoadEngine, and the
        // texture must be loaded here before the region can be drawn.
        this.getEngine().getTextureManager().loadTexture(this.mIntroTexture);
        this.enableAccelerometerSensor(this);
	}

	/*
	 * Builds the game's startup. onLoadScene returns a one-layer intro scene at once and queues the
	 * heavy work on the engine's update thread. That queued job sets the asset folders and creates
	 * every texture and region used by the menus, help pages, options, single-player game and
	 * multiplayer game. It then hands the main-menu textures to the texture manager, creates the scene
	 * objects, and lays out the main-menu buttons as touch areas that report back to this activity.
	 * Which player animation gets loaded depends on the character value read from mCurrentValue, so
	 * that value has to be settled before the queued job runs.
	 */

	/**
	 * The activity itself receives area touches, whole-scene touches and accelerometer changes. The
	 * main menu built in onLoadScene names this class as its area-touch listener, so button presses on
	 * that menu land here.
	 */

	/**
	 * Returns the intro scene at once and defers all loading to the update thread. The returned
	 * scene is what the engine shows first, and the other scene fields are only set once the
	 * queued runnable has executed.
	 */
	@Override
	public Scene onLoadScene() {
		// One-layer scene that holds only the intro image, so there is something to draw while the
		// textures are being created.
		preScene = new Scene(1);
		// Registered on the engine rather than on a scene, so frame-rate logging continues for the
		// engine's whole lifetime and not just while the intro shows.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		mIntro = new Sprite(0, 0, mIntroTextureRegion);
		preScene.getLayer(0).addEntity(mIntro);
		// Queued rather than run inline, so onLoadScene returns quickly. The runnable executes on
		// a later tick of the engine's update thread, which means the sprites below are added to
		// scenes on the same thread that updates them.
		this.runOnUpdateThread(new Runnable() {

			public void run() {

				// Must run before any createFromAsset call. The factories prefix these folders, so
				// "main2.gif" is read from image/ and music and sounds are read from music/.
				TextureRegionFactory.setAssetBasePath("image/");
				MusicFactory.setAssetBasePath("music/");
				SoundFactory.setAssetBasePath("music/");
				
				/*************************************************
				 * Textures of main
				 *************************************************/
				mMainBackgroundTexture = new Texture(2048, 512,
						TextureOptions.DEFAULT);
				// The 2048x512 texture holds two side-by-side frames of main2.gif. Every texture
				// size in this method is a power of two, which this engine's Texture class
				// requires.
				mMainBackgroundTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mMainBackgroundTexture,
								HotChicks.this, "main2.gif", 0, 0, 2, 1);

				mPlayTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mPlayTextureRegion = TextureRegionFactory.createTiledFromAsset(
						mPlayTexture, HotChicks.this, "main_play_btn.gif", 0,
						0, 2, 1);
				// The single-player and multiplayer entry buttons use two frames each. Their
				// sprites start hidden below the play button.
				mSingleTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mSingleTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mSingleTexture,
								HotChicks.this, "main_single_btn.gif", 0,0, 2, 1);

				mMultiTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mMultiTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mMultiTexture,
								HotChicks.this, "main_multiplayer_btn.gif", 0,
								0, 2, 1);
				
				mScoreTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mScoreTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mScoreTexture,
								HotChicks.this, "main_scores_btn.gif", 0, 0, 2, 1);

				mOptionTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mOptionTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mOptionTexture,
								HotChicks.this, "main_options_btn.gif", 0, 0, 2,
								1);

				mHelpTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mHelpTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mHelpTexture,
								HotChicks.this, "main_help_btn.gif", 0, 0, 2, 1);

				mInformTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mInformTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mInformTexture,
								HotChicks.this, "main_info_btn.gif", 0, 0, 2, 1);

				// Tiled into two frames even though it is a backdrop, so the help page can flip
				// between two images.
				mHelpBackgroundTexture = new Texture(2048, 512, TextureOptions.DEFAULT);
				mHelpBackgroundTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mHelpBackgroundTexture,
								HotChicks.this, "help_bg.png", 0, 0, 2, 1);

				/*************************************************
				 * Textures of help scene
				 *************************************************/
				singleButtonTexture = new Texture(512, 64, TextureOptions.DEFAULT);
				// Both help tab buttons are two-frame regions on 512x64 textures.
				singleButtonTextureRegion = TextureRegionFactory
						.createTiledFromAsset(singleButtonTexture,
								HotChicks.this, "help_single_btn.png", 0,
								0, 2, 1);
				
				multiButtonTexture = new Texture(512, 64, TextureOptions.DEFAULT);
				multiButtonTextureRegion = TextureRegionFactory
						.createTiledFromAsset(multiButtonTexture,
								HotChicks.this, "help_multi_btn.png", 0,
								0, 2, 1);
				
				// The help pages use untiled regions: createFromAsset takes the whole image at
				// 0,0, so each page is one static frame. Single-player pages get 2048-wide
				// textures and multiplayer pages get 1024-wide ones.
				singleBackgroundTexture1 = new Texture(2048, 512, TextureOptions.DEFAULT);
				singleBackgroundTextureRegion1 = TextureRegionFactory
						.createFromAsset(singleBackgroundTexture1,
								HotChicks.this, "help_single_1.png", 0,
								0);
				
				singleBackgroundTexture2 = new Texture(2048, 512, TextureOptions.DEFAULT);
				singleBackgroundTextureRegion2 = TextureRegionFactory
						.createFromAsset(singleBackgroundTexture2,
								HotChicks.this, "help_single_2.png", 0,
								0);
				multiBackgroundTexture1 = new Texture(1024, 512, TextureOptions.DEFAULT);
				multiBackgroundTextureRegion1 = TextureRegionFactory
						.createFromAsset(multiBackgroundTexture1,
								HotChicks.this, "help_multi_1.png", 0,
								0);
				
				multiBackgroundTexture2 = new Texture(1024, 512, TextureOptions.DEFAULT);
				multiBackgroundTextureRegion2 = TextureRegionFactory
						.createFromAsset(multiBackgroundTexture2,
								HotChicks.this, "help_multi_2.png", 0,
								0);
				multiBackgroundTexture3 = new Texture(1024, 512, TextureOptions.DEFAULT);
				multiBackgroundTextureRegion3 = TextureRegionFactory
						.createFromAsset(multiBackgroundTexture3,
								HotChicks.this, "help_multi_3.png", 0,
								0);
				
				multiBackgroundTexture4 = new Texture(1024, 512, TextureOptions.DEFAULT);
				multiBackgroundTextureRegion4 = TextureRegionFactory
						.createFromAsset(multiBackgroundTexture4,
								HotChicks.this, "help_multi_4.png", 0,
								0);
				multiBackgroundTexture5 = new Texture(1024, 512, TextureOptions.DEFAULT);
				multiBackgroundTextureRegion5 = TextureRegionFactory
						.createFromAsset(multiBackgroundTexture5,
								HotChicks.this, "help_multi_5.png", 0,
								0);
				
				/*************************************************
				 * Textures of option scene
				 *************************************************/
				mOptionBackgroundTexture = new Texture(2048, 512, TextureOptions.DEFAULT);
				// Like the help backdrop, the options backdrop is split into two frames.
				mOptionBackgroundTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mOptionBackgroundTexture,
								HotChicks.this, "options_bg.png", 0, 0, 2, 1);

				mChikiTexture = new Texture(256, 256, TextureOptions.DEFAULT);
				mChikiTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mChikiTexture,
								HotChicks.this, "options_chiki_btn.png", 0, 0, 2, 1);
				mChokoTexture = new Texture(256, 256, TextureOptions.DEFAULT);
				mChokoTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mChokoTexture,
								HotChicks.this, "options_choko_btn.png", 0, 0, 2, 1);
				mChakaTexture = new Texture(256, 256, TextureOptions.DEFAULT);
				mChakaTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mChakaTexture,
								HotChicks.this, "options_chaka_btn.png", 0, 0, 2, 1);
				// The background and sound on/off buttons reuse the same two assets, but each gets
				// its own texture and region, so the four buttons can show different frames
				// independently.
				mBackgroundOnTexture = new Texture(256, 64, TextureOptions.DEFAULT);
				mBackgroundOnTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mBackgroundOnTexture,
								HotChicks.this, "options_on_btn.png", 0, 0, 2, 1);
				mBackgroundOffTexture = new Texture(256, 64, TextureOptions.DEFAULT);
				mBackgroundOffTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mBackgroundOffTexture,
								HotChicks.this, "options_off_btn.png", 0, 0, 2, 1);
				mSoundOnTexture = new Texture(256, 64, TextureOptions.DEFAULT);
				mSoundOnTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mSoundOnTexture,
								HotChicks.this, "options_on_btn.png", 0, 0, 2, 1);
				mSoundOffTexture = new Texture(256, 64, TextureOptions.DEFAULT);
				mSoundOffTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mSoundOffTexture,
								HotChicks.this, "options_off_btn.png", 0, 0, 2, 1);
				
				
				// The game-over menu and restart buttons are two-frame regions on 512x128
				// textures.
				mMenuTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mMenuTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mMenuTexture, HotChicks.this,
								"game_over_menu_btn.png", 0, 0, 2, 1);

				mRestartTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mRestartTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mRestartTexture,
								HotChicks.this, "game_over_restart_btn.png", 0,
								0, 2, 1);

				// The pause button is two frames on a smaller 256x128 texture.
				mStopTexture = new Texture(256, 128, TextureOptions.DEFAULT);
				mStopTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mStopTexture, HotChicks.this,
								"game_pause_btn.png", 0, 0, 2, 1);

				/*************************************************
				 * Textures of game over
				 *************************************************/
				mGameOverTexture = new Texture(1024, 512, TextureOptions.DEFAULT);
				mGameOverTextureRegion = TextureRegionFactory.createFromAsset(mGameOverTexture,
						HotChicks.this, "gameover_bg.png", 0, 0);

				/*************************************************
				 * Textures of main game background
				 *************************************************/
				mPlayerSingleTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				// Both player textures are created before the character check. Whichever branch
				// runs fills them with six running frames and five fire frames.
				mDiedPlayerTexture = new Texture(512, 128,
						TextureOptions.BILINEAR);

				// Characters 1, 2 and 3 pick the chiki, chaka and choko assets. Any other value
				// skips every branch, which leaves both regions with whatever they held before
				// (null if never set) and leaves their textures empty.
				if (mCurrentValue.getCharacter() == 1) {
					mPlayerSingleTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mPlayerSingleTexture, HotChicks.this,
									"chicks_ani_chiki.png", 0, 0, 6, 1);
					mDiedPlayerTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mDiedPlayerTexture,
									HotChicks.this, "chicks_fire_chiki.png", 0, 0,
									5, 1);
				} else if (mCurrentValue.getCharacter() == 2) {
					mPlayerSingleTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mPlayerSingleTexture, HotChicks.this,
									"chicks_ani_chaka.png", 0, 0, 6, 1);
					mDiedPlayerTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mDiedPlayerTexture,
									HotChicks.this,
									"chicks_fire_chaka.png", 0, 0, 5, 1);
				} else if (mCurrentValue.getCharacter() == 3) {
					mPlayerSingleTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mPlayerSingleTexture, HotChicks.this,
									"chicks_ani_choko.png", 0, 0, 6, 1);
					mDiedPlayerTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mDiedPlayerTexture,
									HotChicks.this,
									"chicks_fire_choko.png", 0, 0, 5, 1);
				}
				// Three-frame fireball shared by all characters.
				mFireballSingleTexture = new Texture(256, 128, TextureOptions.DEFAULT);
				mFireballSingleTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mFireballSingleTexture, HotChicks.this,
								"game_fireball_single.png", 0, 0, 3, 1);
				// Created without TextureOptions, so the default options apply here as well.
				mBackground = new Texture(1024, 512);
				mBackgroundTextureRegion = TextureRegionFactory
						.createFromAsset(mBackground, HotChicks.this,
								"game_bg.png", 0, 0);

				mGroundTexture = new Texture(1024, 32);
				mGroundTextureRegion = TextureRegionFactory
						.createFromAsset(mGroundTexture,
								HotChicks.this, "800x20.png", 0, 0);

				/*************************************************
				 * Textures of multi game background
				 *************************************************/
				mMultiBackgroundTexture = new Texture(1024, 512,
						TextureOptions.DEFAULT);
				// The multiplayer game backdrop and the multiplayer menu backdrop are each a
				// single static region on a 1024x512 texture.
				mMultiBackgroundTextureRegion = TextureRegionFactory
						.createFromAsset(mMultiBackgroundTexture,
								HotChicks.this, "multi_game_bg.png", 0, 0);

				mMultiplayTexture = new Texture(1024, 512,
						TextureOptions.DEFAULT);
				mMultiplayTextureRegion = TextureRegionFactory
						.createFromAsset(mMultiplayTexture, HotChicks.this,
								"multi_main_bg.png", 0, 0);

				// The invite and join buttons have two frames each.
				mInviteTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mInviteTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mInviteTexture, HotChicks.this,
								"multi_invite_btn.png", 0, 0, 2, 1);

				mJoinTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mJoinTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mJoinTexture, HotChicks.this,
								"multi_join_btn_1.png", 0, 0, 2, 1);
				
				mMultiInformTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mMultiInformTextureRegion = TextureRegionFactory
						.createFromAsset(mMultiInformTexture,
								HotChicks.this, "multi_p2p_notice.png", 0, 0);
				
				// The client and server cancel buttons each load their own copy of
				// multi_cancel_btn.png, so their frames change independently.
				mClientCancelTexture = new Texture(256, 64, TextureOptions.DEFAULT);
				mClientCancelTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mClientCancelTexture, HotChicks.this,
								"multi_cancel_btn.png", 0, 0, 2, 1);

				// The searching message is a single static region; its server-side counterpart,
				// multi_waiting.png, is built the same way below.
				mClientMessageTexture = new Texture(512, 256, TextureOptions.DEFAULT);
				mClientMessageTextureRegion = TextureRegionFactory
						.createFromAsset(mClientMessageTexture,
								HotChicks.this, "multi_searching.png", 0, 0);
				
				mServerAcceptTexture = new Texture(512, 64, TextureOptions.DEFAULT);
				mServerAcceptTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mServerAcceptTexture, HotChicks.this,
								"multi_accept_btn.png", 0, 0, 2, 1);
				
				mServerCancelTexture = new Texture(256, 64, TextureOptions.DEFAULT);
				mServerCancelTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mServerCancelTexture, HotChicks.this,
								"multi_cancel_btn.png", 0, 0, 2, 1);

				mServerMessageTexture = new Texture(512, 256, TextureOptions.DEFAULT);
				mServerMessageTextureRegion = TextureRegionFactory
						.createFromAsset(mServerMessageTexture,
								HotChicks.this, "multi_waiting.png", 0, 0);
				
				mBomb2Texture = new Texture(128, 64, TextureOptions.DEFAULT);
				mBombTextureRegion2 = TextureRegionFactory
						.createTiledFromAsset(mBomb2Texture, HotChicks.this,
								"multi_bomb.png", 0, 0, 2, 1);
				
				// Loads the same multi_game_bg.png as mMultiBackgroundTexture, but into a second
				// texture with its own region.
				mMultiBackgroundTexture2 = new Texture(1024, 512, TextureOptions.DEFAULT);
				mMultiBackgroundTextureRegion2 = TextureRegionFactory
						.createFromAsset(mMultiBackgroundTexture2,
								HotChicks.this, "multi_game_bg.png", 0, 0);
				
				// A third copy of the 800x20.png bar, again on its own 1024x32 texture.
				mCollisionBarUpTexture = new Texture(1024, 32, TextureOptions.DEFAULT);
				mCollisionBarUpTextureRegion = TextureRegionFactory
						.createFromAsset(mCollisionBarUpTexture,
								HotChicks.this, "800x20.png", 0, 0);
				
				mDiePlayerTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				mDiePlayerTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mDiePlayerTexture, HotChicks.this,
								"chicks_fire_chaka.png", 0, 0, 5, 1);
				
				mCollisionBarTexture = new Texture(1024, 32, TextureOptions.DEFAULT);
				mCollisionBarTextureRegion = TextureRegionFactory
						.createFromAsset(mCollisionBarTexture,
								HotChicks.this, "800x20.png", 0, 0);

				// multi_number.png is split into ten equal cells. With a 250-pixel-wide image,
				// each cell would be 25 pixels wide and frame 3 would start at x 75.
				mMyBombCountTexture = new Texture(256, 32, TextureOptions.DEFAULT);
				mMyBombCountTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mMyBombCountTexture,
								HotChicks.this, "multi_number.png", 0, 0, 10, 1);
				mMyFireCountTexture = new Texture(256, 32, TextureOptions.DEFAULT);
				mMyFireCountTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mMyFireCountTexture,
								HotChicks.this, "multi_number.png", 0, 0, 10, 1);
				mMyFireCountTexture2 = new Texture(256, 32, TextureOptions.DEFAULT);
				mMyFireCountTextureRegion2 = TextureRegionFactory
						.createTiledFromAsset(mMyFireCountTexture2,
								HotChicks.this, "multi_number.png", 0, 0, 10, 1);
				mYourFireCountTexture = new Texture(256, 32, TextureOptions.DEFAULT);
				mYourFireCountTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mYourFireCountTexture,
								HotChicks.this, "multi_number.png", 0, 0, 10, 1);
				mYourFireCountTexture2 = new Texture(256, 32, TextureOptions.DEFAULT);
				mYourFireCountTextureRegion2 = TextureRegionFactory
						.createTiledFromAsset(mYourFireCountTexture2,
								HotChicks.this, "multi_number.png", 0, 0, 10, 1);
				
				// The four life markers each get a separate texture and a two-frame region. The
				// "My" markers load the green asset and the "Your" markers load the blue one.
				mMyLifeTexture_one = new Texture(128,64, TextureOptions.DEFAULT);
				mMyLifeTextureRegion_one = TextureRegionFactory
						.createTiledFromAsset(mMyLifeTexture_one,
								HotChicks.this, "multi_green_win.png", 0, 0, 2, 1);
				mMyLifeTexture_two = new Texture(128,64, TextureOptions.DEFAULT);
				mMyLifeTextureRegion_two = TextureRegionFactory
						.createTiledFromAsset(mMyLifeTexture_two,
								HotChicks.this, "multi_green_win.png", 0, 0, 2, 1);
				mYourLifeTexture_one = new Texture(128,64, TextureOptions.DEFAULT);
				mYourLifeTextureRegion_one = TextureRegionFactory
						.createTiledFromAsset(mYourLifeTexture_one,
								HotChicks.this, "multi_blue_win.png", 0, 0, 2, 1);
				mYourLifeTexture_two = new Texture(128,64, TextureOptions.DEFAULT);
				mYourLifeTextureRegion_two = TextureRegionFactory
						.createTiledFromAsset(mYourLifeTexture_two,
								HotChicks.this, "multi_blue_win.png", 0, 0, 2, 1);
				

				mPlayerTexture2 = new Texture(512, 128, TextureOptions.DEFAULT);
				mPlayerTextureRegion2 = TextureRegionFactory
						.createTiledFromAsset(mPlayerTexture2, HotChicks.this,
								"chicks_ani_chaka.png", 0, 0, 6, 1);
				// The gauge and the bottom bar are static single-frame regions.
				mGauge = new Texture(256, 64, TextureOptions.DEFAULT);
				mGaugeTextureRegion = TextureRegionFactory
						.createFromAsset(mGauge,
								HotChicks.this, "multi_gauge_bar.png", 0, 0);
				
				mBottomBar = new Texture(1024, 64, TextureOptions.DEFAULT);
				mBottomBarTextureRegion = TextureRegionFactory
						.createFromAsset(mBottomBar,
								HotChicks.this, "multi_bottom_bar.png", 0, 0);

				mBombTexture = new Texture(128, 64, TextureOptions.DEFAULT);
				mBombTextureRegion = TextureRegionFactory
						.createTiledFromAsset(mBombTexture, HotChicks.this,
								"multi_bomb.png", 0, 0, 2, 1);
				// Each round banner is a one-by-one tiled region on its own 256x128 texture.
				mRound_one_Texture = new Texture(256, 128, TextureOptions.DEFAULT);
				mRound_one_TextureRegion = TextureRegionFactory
						.createTiledFromAsset(mRound_one_Texture, HotChicks.this,
								"multi_round1.png", 0, 0, 1, 1);
				mRound_two_Texture = new Texture(256, 128, TextureOptions.DEFAULT);
				mRound_two_TextureRegion = TextureRegionFactory
						.createTiledFromAsset(mRound_two_Texture, HotChicks.this,
								"multi_round2.png", 0, 0, 1, 1);
				mRound_three_Texture = new Texture(256, 128, TextureOptions.DEFAULT);
				mRound_three_TextureRegion = TextureRegionFactory
						.createTiledFromAsset(mRound_three_Texture, HotChicks.this,
								"multi_round3.png", 0, 0, 1, 1);
				
				// The particle textures are assigned to static fields, so every run of this job
				// replaces the ones shared across instances.
				particleTexture = new Texture(64, 64, TextureOptions.DEFAULT);
				particleTextureRegion = TextureRegionFactory.createFromAsset(
						particleTexture, HotChicks.this, "smoke.png", 0, 0);
				mBombParticleTexture = new Texture(16, 16, TextureOptions.DEFAULT);
				mBombParticleTextureRegion = TextureRegionFactory
						.createFromAsset(mBombParticleTexture, HotChicks.this,
								"star.png", 0, 0);

				// Only these eight main-menu textures are passed to the texture manager in this
				// method. The textures created above for the other scenes are not part of this
				// call.
				mEngine.getTextureManager().loadTextures(mMainBackgroundTexture,
						mPlayTexture, mSingleTexture, mMultiTexture,
						mScoreTexture, mOptionTexture, mHelpTexture,
						mInformTexture);

				// The Scene argument is the layer count: the single-player game gets three layers,
				// the multiplayer game two, and each menu one. The scenes are created after the
				// regions they will display.
				mMainScene = new Scene(1);
				mSingleScene = new Scene(3);
				mMultiSettingScene = new Scene(1);
				mMultiScene = new Scene(2);
				mOptionScene = new Scene(1);
				mInformScene = new Scene(1);
				mHelpScene = new Scene(1);

				/*************************************************
				 * Main Scene sprites preparation
				 *************************************************/
				// Animated Sprite of main background
				mMainBackground = new AnimatedSprite(0,0,
						mMainBackgroundTextureRegion);
				// Each frame shows for 200 ms. With the two frames of main2.gif, the backdrop
				// returns to its first frame every 400 ms and loops.
				mMainBackground.animate(200);
				// Added first, so it is drawn beneath the buttons added later to the same top
				// layer.
				mMainScene.getTopLayer().addEntity(mMainBackground);

				// Animated Sprite of play button
				mPlay = new AnimatedSprite(60, 45,
						mPlayTextureRegion);
				// The play button sits at 60,45, the top of the left-hand column.
				mMainScene.getTopLayer().addEntity(mPlay);

				// Animated Sprite of single player button
				mSingle = new AnimatedSprite(60,145,
						mSingleTextureRegion);
				// The single and multi buttons sit in the same x 60 column, 100 pixels apart at y
				// 145 and 245, and start hidden, although they are still registered as touch areas
				// below.
				mSingle.setVisible(false);
				mMainScene.getTopLayer().addEntity(mSingle);

				// Animated Sprite of multi player button
				mMulti = new AnimatedSprite(60,245,
						mMultiTextureRegion);
				mMulti.setVisible(false);
				mMainScene.getTopLayer().addEntity(mMulti);

				// Animated Sprite of score button
				mScore = new AnimatedSprite(195, 65, mScoreTextureRegion);
				// Score, option, help and inform buttons spread across the top of the screen at
				// their own fixed coordinates.
				mMainScene.getTopLayer().addEntity(mScore);

				// Animated Sprite of option button
				mOption = new AnimatedSprite(325, 20,
						mOptionTextureRegion);
				mMainScene.getTopLayer().addEntity(mOption);

				// Animated Sprite of help button
				mHelp = new AnimatedSprite(480, 45,
						mHelpTextureRegion);
				mMainScene.getTopLayer().addEntity(mHelp);
				
				// Animated Sprite of inform button
				mInform = new AnimatedSprite(665,0, mInformTextureRegion);
				// The inform button is placed at the very top edge, y 0, at x 665.
				mMainScene.getTopLayer().addEntity(mInform);
				/*** add sprite to mMainScene ***/
				// add button to mMainScene
				mMainScene.registerTouchArea(mPlay);
				mMainScene.registerTouchArea(mSingle);
				mMainScene.registerTouchArea(mMulti);
				mMainScene.registerTouchArea(mScore);
				mMainScene.registerTouchArea(mOption);
				mMainScene.registerTouchArea(mHelp);
				mMainScene.registerTouchArea(mInform);
				// All area touches on the main scene are delivered to this activity's area-touch
				// callback.
				mMainScene.setOnAreaTouchListener(HotChicks.this);

			}
		});
		// Runs right after queuing, before the loading job has necessarily executed, so depth is
		// already 1 while the intro scene is still showing.
		depth = MAIN;
		// The engine shows this intro scene until code elsewhere switches to one of the scenes
		// built by the queued job.
		return preScene;
	}

	/*
	 * Runs the main menu of an AndEngine game and routes every touch on a registered sprite according
	 * to the static screen code depth and the last handled button, ButtonState. onLoadComplete
	 * installs a per-frame handler that keeps the main scene shown while depth is 1, and starts the
	 * music if background sound is on. onAreaTouched switches on depth: it animates the touched
	 * sprite, plays a click when sound effects are on, then hands off to screen builders (clearMain,
	 * setSingle, setOption and others), Bluetooth activities, the Dashboard or message handlers.
	 * Character choice and sound settings are written to the shared CurrentValue object.
	 */

    @Override
	public void onLoadComplete() {
		// Runs every engine frame. While depth is 1, it sets mMainScene as the active scene, so
		// any scene change made while the code is 1 is replaced on the next frame.
		this.getEngine().getScene().registerUpdateHandler(new IUpdateHandler() {
			@Override public void onUpdate(final float pSecondsElapsed) {
				if(mMainScene != null && depth == MAIN) {
					HotChicks.this.getEngine().setScene(HotChicks.this.mMainScene);
				}
			}
			@Override public void reset() { }
		});
		// Music starts once at load, and only when the saved background sound setting is on.
		if(mCurrentValue.isBackgroundSound())
			mMusic.play();
	}

	/**
	 * Handles every touch on a registered area and always returns true, so the touch is taken as
	 * consumed. Most branches act only on ACTION_DOWN, so a single tap runs each action once, not
	 * again on move or up.
	 */
	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final Scene.ITouchArea pTouchArea, final float pTouchAreaLocalX,
			final float pTouchAreaLocalY) {
		// Every registered touch area must be an AnimatedSprite, or this cast throws
		// ClassCastException.
		final AnimatedSprite touched = (AnimatedSprite)pTouchArea;
		// Any touch on a sprite resets the back press counter to 0.
		isBackPressed = 0;
		switch(depth) {
        case 0 : break;
		case MAIN : /* Main Menu Screen */
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				// Play toggles the Single and Multi buttons. Tile 1 marks Play as open and tile 0
				// as closed. The visibility change runs on the update thread so it is applied
				// between frames.
				if(touched.equals(mPlay)) {
					depth = MAIN;
					runOnUpdateThread(new Runnable() {
						@Override public void run() {
							if(!mSingle.isVisible()) {
								if(mCurrentValue.isSoundEffect())
									mSoundClick.play();
								mSingle.setVisible(true);
								mMulti.setVisible(true);
								mPlay.setCurrentTileIndex(1);
							} else {
								if(mCurrentValue.isSoundEffect())
									mSoundClick.play();
								mSingle.setVisible(false);
								mMulti.setVisible(false);
								mPlay.setCurrentTileIndex(0);
							}
						}
					});
				} else if(touched.equals(mSingle)) {
					if(ButtonState != BUTTONSTATE_SINGLE) {
						ButtonState = BUTTONSTATE_SINGLE;
						if(mCurrentValue.isSoundEffect())
							mSoundClick.play();
						runOnUpdateThread(new Runnable() {
							public void run() {
								// Plays tiles 0 and 1 for 100 ms each, about 200 ms in all, then
								// the listener hides the menu buttons and builds the single player
								// screen.
								mSingle.animate(new long[] { 100, 100 }, 0, 1, 0, new AnimatedSprite.IAnimationListener() {
									@Override
									public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
										mPlay.setCurrentTileIndex(0);
										mSingle.setCurrentTileIndex(0);
										mSingle.setVisible(false);
										mMulti.setVisible(false);
										clearMain();
										setSingle();
									}
								});
								// Sets the music master volume to 0 as soon as the animation
								// starts, before the single player screen is built.
								mEngine.getMusicManager().setMasterVolume(0);
							}
						});
					}
				} else if(touched.equals(mMulti)) {
					if(ButtonState != BUTTONSTATE_MULTI) {
						ButtonState = BUTTONSTATE_MULTI;
						if(mCurrentValue.isSoundEffect())
							mSoundClick.play();
						
						// Not wrapped in runOnUpdateThread, unlike the Single branch. When the
						// animation ends, the system Bluetooth enable dialog is launched with
						// request code 1.
						mMulti.animate(new long[] { 100, 100} , 0, 1, 0, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								mMulti.setCurrentTileIndex(0);
								mSingle.setVisible(false);
								mMulti.setVisible(false);
								mPlay.setCurrentTileIndex(0);
							
								// Ask the user to enable Bluetooth
						        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
						        startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
							}
						});
					}						
				}
				else if(touched.equals(mScore)) {
					if(ButtonState != BUTTONSTATE_SCORE) {
						ButtonState = BUTTONSTATE_SCORE;
						if(mCurrentValue.isSoundEffect())
							mSoundClick.play();
						mScore.animate(new long[] { 100, 100 }, 0, 1, 0, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								mScore.setCurrentTileIndex(0);
								// The Dashboard opens after the button animation ends, and depth
								// stays 1.
								Dashboard.open();
							}
						});

						depth = MAIN;
					}
				} else if(touched.equals(mOption)) {
					if(ButtonState != BUTTONSTATE_OPTION) {
						ButtonState = BUTTONSTATE_OPTION;
						if(mCurrentValue.isSoundEffect())
							mSoundClick.play();
						mOption.setCurrentTileIndex(0);
						// Option is the only main menu button that switches screens at once, with
						// no animation. depth is set to 3 right away, so the next touch is handled
						// by the option screen code.
						clearMain();
						setOption();
						depth = OPTION;
					}
				} else if(touched.equals(mHelp)) {
					if(ButtonState != BUTTONSTATE_HELP) {
						ButtonState = BUTTONSTATE_HELP;
						if(mCurrentValue.isSoundEffect())
							mSoundClick.play();
						// Help rebuilds the screen after its animation but does not change depth
						// here.
						mHelp.animate(new long[] { 100, 100 }, 0, 1, 0, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								mHelp.setCurrentTileIndex(0);
								clearMain();
								setHelp();
							}
						});
					}
				} else if(touched.equals(mInform)) {
					if(ButtonState != BUTTONSTATE_INFORM) {
						ButtonState = BUTTONSTATE_INFORM;
						if(mCurrentValue.isSoundEffect())
							mSoundClick.play();
						mInform.animate(new long[] { 100, 100 }, 0, 1, 0, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
								mInform.setCurrentTileIndex(0);
								clearMain();
								setInform();
								// depth becomes 4 only when the animation ends. After that, case 4
								// ignores all touches.
								depth = INFORM;
							}
						});
					}
				}
			}
			break;
		case HELP : /* Single player / multi player page toggle */
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				// Tile 0 marks a tab that is not selected, so tapping the selected tab (tile 1)
				// does nothing. Selecting one tab sets the other to tile 0 and swaps which
				// backgrounds are visible.
				if(touched.equals(singleButton) && singleButton.getCurrentTileIndex() == 0) {
					if(mCurrentValue.isSoundEffect())
						mSoundClick.play();
					runOnUpdateThread(new Runnable() {
						@Override public void run() {
							singleButton.setCurrentTileIndex(1);
							multiButton.setCurrentTileIndex(0);
							
							// Set Visible 
							singleBackground1.setVisible(true);
							singleBackground2.setVisible(true);
							
							// Set InVisible
							multiBackground1.setVisible(false);
							multiBackground2.setVisible(false);
							multiBackground3.setVisible(false);
							multiBackground4.setVisible(false);
							multiBackground5.setVisible(false);
						}
					});
				} else if(touched.equals(multiButton) && multiButton.getCurrentTileIndex() == 0){
					if(mCurrentValue.isSoundEffect())
						mSoundClick.play();
					runOnUpdateThread(new Runnable() {
						@Override public void run() {
							multiButton.setCurrentTileIndex(1);
							singleButton.setCurrentTileIndex(0);
							
							// Set Invisible
							singleBackground1.setVisible(false);
							singleBackground2.setVisible(false);
							
							// Set Visible
							multiBackground1.setVisible(true);
							multiBackground2.setVisible(true);
							multiBackground3.setVisible(true);
							multiBackground4.setVisible(true);
							multiBackground5.setVisible(true);
						}
					});
				}
			}
			break;
			
		case OPTION : /* Option selection screen */
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				// Character choice: the chosen sprite gets tile 1 and the other two get tile 0.
				if(touched.equals(mChiki) && ButtonState != BUTTONSTATE_OPTION_CHIKI) {
					ButtonState = BUTTONSTATE_OPTION_CHIKI;
					if(mCurrentValue.isSoundEffect())
						mSoundClick.play();
					runOnUpdateThread(new Runnable() {
						@Override public void run() {
							mChiki.setCurrentTileIndex(1);
							mChaka.setCurrentTileIndex(0);
							mChoko.setCurrentTileIndex(0);
						}
					});
					
					//Save Chiki as Player
					mCurrentValue.setCharacter(1);
					// Loads the chosen character's sheet at offset 0,0 in the shared texture, over
					// the last one loaded: 6 by 1 tiles for the animation and 5 by 1 for the died
					// texture.
					TextureRegionFactory.createTiledFromAsset(mPlayerSingleTexture, this, "chicks_ani_chiki.png", 0, 0, 6, 1);
					TextureRegionFactory.createTiledFromAsset(mDiedPlayerTexture, this, "chicks_fire_chiki.png", 0, 0, 5, 1);
				} else if(touched.equals(mChoko) && ButtonState != BUTTONSTATE_OPTION_CHOKO) {
					ButtonState = BUTTONSTATE_OPTION_CHOKO;
					if(mCurrentValue.isSoundEffect())
						mSoundClick.play();
					runOnUpdateThread(new Runnable() {
						@Override public void run() {
							mChiki.setCurrentTileIndex(0);
							mChaka.setCurrentTileIndex(0);
							mChoko.setCurrentTileIndex(1);
						}
					});
					
					//Save Choko as Player
					mCurrentValue.setCharacter(3);
					TextureRegionFactory.createTiledFromAsset(mPlayerSingleTexture, this, "chicks_ani_choko.png", 0, 0, 6, 1);
					TextureRegionFactory.createTiledFromAsset(mDiedPlayerTexture, this, "chicks_fire_choko.png", 0, 0, 5, 1);
				} else if(touched.equals(mChaka) && ButtonState != BUTTONSTATE_OPTION_CHAKA) {
					ButtonState = BUTTONSTATE_OPTION_CHAKA;
					if(mCurrentValue.isSoundEffect())
						mSoundClick.play();
					runOnUpdateThread(new Runnable() {
						@Override public void run() {
							mChiki.setCurrentTileIndex(0);
							mChaka.setCurrentTileIndex(1);
							mChoko.setCurrentTileIndex(0);
						}
					});
					
					//Save Chaka as Player
					mCurrentValue.setCharacter(2);
					TextureRegionFactory.createTiledFromAsset(mPlayerSingleTexture, this, "chicks_ani_chaka.png", 0, 0, 6, 1);
					TextureRegionFactory.createTiledFromAsset(mDiedPlayerTexture, this, "chicks_fire_chaka.png", 0, 0, 5, 1);
				} else if(touched.equals(mBackgroundOn) && ButtonState != BUTTONSTATE_OPTION_BACKGROUND_ON) {
					ButtonState = BUTTONSTATE_OPTION_BACKGROUND_ON;
					if(mCurrentValue.isSoundEffect())
						mSoundClick.play();
					// Music is resumed, not restarted, so it goes on from where it was paused.
					if(!mMusic.isPlaying()) mMusic.resume();
					mBackgroundOn.setCurrentTileIndex(1);
					mBackgroundOff.setCurrentTileIndex(0);
					mCurrentValue.setBackgroundSound(true);
				} else if(touched.equals(mBackgroundOff) && ButtonState != BUTTONSTATE_OPTION_BACKGROUND_OFF) {
					ButtonState = BUTTONSTATE_OPTION_BACKGROUND_OFF;
					if(mCurrentValue.isSoundEffect())
						mSoundClick.play();
					if(mMusic.isPlaying()) mMusic.pause();
					mBackgroundOn.setCurrentTileIndex(0);
					mBackgroundOff.setCurrentTileIndex(1);
					mCurrentValue.setBackgroundSound(false);
				} else if(touched.equals(mSoundOn) && ButtonState != BUTTONSTATE_OPTION_SOUND_ON) {
					// The click plays before the flag changes. Turning effects off still clicks
					// once, and turning them on from off makes no click.
					if(mCurrentValue.isSoundEffect())
						mSoundClick.play();
					ButtonState = BUTTONSTATE_OPTION_SOUND_ON;
					mSoundOn.setCurrentTileIndex(1);
					mSoundOff.setCurrentTileIndex(0);
					mCurrentValue.setSoundEffect(true);
				} else if(touched.equals(mSoundOff) && ButtonState != BUTTONSTATE_OPTION_SOUND_OFF) {
					if(mCurrentValue.isSoundEffect())
						mSoundClick.play();
					ButtonState = BUTTONSTATE_OPTION_SOUND_OFF;
					mSoundOff.setCurrentTileIndex(1);
					mSoundOn.setCurrentTileIndex(0);
					mCurrentValue.setSoundEffect(false);
				}
			}
			break;
		case INFORM : break;
		case SINGLE:
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
		    	// Sends message code 3 to mChildHandler. This is skipped while isTerminal is true.
		    	if (touched.equals(mStop) && !isTerminal)
		    	{
		    		if (mCurrentValue.isSoundEffect())
		                mSoundClick.play();
		    		Message msg = mChildHandler.obtainMessage(GAME_STOP);
		    		mChildHandler.sendMessage(msg);
		    	}
		    	else if (touched.equals(mRestart))
		    	{
		    		if (mCurrentValue.isSoundEffect())
		                mSoundClick.play();
		    		Message msg = mChildHandler.obtainMessage(GAME_RESTART);
		    		mChildHandler.sendMessage(msg);
		    	}
		    	else if (touched.equals(mMenu) && ButtonState != BUTTONSTATE_SINGLE_MENU)
		    	{
		    		ButtonState = BUTTONSTATE_SINGLE_MENU;
		    		if (mCurrentValue.isSoundEffect())
		                mSoundClick.play();
		    		Message msg = mChildHandler.obtainMessage(GOTO_MENU);
		    		mChildHandler.sendMessage(msg);
		    	}
			}
	    	break;
		case MULTI:
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				if(touched.equals(mInvite) && ButtonState != BUTTONSTATE_MULTI_INVITE) {
					// depth becomes 0 before the animation, so every touch is ignored from here
					// on. ensureDiscoverable runs when the animation ends.
					depth = 0;
					ButtonState = BUTTONSTATE_MULTI_INVITE;
					mInvite.animate(new long[] { 100, 100} , 0, 1, 0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							ensureDiscoverable();
							mInvite.setCurrentTileIndex(0);
						}
					});
				}
				else if(touched.equals(mJoin) && ButtonState != BUTTONSTATE_MULTI_JOIN)	{
					ButtonState = BUTTONSTATE_MULTI_JOIN;
					// Launch ScanServer to look for devices
					mCurrentValue.setState(2);
					bluetoothSetClient(this.mClientHandler);
					setClient();
					mJoin.animate(new long[] { 100, 100} , 0, 1, 0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							mJoin.setCurrentTileIndex(0);
							Intent serverIntent = new Intent(HotChicks.this, ScanServer.class);
							startActivityForResult(serverIntent, REQUEST_CONNECT_DEVICE);
						}
					});
	            }
			}		
			break;
		case MULTI_SERVER:
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				// Server screen: Cancel calls clearServer when its animation ends.
				if(touched.equals(mServerCancel) && ButtonState != BUTTONSTATE_MULTI_SERVER_CANCEL) {
					ButtonState = BUTTONSTATE_MULTI_SERVER_CANCEL;
					mServerCancel.animate(new long[] { 100, 100} , 0, 1, 0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							clearServer();	
						}
					});
				}
				else if(touched.equals(mServerAccept) && ButtonState != BUTTONSTATE_MULTI_SERVER_ACCEPT) {
					ButtonState = BUTTONSTATE_MULTI_SERVER_ACCEPT;
					mServerAccept.animate(new long[] { 100, 100} , 0, 1, 0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							// Accept sends code 3 to mChildHandler2 when its animation ends.
							Message msg = mChildHandler2.obtainMessage(START_ACCEPT);
							mChildHandler2.sendMessage(msg);
						}
					});
				}
			}					
			break;
		case MULTI_CLIENT:
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				// Client screen: Cancel calls clearClient when its animation ends.
				if(touched.equals(mClientCancel) && ButtonState != BUTTONSTATE_MULTI_CLIENT_CANCEL) {
					ButtonState = BUTTONSTATE_MULTI_CLIENT_CANCEL;
					mClientCancel.animate(new long[] { 100, 100} , 0, 1, 0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							clearClient();	
						}
					});
				}
			}		
			break;
		default: break;
		}
		// Reached for every depth, including codes with no case.
		return true;
	}

	/*
	 * Runs a tilt-controlled game activity whose static depth field picks which scene the
	 * accelerometer drives. In the help scene (depth 2), tilt scrolls and wraps the background strips.
	 * In single mode (depth 5), tilt moves and animates the player and adds up the distance walked. In
	 * multi mode (depth 7), tilt does the same and also fills a bomb gauge. Pause and resume mute and
	 * restore the volume; pausing also freezes a running single game or sends a message in multi mode.
	 * Each set method (setHelp, setInform) loads the textures and sprites that its clear method later
	 * unloads.
	 */

	//===========================================================
	// Accelerometer
	//===========================================================
	
	@Override
	public void onAccelerometerChanged(AccelerometerData pAccelerometerData) {
		// The device's Y reading serves as the sideways tilt. It is final so the update-thread
		// runnable can capture it.
		final float x = pAccelerometerData.getY();

		if(depth == HELP) {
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
		} else if(depth == SINGLE){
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
		
		else if(depth == MULTI_GAME){
			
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
		if(depth != SINGLE && depth != MULTI && depth != MULTI_SERVER && depth !=MULTI_CLIENT
				&& depth != MULTI_GAME && depth != 0) mEngine.getMusicManager().setMasterVolume(2);
		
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
		if(depth == SINGLE && this.isRunning && !isTerminal){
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
		if (depth == MULTI_GAME) {
			// Sends message 21 to mChildHandler2 unless appearDialog is set.
			if (!appearDialog) {
				Message msg = mChildHandler2.obtainMessage(CLEAR_MULTI_GAME);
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
				depth = HELP;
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

	/*
	 * Builds and tears down two AndEngine scenes for one activity: an options screen and a single-play
	 * screen. Each set method posts a runnable to the update thread that loads textures, creates
	 * sprites, registers touch areas and update handlers, and then makes that scene current. The
	 * matching clear method unregisters those items, empties the layers and unloads the same textures.
	 * clearSingle also resets every counter, flag and score object that play uses, so a later
	 * setSingle starts from zero. The static ball list, ground sprite and depth value are shared with
	 * the handlers and threads that setSingle starts.
	 */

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
				// created and loaded separately below, and clearSingle unloads them too.
				HotChicks.this.mEngine.getTextureManager().loadTextures(
						mPlayerSingleTexture, mFireballSingleTexture,
						mBackground, mGameOverTexture, mStopTexture, mRestartTexture, mMenuTexture, mGroundTexture, mDiedPlayerTexture, particleTexture);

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
						mGroundTextureRegion);
				mSingleScene.getLayer(0).addEntity(ground);
				// Changeables

				mGameOverBackground = new Sprite(0, 0, mGameOverTextureRegion);
				mGameOverBackground.setVisible(false);
				mSingleScene.getTopLayer().addEntity(mGameOverBackground);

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
				int box_x = (CAMERA_WIDTH - mPlayerSingleTextureRegion.getWidth()) / 2;
				int box_y = CAMERA_HEIGHT - mPlayerSingleTextureRegion.getHeight()
						- 20;
				mPlayer_Single = new AnimatedSprite(box_x, box_y,
						mPlayerSingleTextureRegion);
				mSingleScene.getLayer(1).addEntity(mPlayer_Single);
				// The walked distance counts from here.
				pre_position = box_x;

				// Four handlers start here. terminal_in_single is not registered in this method,
				// but clearSingle unregisters it.
				mSingleScene.registerUpdateHandler(time_change);
				mSingleScene.registerUpdateHandler(fire_add_handler);
				mSingleScene.registerUpdateHandler(collisionDetect_with_player);
				mSingleScene.registerUpdateHandler(collisionDetect_with_bar);

				mSingleScene.registerTouchArea(mStop);
				mSingleScene.setOnAreaTouchListener(HotChicks.this);
				depth = SINGLE;
				HotChicks.this.mEngine.setScene(mSingleScene);
			}
		});

		// Runs right away on the calling thread, before the posted runnable, and replaces the
		// previous list.
		member = Collections.synchronizedList(new ArrayList<Ball>());
		make_LeaderBoard();
		make_Achievement();
		mSingle_Thread = new Single_Game_Thread();
		mSingle_Thread.start();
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
						mPlayerSingleTexture, mFireballSingleTexture,
						mBackground, mGameOverTexture, mStopTexture, mRestartTexture, mMenuTexture, mGroundTexture, mDiedPlayerTexture, particleTexture,
						mFontTexture, mFontTexture2);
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
				leaderboard_time = null;
				leaderboard_distance = null;
				leaderboard_total = null;
				score_time = null;
				score_distance = null;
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
		depth = MAIN;
	}

	/*
	 * Drives the multiplayer setup screen, which is one scene whose entities are all built once and
	 * then shown, hidden and made touchable in turn. setMulti loads the textures and fonts, adds every
	 * sprite and text to the top layer of mMultiSettingScene with the server and client panels hidden,
	 * and starts mMulti_Thread. setServer and setClient swap the invite/join buttons for their panel
	 * and cancel button. clearServer and clearClient swap them back, and clearMulti unregisters the
	 * buttons and unloads the textures. Every scene change is queued through runOnUpdateThread, so it
	 * runs on the engine's update thread and not on the caller's.
	 */

	/**
	 * Activity for the multiplayer setup screen, registered as the scene's area-touch listener in
	 * setMulti.
	 */

	/**
	 * mMultiSettingScene and every texture and region field must already be assigned when the
	 * queued runnable runs, since it dereferences them without checks.
	 */
	public void setMulti()
	{
		runOnUpdateThread(new Runnable()
		{
			public void run()
			{
				mEngine.getTextureManager().loadTextures(
						mMultiBackgroundTexture, mInviteTexture, mJoinTexture,
						mMultiInformTexture, mClientCancelTexture,
						mClientMessageTexture, mServerAcceptTexture,
						mServerCancelTexture, mServerMessageTexture,
						mMultiplayTexture);

				// The two fonts differ in texture filtering (bilinear vs default) and size (30 vs
				// 25); mFont2 is used only by mClientJoinFail.
				mFontTexture = new Texture(256, 256, TextureOptions.BILINEAR);
				mFont = new Font(mFontTexture, Typeface.create(Typeface.DEFAULT,
						Typeface.BOLD), 30, true, Color.WHITE);

				mFontTexture2 = new Texture(256, 256, TextureOptions.DEFAULT);
				mFont2 = new Font(mFontTexture2, Typeface.create(
						Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.WHITE);

				// The font textures must be loaded and the fonts registered before text that uses
				// them can render.
				mEngine.getTextureManager().loadTextures(mFontTexture,
						mFontTexture2);
				mEngine.getFontManager().loadFonts(mFont, mFont2);
				// A master volume of 0 mutes music while this screen is up.
				mEngine.getMusicManager().setMasterVolume(0.0f);

				// Entities are drawn in the order they are added, so the background and mMultiplay
				// go first and everything after them draws on top.
				mMultiBackground = new Sprite(0f, 0f,
						mMultiBackgroundTextureRegion);
				mMultiSettingScene.getTopLayer().addEntity(mMultiBackground);
				mMultiplay = new Sprite(0f, 0f, mMultiplayTextureRegion);
				mMultiSettingScene.getTopLayer().addEntity(mMultiplay);

				mInvite = new AnimatedSprite(150f, 150f, mInviteTextureRegion);
				mMultiSettingScene.getTopLayer().addEntity(mInvite);
				mJoin = new AnimatedSprite(417f, 150f, mJoinTextureRegion);
				mMultiSettingScene.getTopLayer().addEntity(mJoin);

				mMultiInform = new Sprite(150, 250f,
						mMultiInformTextureRegion);
				mMultiSettingScene.getTopLayer().addEntity(mMultiInform);

				// The server and client panels sit at the same spot as mInvite (150, 150) and
				// start hidden; setServer and setClient reveal them.
				mClientMessage = new Sprite(150f, 150f,
						mClientMessageTextureRegion);
				mClientMessage.setVisible(false);
				mMultiSettingScene.getTopLayer().addEntity(mClientMessage);

				mClientCancel = new AnimatedSprite(520f, 165f,
						mClientCancelTextureRegion);
				mClientCancel.setVisible(false);
				mMultiSettingScene.getTopLayer().addEntity(mClientCancel);

				mServerMessage = new Sprite(150f, 150f,
						mServerMessageTextureRegion);
				mServerMessage.setVisible(false);
				mMultiSettingScene.getTopLayer().addEntity(mServerMessage);
				mServerAccept = new AnimatedSprite(502f, 265f,
						mServerAcceptTextureRegion);
				mServerAccept.setVisible(false);
				mMultiSettingScene.getTopLayer().addEntity(mServerAccept);
				mServerCancel = new AnimatedSprite(520f, 165f,
						mServerCancelTextureRegion);
				mServerCancel.setVisible(false);
				mMultiSettingScene.getTopLayer().addEntity(mServerCancel);

				// The capacity of a ChangeableText is the number of spaces in the literal, so
				// later text longer than that cannot be shown.
				mClientName = new ChangeableText(200, 270f, mFont, "", "        "
						.length());
				mClientName.setVisible(false);
				mMultiSettingScene.getTopLayer().addEntity(mClientName);
				mServerName = new ChangeableText(320, 270f, mFont, "", "        "
						.length());
				mServerName.setVisible(false);
				mMultiSettingScene.getTopLayer().addEntity(mServerName);
				mClientJoinFail = new ChangeableText(200, 270f, mFont2, "",
						"                          ".length());
				mClientJoinFail.setVisible(false);
				mMultiSettingScene.getTopLayer().addEntity(mClientJoinFail);
				
				// Only invite and join are touchable at first; the cancel and accept buttons are
				// registered later by setServer or setClient.
				mMultiSettingScene.registerTouchArea(mInvite);
				mMultiSettingScene.registerTouchArea(mJoin);
				mMultiSettingScene.setOnAreaTouchListener(HotChicks.this);
				mEngine.setScene(mMultiSettingScene);
				depth = MULTI;
			}
		});
		// The thread is started on the calling thread right after the runnable is queued, not
		// after it has run.
		mMulti_Thread = new Multi_Game_Thread();
		mMulti_Thread.start();
	}

	/**
	 * Unregisters all five buttons whether or not each is registered; the entities stay in the
	 * layer.
	 */
	public void clearMulti()
	{
		runOnUpdateThread(new Runnable()
		{
			public void run()
			{
				ButtonState = 0;

				mMultiSettingScene.clearChildScene();
				mMultiSettingScene.unregisterTouchArea(mInvite);
				mMultiSettingScene.unregisterTouchArea(mJoin);
				mMultiSettingScene.unregisterTouchArea(mServerAccept);
				mMultiSettingScene.unregisterTouchArea(mServerCancel);
				mMultiSettingScene.unregisterTouchArea(mClientCancel);

				// Unloads the same ten textures that setMulti loads, and its two font textures.
				mEngine.getTextureManager().unloadTextures(
						mMultiBackgroundTexture, mInviteTexture, mJoinTexture,
						mMultiInformTexture, mClientCancelTexture,
						mClientMessageTexture, mServerAcceptTexture,
						mServerCancelTexture, mServerMessageTexture,
						mMultiplayTexture, mFontTexture, mFontTexture2);
			}
		});
	}
	
	/**
	 * mServerAccept stays hidden and unregistered here, but clearServer still hides and
	 * unregisters it.
	 */
	public void setServer()
	{
		runOnUpdateThread(new Runnable()
		{
			public void run()
			{
				mInvite.setVisible(false);
				mJoin.setVisible(false);
				mMultiInform.setVisible(false);
				mMultiSettingScene.unregisterTouchArea(mInvite);
				mMultiSettingScene.unregisterTouchArea(mJoin);

				mServerMessage.setVisible(true);
				mServerCancel.setVisible(true);
				mMultiSettingScene.registerTouchArea(mServerCancel);
				
				depth = MULTI_SERVER;
			}
		});
	}
	public void clearServer()
	{
		// ButtonState is reset at once on the caller's thread, while the scene changes wait for
		// the update thread.
		ButtonState = 0;
		runOnUpdateThread(new Runnable()
		{
			public void run()
			{
				mClientName.setVisible(false);
				mServerMessage.setVisible(false);
				mServerCancel.setVisible(false);
				mServerAccept.setVisible(false);
				mMultiSettingScene.unregisterTouchArea(mServerCancel);
				mMultiSettingScene.unregisterTouchArea(mServerAccept);
				
				mInvite.setVisible(true);
				mJoin.setVisible(true);
				mMultiInform.setVisible(true); 
				mMultiSettingScene.registerTouchArea(mInvite);
				mMultiSettingScene.registerTouchArea(mJoin);
				depth = MULTI;
				// Runs last, after the invite/join controls are restored and depth is back to 6.
				set_server_Null();
			}
		});
	}

	/**
	 * Unlike setServer, this does not change depth.
	 */
	public void setClient()
	{
		runOnUpdateThread(new Runnable()
		{
			public void run()
			{
				mClientMessage.setVisible(true);
				mClientCancel.setVisible(true);

				mInvite.setVisible(false);
				mJoin.setVisible(false);
				mMultiInform.setVisible(false);

				mMultiSettingScene.registerTouchArea(mClientCancel);
				mMultiSettingScene.unregisterTouchArea(mInvite);
				mMultiSettingScene.unregisterTouchArea(mJoin);
			}
		});
	}

	public void clearClient()
	{
		// As in clearServer, ButtonState is reset before the queued scene changes run.
		ButtonState = 0;
		runOnUpdateThread(new Runnable()
		{
			public void run()
			{
				mServerName.setVisible(false);
				mClientMessage.setVisible(false);
				mClientCancel.setVisible(false);
				mClientJoinFail.setVisible(false);

				mInvite.setVisible(true);
				mJoin.setVisible(true);
				mMultiInform.setVisible(true);
				mMultiSettingScene.registerTouchArea(mInvite);
				mMultiSettingScene.registerTouchArea(mJoin);
				mMultiSettingScene.unregisterTouchArea(mClientCancel);
				depth = MULTI;
				// Runs last, after mClientCancel is unregistered and depth is back to 6.
				set_client_Null();
			}
		});
	}

	/*
	 * Builds and tears down a two-player match scene. setMultiGame resets the match counters, loads
	 * every texture, places the background, player, bars, gauges and score sprites on layer 0 and
	 * registers ten per-frame handlers. It then fades out a round banner, and the banner's end starts
	 * thread_multi, thread2_multi and thread_sound. clearMultiGame undoes this: it cancels the timers,
	 * removes the result dialog, clears layers, resets the same counters, unregisters the same
	 * handlers, unloads the same textures and releases the connection side chosen by mCurrentValue's
	 * state. Scene changes go through runOnUpdateThread so they happen between engine frames.
	 */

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
				mMultiScene.registerUpdateHandler(collisionDetect_fire_with_bar);
				mMultiScene.registerUpdateHandler(collision_detect_bar_bomb);
				mMultiScene.registerUpdateHandler(bombRemoveDetect);		
				mMultiScene.registerUpdateHandler(bombRemoveDetect_after);
				mMultiScene.registerUpdateHandler(collision_detect_other_bomb);
				mMultiScene.registerUpdateHandler(index_change);	
				mMultiScene.registerUpdateHandler(collision_detect_bomb_with_player);
				mMultiScene.registerUpdateHandler(collisionDetect_fire_with_player);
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
								thread_sound();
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
				depth = MULTI_GAME;

			}
	}
	});
	}

	public void clearMultiGame() {
		try{
			// A tie removes neither dialog; an IllegalArgumentException from removeDialog is
			// logged and cleanup continues.
			if(lose_count > win_count){
				removeDialog(LOSE_DIALOG);
			}
			else if(lose_count < win_count){
				removeDialog(WIN_DIALOG);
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
		if(timer_sound != null)
			timer_sound.cancel();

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
				mMultiScene.unregisterUpdateHandler(collisionDetect_fire_with_bar);
				mMultiScene.unregisterUpdateHandler(collision_detect_bar_bomb);
				mMultiScene.unregisterUpdateHandler(bombRemoveDetect);		
				mMultiScene.unregisterUpdateHandler(bombRemoveDetect_after);
				mMultiScene.unregisterUpdateHandler(collision_detect_other_bomb);
				mMultiScene.unregisterUpdateHandler(index_change);
				mMultiScene.unregisterUpdateHandler(collision_detect_bomb_with_player);
				mMultiScene.unregisterUpdateHandler(collisionDetect_fire_with_player);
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
		depth = MULTI;
	}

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

	/**
	 * On each tick, while isRunning is set, each ambient sound gets an independent coin flip, so
	 * zero, one or both sounds may play.
	 */
	private class Thread_sound extends TimerTask {
		@Override
		public void run() {
			// A new Random on each tick; while the game runs, each sound plays independently with
			// a one-in-two chance.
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
		case WIN_DIALOG:
			builder = new AlertDialog.Builder(this); 
			alertDialog = builder
					.setCancelable(false) // back key로 닫을 수 없음
					.setMessage("'Winner'\n"+AlertMessage_win_count+"WIN"+AlertMessage_lose_count+"LOSE\nContinue?") 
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
													final IShape pItem) {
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
								 depth = MULTI_GAME;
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
								 depth = MULTI_GAME;
								
							}
							appearDialog = false;
							HotChicks.this.removeDialog(WIN_DIALOG); // 대화 창 지우기
							
						}
					}) 
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
	                           dialog.cancel();
	                           // Declining sends message 21 to mChildHandler2 and moves depth to
	                           // 6.
	                           Message msg = mChildHandler2
								.obtainMessage(CLEAR_MULTI_GAME);
						mChildHandler2.sendMessage(msg);
						depth = MULTI;

						HotChicks.this.removeDialog(WIN_DIALOG);
						}
					}) 
					.create();
			dialog = alertDialog;
			break;

		// .................................................... 질때 나오는
		// 다이얼로그
		case LOSE_DIALOG:
			builder = new AlertDialog.Builder(this); //create alert dialog builder
			alertDialog = builder
					.setCancelable(false) // back key로 닫을 수 없음
					.setMessage("'Looser'\n"+AlertMessage_win_count+"WIN"+AlertMessage_lose_count+"LOSE\nContinue?") 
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
												final IShape pItem) {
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
								 depth = MULTI_GAME;
							}	
							else if(ReGameState==0)
							{
								byte[] send = "ReGame?".getBytes();
								if (mCurrentValue.getState() == 1) 
									server_write(send);
									
								else if (mCurrentValue.getState() == 2)
									client_write(send);
								 depth = MULTI_GAME;
								
							}
							appearDialog = false;
							HotChicks.this.removeDialog(LOSE_DIALOG); // 대화 창 지우기
							
						}
					}) 
					.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
	                           dialog.cancel();
	                           Message msg = mChildHandler2
		                               .obtainMessage(CLEAR_MULTI_GAME);
		                        mChildHandler2.sendMessage(msg);
		                     depth = MULTI;

		                        HotChicks.this.removeDialog(LOSE_DIALOG);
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
					// location_X and location_Y are read when the posted Runnable runs, not when
					// the timer fires.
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
		
		final Texture fireTexture = new Texture(256, 128, TextureOptions.DEFAULT); 
		final TiledTextureRegion fireTextureRegion =
			TextureRegionFactory.createTiledFromAsset(fireTexture, this, "game_fireball.png", 0, 0, 4, 1);
		mEngine.getTextureManager().loadTexture(fireTexture);
		/* 객체 생성 */
		final Ball instance_fire = new Ball(pX, pY, fireTextureRegion, false);  
		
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
					&& depth == MULTI_GAME && mPlayer_Multi.isVisible()) {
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
			bluetoothSetServer(mServerHandler);
			mCurrentValue.setState(1);
			
			ButtonState = 0;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// 블루투스 활성화 요청
		case REQUEST_ENABLE_BT:
			if (resultCode == Activity.RESULT_CANCELED) {
				Toast.makeText(HotChicks.this, "你的蓝牙设备当前不能使用",
						Toast.LENGTH_SHORT).show();
				setMain();
				depth = MAIN;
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
				bluetoothSetServer(mServerHandler);
				mCurrentValue.setState(1);
				
			}
			else if(resultCode == Activity.RESULT_CANCELED)
			{
				depth = MULTI;
			}
			ButtonState = 0;
			break;

		// 기기 선택 후 연결
		case REQUEST_CONNECT_DEVICE:

			if (resultCode == Activity.RESULT_OK) {
				depth = MULTI_CLIENT;

				// The extra key must match the spelling the device picker uses. If the key does
				// not match, this read yields null.
				String address = data.getExtras().getString(
						DEVICE_ADDRESS);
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
				depth = MULTI_CLIENT;
			}
			break;
		}
	}

	public void thread_sound() {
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
			timer_sound = new Timer();
			timer_sound.schedule(new Thread_sound(), 2000, 2000);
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

	/*
	 * Runs an AndEngine game activity whose screens are tracked by a static depth value, which the
	 * back key walks between the menu, single-play, multiplayer and other screens. Animated Ball
	 * sprites are added to layer 1 of the single-play scene and kept in a static list, so the back key
	 * can freeze them all at once. OpenFeint leaderboards and achievements are fetched asynchronously
	 * into fields. Once the achievement list arrives, each unlock flag is copied into a boolean. A
	 * license check binds to an ARM service, runs it once on connect, shows dialog 0 on any result
	 * other than 1 and then unbinds.
	 */

	/**
	 * Adds at most one ball per call, and only while fire_count exceeds fire_count_screen; each
	 * spawn raises fire_count_screen, so with fire_count 3 and fire_count_screen 0, three calls
	 * add balls and a fourth does nothing.
	 */
	private void addFace(final float pX, final float pY) {
		if(fire_count>fire_count_screen){
			this.mFaceCount++;
			final Random rnd = new Random();
			Ball face = new Ball(pX, pY, this.mFireballSingleTextureRegion, false);
			face.animate(200);
			// Picks one of two fall speeds at random; the speed goes both to the sprite and into
			// the Ball's own velocity field, which keeps it after a later setVelocity(0, 0).
			if(rnd.nextBoolean()){
				face.setVelocity(0, 200);
				face.setVelocity_V2(200.0f);
			}else{
				face.setVelocity(0, 350);			
				face.setVelocity_V2(350.0f);
				
			}
			// Layer 1 holds the falling balls, and the list append below lets the back-key pause
			// loop reach this ball too.
			this.mSingleScene.getLayer(1).addEntity(face);

			member.add(face);
			
			
			fire_count_screen++;
		}
	}
	
	public void make_LeaderBoard(){
		// Matches boards by name; a name that never appears leaves its field null, and a repeated
		// name keeps the last match.
		Leaderboard.list(new Leaderboard.ListCB() {
			
			@Override
			public void onSuccess(List<Leaderboard> boards) {
				int i = 0;
				while(i<boards.size())
				{
					if(boards.get(i).name.equals("Time")){
						leaderboard_time = new Leaderboard(boards.get(i).resourceID());
					}else if(boards.get(i).name.equals("Distance")){
						leaderboard_distance = new Leaderboard(boards.get(i).resourceID());
					}else if(boards.get(i).name.equals("Total")){
						leaderboard_total = new Leaderboard(boards.get(i).resourceID());
					}					
					i++;
				}
			}
			@Override
			public void onFailure(String exception) {
			    super.onFailure(exception);
			}
		});
	}
	
	public void make_Achievement(){

		Achievement.list(new Achievement.ListCB() {
			
			@Override
			public void onSuccess(List<Achievement> achievements) {

				// Maps each returned achievement by resource ID to its field; IDs not listed are
				// ignored.
				for(Achievement achievement : achievements){
					if(achievement.resourceID().equals("243054")){
						Time1000 = achievement;
					}else if(achievement.resourceID().equals("243064")){
						Time6000 = achievement;
					}else if(achievement.resourceID().equals("243084")){
						Time12000 = achievement;
					}else if(achievement.resourceID().equals("243094")){
						Time20000 = achievement;
					}else if(achievement.resourceID().equals("243104")){
						Time25000 = achievement;
					}else if(achievement.resourceID().equals("243114")){
						Time35000 = achievement;
					}else if(achievement.resourceID().equals("243294")){
						Time40000 = achievement;
					}else if(achievement.resourceID().equals("243304")){
						Time45000 = achievement;
					}else if(achievement.resourceID().equals("243124")){
						Distance5000 = achievement;
					}else if(achievement.resourceID().equals("243134")){
						Distance10000 = achievement;
					}else if(achievement.resourceID().equals("243144")){
						Distance20000 = achievement;
					}else if(achievement.resourceID().equals("243154")){
						Distance30000 = achievement;
					}else if(achievement.resourceID().equals("243164")){
						Distance40000 = achievement;
					}else if(achievement.resourceID().equals("243174")){
						Distance50000 = achievement;
					}else if(achievement.resourceID().equals("243274")){
						Distance55000 = achievement;
					}else if(achievement.resourceID().equals("243284")){
						Distance60000 = achievement;
					}
				}
				
				// Runs after the loop so each flag reflects the freshly fetched achievement, which
				// means every field read here must have been assigned above.
				t_1000 = Time1000.isUnlocked;
				t_6000 = Time6000.isUnlocked;
				t_12000 = Time12000.isUnlocked;
				t_20000 = Time20000.isUnlocked;
				t_25000 = Time25000.isUnlocked;
				t_35000 = Time35000.isUnlocked;
				t_40000 = Time40000.isUnlocked;
				t_45000 = Time45000.isUnlocked;
				d_5000 = Distance5000.isUnlocked;
				d_10000 = Distance10000.isUnlocked;
				d_20000 = Distance20000.isUnlocked;
				d_30000 = Distance30000.isUnlocked;
				d_40000 = Distance40000.isUnlocked;
				d_50000 = Distance50000.isUnlocked;
				d_55000 = Distance55000.isUnlocked;
				d_60000 = Distance60000.isUnlocked;
				
				
			}
			
		});
	}
	/**
	 * Quits the child looper, if one exists, then kills the whole process so nothing of the app
	 * keeps running after the activity.
	 */
	protected void onDestroy() {
    	super.onDestroy();
    	if(mChildHandler2 != null){
    		mChildHandler2.getLooper().quit();    		
    	}
        //마지막으로 불러서 완벽하게 죽입니다. 
    	android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * On the main menu (depth 1) the first press only shows a toast and the second exits through
	 * the superclass; isBackPressed is not reset here, so any later press exits at once.
	 */
	public void onBackPressed() {
        if(depth == MAIN){
        	if(isBackPressed==0){
        		Toast.makeText(this, "再次按下‘返回键'以退出游戏。", Toast.LENGTH_SHORT).show();	
        		isBackPressed++;
        	   }else if(isBackPressed==1){
     	          super.onBackPressed();
        	   }
        }else if(depth == SINGLE){
			// First press while the game runs: records the elapsed time, starts
			// terminal_in_single, stops time_change and shows stop tile 1 on the update thread,
			// then freezes every ball and its particles.
			if(!isTerminal && isRunning){
				if(terminal_in_single_confirm==0){
					time_in_single = mEngine.getSecondsElapsedTotal();
					terminal_in_single_confirm++;
					mSingleScene.registerUpdateHandler(terminal_in_single);
					Toast.makeText(this, "再次按下‘返回键'以退出游戏。", Toast.LENGTH_SHORT).show();
					runOnUpdateThread(new Runnable() {				
						@Override
						public void run() {
				    		mSingleScene.unregisterUpdateHandler(time_change);
				    		mStop.setCurrentTileIndex(1);
				    	}
					});
					// The update thread adds balls meanwhile, so the walk holds the list's lock.
					synchronized (member) {
						for(final Ball tmp : member){
							if(tmp.mFire != null)
								tmp.mFire.setParticlesSpawnEnabled(false);
							tmp.setVelocity(0, 0);
						}
					}
					isRunning = false;
				}else if(terminal_in_single_confirm==1){
					terminal_in_single_confirm++;
				}
			}else if(!isTerminal&&!isRunning){
				if(terminal_in_single_confirm==0){
					time_in_single = mEngine.getSecondsElapsedTotal();
					terminal_in_single_confirm++;
					mSingleScene.registerUpdateHandler(terminal_in_single);
					Toast.makeText(this, "再次按下‘返回键'以退出游戏。", Toast.LENGTH_SHORT).show();
				}else if(terminal_in_single_confirm==1){
		    		mStop.setCurrentTileIndex(0);
					terminal_in_single_confirm++;

				}
			}
        }else if(depth == MULTI){
        	Log.i("kim", "back on the multi");
        	// Depth is reset before the main screen is rebuilt, so the next press takes the
        	// main-menu branch.
        	depth = MAIN;
        	clearMulti();
        	setMain();
        }else if(depth==MULTI_SERVER){
        	// Leaving the server screen goes back to the multiplayer screen at depth 6 rather than
        	// to the menu.
        	depth=MULTI;
        	clearServer();
        }else if(depth==MULTI_CLIENT){
        	Log.i("kim", "back on the multi client");
        	clearClient();
        }else if(depth==MULTI_GAME){
        	// nothing to do on this screen
        }else if(depth == OPTION){
        	clearOption();
        	setMain();
        	depth = MAIN;
        }else if(depth == HELP){
        	clearHelp();
        	setMain();
        	depth = MAIN;
        }else if(depth == INFORM){
        	clearInform();
        	setMain();
        	depth = MAIN;
        }
	}
	
	@Override
	protected int getLayoutID() {
		// Picks the ad layout for the exact screen width in pixels, for example 854 gives
		// adview854; any width not listed gets adview2, the one for the camera's 800.
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);		
		return dm.widthPixels == 800? R.layout.adview2: dm.widthPixels == 480? R.layout.adview:
			dm.widthPixels == 854? R.layout.adview854:dm.widthPixels == 400? R.layout.adview400:
				dm.widthPixels == 432? R.layout.adview432:dm.widthPixels == 320? R.layout.adview320:R.layout.adview2;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutexample_rendersurfaceview;
	}
	/**
	 * Binds only when no connection exists and returns true when the bind succeeds. A failed bind,
	 * a thrown exception or an existing connection falls through to releaseService and returns
	 * false.
	 */
	private boolean runService() {
		try {
			if (armCon == null) {
				armCon = new ArmServiceConnection();
				boolean conRes = bindService(new Intent(IArmService.class.getName()), armCon, Context.BIND_AUTO_CREATE);
				if (conRes == true)
					return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		releaseService();
		return false;
	}

	/**
	 * Unbinds and clears both the connection and the service handle, so runService can bind again
	 * later.
	 */
	private void releaseService() {
		if (armCon != null) {
			unbindService(armCon);
			armCon = null;
			service = null;
		}
	}

	class ArmServiceConnection implements ServiceConnection {
		/**
		 * Runs the license check once with AID; each known negative result code sets a matching
		 * message in resMsg, and the service is released afterward on every path.
		 */
		public void onServiceConnected(ComponentName className, IBinder boundService) {
			if (service == null)
				service = IArmService.Stub.asInterface(boundService);
			try {
				res = service.executeArm(AID);
				if (res == -268435452)
					resMsg = "결과코드=일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오(04)";
				else if (res == -268435448)
					resMsg = "결과코드=일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오(08)";
				else if (res == -268435442)
					resMsg = "결과코드=일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오(0e)";
				else if (res == -268435447)
					resMsg = "결과코드=상품 구매내역 확인에 실패하였습니다.자세한 사항은 고객센터로 문의 바랍니다.(09)";
				else if (res == -268435446)
					resMsg = "결과코드=Tstore 미가입된 단말입니다. 가입 후 이용을 해 주시기 바랍니다.(0a)";
				else if (res == -268435444)
					resMsg = "결과코드=일시적인 장애로 라이선스 발급에 실패하였습니다. 잠시후에 다시 시도해 주십시오(0c)";
				else if (res == -268435443)
					resMsg = "결과코드=어플리케이션의 라이선스 정보 확인이 불가능합니다. 자세한 사항은 고객센터로 문의 바랍니다.(0d)";
				else if (res == -268435439)
					resMsg = "결과코드=핸드폰 번호를 확인할 수 없습니다.USIM 장착여부 확인 및 USIM 잠금이 된 경우 해제를 해주시기 바랍니다.(11)";
				else if (res == -268435438)
					resMsg = "결과코드=어플리케이션의 정보 확인이 불가능합니다. 자세한 사항은 고객센터로 문의 바랍니다.(12)";
				else if (res == -268435437)
					resMsg = "결과코드=핸드폰에서 데이타 통신(3G,WIFI)이 되고 있지 않습니다. 핸드폰의 데이터 통신 설정부분을 확인 후 재 실행을 해 주십시오(13)";
				else if (res == -268435436)
					resMsg = "결과코드=Tstore 전용프로그램이 설치 되어 있지 않습니다. Tstore 전용 프로그램을 설치하신 후 재실행을 해 주십시오(14)";
				// Only a result of 1 skips the dialog; a code not listed above shows the dialog
				// with resMsg unchanged.
				if (res != 1)
					showDialog(0);
			} catch (Exception e) {
				// If the remote call throws, the service is released and a generic message is
				// shown; the early return skips the second release below.
				e.printStackTrace();
				releaseService();
				resMsg = "서비스 실행 실패";
				showDialog(0);
				return;
			}

			releaseService();
		}
		public void onServiceDisconnected(ComponentName className) {
			service = null;
		}
	}

	/*
	 * Runs the round logic of a two-player sprite game. A looper thread owns a Handler, and its
	 * integer message codes drive every change. Most codes pass scene edits to the engine's update
	 * thread through runOnUpdateThread, so entities are only added or removed there. Collision codes
	 * take the sprite from msg.obj and edit the shared static bomb, bomb2 and fire collections. Loss
	 * codes 10–12 and win codes 16–18 post 13/14 or 19/20 to stop both timers. A finished game posts
	 * 15, which writes the per-device win/lose history and shows the result dialog.
	 */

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
					case START_ACCEPT:
						
						byte[] send = ("accept").getBytes();
						server_write(send);
						
						break;

					case SIMPLE_REMOVE_MULTI:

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

					case REMOVE_BOMB_COLLISION_WITH_UP_BAR:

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

					case REMOVE_BOMB_COLLISION_WITH_DOWN_BAR:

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

					case REMOVE_BOMB_COLLISION_WITH_DOWN_BAR2:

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

					case REMOVE_BOMB_COLLISION_OTHER_BOMB1:

						final Ball collision_bomb1 = (Ball) msg.obj;

						runOnUpdateThread(new Runnable() {
							@Override
							public void run() {

								mMultiScene.getTopLayer().removeEntity(collision_bomb1);
								
								bomb.remove(collision_bomb1);
							
							}
						});
						break;

					case REMOVE_BOMB_COLLISION_OTHER_BOMB2:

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

					case ROUND1_LOSE:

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
						final Message round1_lose_msg = mChildHandler2.obtainMessage(MULTI_REMOVE_LOSE);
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

					case ROUND2_LOSE:
						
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
							
							final Message round2_lose_msg = mChildHandler2.obtainMessage(MULTI_REMOVE_LOSE);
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
							final Message round2_lose_msg = mChildHandler2.obtainMessage(MULTI_REMOVE2_LOSE);
							mChildHandler2.sendMessage(round2_lose_msg);
							
						
						}

						break;

					case ROUND3_LOSE:
						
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
						final Message round3_lose_msg = mChildHandler2.obtainMessage(MULTI_REMOVE2_LOSE);
						mChildHandler2.sendMessage(round3_lose_msg);
						
						break;

					// Lost round: stop the timers and show the dying player
					case MULTI_REMOVE_LOSE:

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
					case MULTI_REMOVE2_LOSE:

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
													
													final Message lose_result_msg = mChildHandler2.obtainMessage(SHOW_DIALOG);
													lose_result_msg.obj = LOSE_DIALOG;
													mChildHandler2.sendMessage(lose_result_msg);
												}
											});
							
									mMultiScene.getLayer(0).addEntity(mDiePlayer);
									
									mMultiScene.getLayer(0).removeEntity(mPlayer_Multi);
						
								}
						});
	
						break;
					
					// Game result (1 = win, 2 = lose): update the history and show the dialog
					case SHOW_DIALOG:

						// msg.obj must be an Integer. Any value other than 1 or 2 skips the sound
						// and the history update but still reaches showDialog.
						int value = (Integer) msg.obj;

						if (value == WIN_DIALOG) {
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

								AlertMessage_win_count = 1;
								AlertMessage_lose_count = 0;
							} else {
								// Only the first row is used. Counts are stored as text and parsed
								// with Integer.parseInt, which throws NumberFormatException on
								// non-numeric text. For example, stored "3"/"2" becomes "4"/"2",
								// and the dialog gets 4 wins and 2 losses.
								long id = row.get(0).getId();
								int wins = Integer.parseInt(row.get(0)
										.getWin());
								int losses = Integer.parseInt(row.get(0)
										.getLose());

								String wins_text = String
										.valueOf(wins + 1); // win +1
								String losses_text = String.valueOf(losses);

								AlertMessage_win_count = wins + 1;
								AlertMessage_lose_count = losses;

								dBHelper.upateRow(id, wins_text, losses_text); // update

							}
						} else if (value == LOSE_DIALOG) {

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

								AlertMessage_win_count = 0;
								AlertMessage_lose_count = 1;

							} else {

								// Same update for a loss: stored "3"/"2" becomes "3"/"3".
								long id = row.get(0).getId();
								int wins = Integer.parseInt(row.get(0)
										.getWin());
								int losses = Integer.parseInt(row.get(0)
										.getLose());

								String wins_text = String.valueOf(wins);
								String losses_text = String.valueOf(losses + 1); // lose
																		// +1

								AlertMessage_win_count = wins;
								AlertMessage_lose_count = losses + 1;

								dBHelper.upateRow(id, wins_text, losses_text); // update

							}
						}

						// The helper is closed after either branch, then the dialog id passed to
						// showDialog is the result code itself.
						dBHelper.close();
						showDialog(value);
						appearDialog = true;

						break;
						
					case ROUND1_WIN:
						
						// First-round win. Unlike the loss codes, nothing is written to the peer
						// here.
						isDied = true;
						final Message round1_win_msg = mChildHandler2.obtainMessage(MULTI_REMOVE_WIN);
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
						
					case ROUND2_WIN:
						
						isDied = true;
						final Message round2_win_msg = mChildHandler2.obtainMessage(MULTI_REMOVE_WIN);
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
						
					case ROUND3_WIN:
						
						// Third-round win ends the game, so code 20 follows directly without a
						// banner.
						isDied = true;
						win_count++;
						final Message round3_win_msg = mChildHandler2.obtainMessage(MULTI_REMOVE2_WIN);
						mChildHandler2.sendMessage(round3_win_msg);
						
						break;
						
					// Won round: stop the timers and clear the falling objects
					case MULTI_REMOVE_WIN:
						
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
					case MULTI_REMOVE2_WIN:
						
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
						final Message win_result_msg = mChildHandler2.obtainMessage(SHOW_DIALOG);
						win_result_msg.obj = WIN_DIALOG;
						mChildHandler2.sendMessage(win_result_msg);
						
						break;
					case CLEAR_MULTI_GAME:
						
						// The old game is cleared before setMulti builds the next one.
						clearMultiGame();
						
						setMulti();
						
						break;
						
					case CLEAR_BOMB_PARTICLE:
						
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
					case REMOVE_BOMB2_COLLISION_BOMB_PAR:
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

	/*
	 * Drives the game scene's timing and its single-player events: timer tasks move the spawn point,
	 * add Ball and fire objects, fill a fire gauge and play random ambient sounds. A looper thread
	 * started by Single_Game_Thread owns mChildHandler, which takes numbered messages to reset a Ball,
	 * pause or resume, end the game, restart it, or clear it. Sprite and scene changes are posted
	 * through runOnUpdateThread so they run on the engine's update thread. Score counters change on
	 * the handler thread, and at game over UploadScore sends them to OpenFeint leaderboards and
	 * achievements on its own thread.
	 */

	private class Thread_position extends TimerTask {
		@Override
		public void run() {
			// Runs on the timer's thread, not the update thread.
			setRandom();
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
					
					int tens = (fire_count_multi / 10);
					int units = fire_count_multi % 10;
					myFireCount2.setVisible(true);
					myFireCount2.setCurrentTileIndex(tens);
					myFireCount.setCurrentTileIndex(units);


				}

				mFireGaugeSprite.setWidth(1);
				fire_bar_size = 1;
				
				/** Send fire count to enemy */
				if (mCurrentValue.getState() == 1)
				{
					byte[] send = ("fire " + fire_count_multi).getBytes();
					server_write(send);
				}
				
				else if (mCurrentValue.getState() == 2)
				{
					byte[] send = ("fire " + fire_count_multi).getBytes();
					client_write(send);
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
			score_time = new Score(total_time, null);
			score_time.submitTo(leaderboard_time, new Score.SubmitToCB() {
				public void onSuccess(boolean newHighScore) {
				}
			});
			score_distance = new Score(Total_distance, null);
			score_distance.submitTo(leaderboard_distance, new Score.SubmitToCB() {
				public void onSuccess(boolean newHighScore) {
				}
			});
			score_total = new Score(long_total, null);
			score_total.submitTo(leaderboard_total, new Score.SubmitToCB() {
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
				Achievement ac = new Achievement("243284");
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
	class Single_Game_Thread extends Thread {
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
						case SIMPLE_REMOVE:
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
						case GAME_STOP:

							// Message 3 is a toggle. When the game is running it stops the timer
							// handler, shows stop tile 1, halts particle spawning and zeroes every
							// Ball's velocity. When paused it restores particle spawning and each
							// Ball's stored velocity, and resets pre_time. After game over, while isTerminal is set, it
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
									if (tmp.mFire != null)
										tmp.mFire.setParticlesSpawnEnabled(true);
									tmp.setVelocity(0, tmp.velocity);
								}
								isRunning = true;
								pre_time = 0;

							}
							break;


						// Game Over
						case GAME_RESTART_PRE:

							// Set first, so that a pause message that follows is ignored.
							isTerminal = true;
							if(mCurrentValue.isSoundEffect())
								mSoundBurn.play();
							// For example, total_time 12000 and Total_distance 3000 give 15000;
							// that total is shown in text_total and submitted to leaderboard_total.
							long_total = total_time + Total_distance;
							
							// The upload starts only when all three leaderboards are set;
							// otherwise the scores are kept locally and never sent.
							if ( leaderboard_time != null && leaderboard_distance != null && leaderboard_total != null){
								new UploadScore().start();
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
														mGameOverBackground.setVisible(true);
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
						case GAME_RESTART:
							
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
									mGameOverBackground.setVisible(false);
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
						case GOTO_MENU:
							clearSingle();
							
						}
					}
				}

			};
			Looper.loop();
		}
	}

}
