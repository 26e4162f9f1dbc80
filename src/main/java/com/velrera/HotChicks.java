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
import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;
import com.velrera.Multi.CurrentValue;
import com.velrera.Multi.Multiplay_History;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.skt.arm.aidl.IArmService;
import java.util.List;
import java.util.Timer;
import java.util.Vector;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * Because it implements both Scene listener interfaces and IAccelerometerListener, the class must
 * supply their callback methods, which the engine calls on touch and sensor events once this
 * object is registered as the listener.
 */
public class HotChicks extends BaseExample implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener, IAccelerometerListener {

	/**
	 * A static nested class, so a Ball cannot read the fields of any HotChicks instance; all its
	 * own state sits in public fields.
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

		// Stores a vertical speed without touching the sprite's own velocity
		public void setVelocity_V2(float pVelocityY) {
			velocity = pVelocityY;
		}
	}

	/**
	 * An inner, non-static class: each Ball2 holds a reference to the HotChicks instance that
	 * created it, so it can only be constructed from an instance context.
	 */
	private class Ball2 extends AnimatedSprite {
		public BombParticle mBomb;
		public Fireworks2 mParticle;
		/**
		 * All removal and collision flags start false, so a new Ball2 counts as present and
		 * untouched.
		 */
		public boolean isRemoved_par = false;
		public boolean isTouchedWithPlayer = false;
		public boolean isRemoved = false;
		public boolean isCollision_bomb_par = false;
		/**
		 * Creation time in milliseconds since the epoch, taken when field initialisers run, before
		 * the constructor body; though private, HotChicks can still read it because nested members
		 * share access with their enclosing class.
		 */
		private long time = System.currentTimeMillis();
		public boolean isTouchedWithBomb;
		/**
		 * Starts true; the constructor sets it true again.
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
	 */
	private static int depth = 0;

	private IArmService service;
	private ArmServiceConnection armCon;
	private String AID = "YOUR_ARM_APP_ID";
	private int res = 0;
	private String resMsg;

	private BluetoothAdapter mAdapter;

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
	 */
	private long pre_time_add_fire;

	private int pre_time;
	private long total_time;
	/**
	 * Total_distance (long) is a separate field from total_distance (int) declared further down;
	 * Java names are case-sensitive, so writing one leaves the other unchanged.
	 */
	private long Total_distance;
	private long long_total;

	/**
	 * preGravity and pre_gravity, declared later, are two different fields.
	 */
	private int preGravity;

	/**
	 * A static starting point shared by all instances; in AndEngine's scene coordinates, with the
	 * origin at the top left and y growing downward, a y of -100 lies above the top edge, so
	 * anything placed there starts off screen.
	 */
	private static float circle_x = 100.0f;
	private static float circle_y = -100.0f;

	private float location_X;
	private float location_Y;

	/**
	 * No initializer, so both sizes read 0 until assigned at run time.
	 */
	private int CAMERA_WIDTH;
	private int CAMERA_HEIGHT;

	/**
	 * Starts at 0, which matches none of the BUTTONSTATE_ values, the lowest of which is 2.
	 */
	private int ButtonState = 0;

	public int AlterMessage_win_count;
	public int AlterMessage_lose_count;

	// Camera
	private Camera camera;

	/**
	 * Each Texture backs one or more regions, which in turn back the sprites; a region only draws
	 * after its texture has been loaded through the engine's texture manager.
	 */
	private Texture mTexture;
	private Texture mTexture3;
	private Texture mFontTexture;
	private Texture mFontTexture2;
	private Texture mClientCancelTexture;

	/**
	 * Static textures and regions are shared by every instance, unlike the instance textures
	 * around them.
	 */
	private static Texture particleTexture;
	private static TextureRegion particleTextureRegion;

	private static Texture mBombParticleTexture;
	private static TextureRegion mBombParticleTextureRegion;

	private Texture mBackground;
	private Texture mChikiTexture;
	private Texture mChokoTexture;
	private Texture mChakaTexture;
	private Texture mMainBackgroundTexture;
	private Texture mRestartTexture;
	private Texture mStopTexture;
	private Texture mBombTexture;
	private Texture mBomb2Texture;
	private Texture add;

	private Texture mBackgroundOnTexture;
	private Texture mBackgroundOffTexture;
	private Texture mSoundOnTexture;
	private Texture mSoundOffTexture;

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
	 * mCollisionBarTexutre and mCollisionBarTexture are distinct fields despite the near-identical
	 * names, and so are mCollisionBarTexutreRegion and mCollisionBarTextureRegion.
	 */
	private Texture mCollisionBarTexutre;

	private Texture mSingleTexture;
	private Texture mMultiTexture;
	private Texture mScoreTexture;
	private Texture mOptionTexture;
	private Texture mHelpTexture;
	private Texture mInformTexture;
	private Texture mMenuTexture;

	private Texture mMultiBackgroundTexture;
	private Texture mMultiBackgroundTexture2;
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

	private Texture mPlayerTexture2;
	private Texture multiBackgroundTexture1;
	private Texture multiBackgroundTexture2;
	private Texture multiBackgroundTexture3;
	private Texture multiBackgroundTexture4;
	private Texture multiBackgroundTexture5;

	private Texture singleBackgroundTexture1;
	private Texture singleBackgroundTexture2;

	private TextureRegion mIntroTextureRegion;
	private TextureRegion mClientMessageTextureRegion;
	private TextureRegion mServerMessageTextureRegion;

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
	private TextureRegion mCollisionBarTexutreRegion;

	private TextureRegion mMultiInformTextureRegion;

	private TextureRegion addRegion;

	private Sprite mCollisionBar;
	private Sprite mCollisionBarUp;
	private Sprite mBottomBarSprite;

	/**
	 * Static like the ball collections, so the same sprite reference is seen by every instance.
	 */
	private static Sprite ground;

	private Sprite mMultiInform;

	// GaugeBar
	private Sprite mBombGaugeSprite;
	private Sprite mFireGaugeSprite;

	private TiledTextureRegion mMyFireCountTextureRegion2;

	private AnimatedSprite myFireCount;
	private TiledTextureRegion mMyFireCountTextureRegion;

	private AnimatedSprite mYourFireCount;
	private AnimatedSprite mYourFireCount2;

	private TiledTextureRegion mYourFireCountTextureRegion;

	private AnimatedSprite myBombCount;
	private TiledTextureRegion mMyBombCountTextureRegion;

	private AnimatedSprite mPlayer_Single;
	private AnimatedSprite mPlayer_Multi;

	private AnimatedSprite mRound_one;
	private AnimatedSprite mRound_two;
	private AnimatedSprite mRound_three;

	private TiledTextureRegion mYourLifeTextureRegion_one;
	private TiledTextureRegion mYourLifeTextureRegion_two;

	private TiledTextureRegion mMyLifeTextureRegion_one;
	private TiledTextureRegion mMyLifeTextureRegion_two;

	private TiledTextureRegion mRound_one_TextureRegion;
	private TiledTextureRegion mRound_two_TextureRegion;
	private TiledTextureRegion mRound_three_TextureRegion;

	private TiledTextureRegion mDiePlayerTextureRegion;
	private TiledTextureRegion mDiedPlayerTextureRegion;

	private TiledTextureRegion mPlayerTextureRegion2;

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
	private Sprite mMultiBackground;

	private Sprite mMultiplay;

	private Sprite back;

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

	private TiledTextureRegion mMainBackgroundTextureRegion;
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
	private ChangeableText mServerName;

	/**
	 * bomb and bomb2 are Vectors, whose methods are synchronized, while fire and member are plain
	 * Lists; all four are static with no initializer, so they stay null until assigned.
	 */
	private static Vector<Ball> bomb;

	private static Vector<Ball2> bomb2;

	static private List<Ball> fire;
	static private List<Ball> member;

	private TiledTextureRegion mFireTextureRegion;

	private TiledTextureRegion mBoxFaceTextureRegion;
	private TiledTextureRegion mBoxFaceTextureRegion3;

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

	private TiledTextureRegion mPlayTextureRegion;
	private AnimatedSprite mPlay;

	private CurrentValue mCurrentValue;

	// For Game
	private final int START_ACCEPT;
	/**
	 * Public compile-time constants, so other classes and switch case labels can use them; the
	 * values run 1, 2, then 4 through 23, leaving 3 unused.
	 */
	public static final int WIN_DIALOG = 1;
	public static final int LOSE_DIALOG = 2;
	public static final int SIMPLE_REMOVE_MULTI = 4;
	public static final int REMOVE_BOMB_COLLISION_WIDTH_BAR = 5;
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
	private int pre_gravity;

	private int fire_count_multi;
	/**
	 * fire_screen_count here and fire_count_screen further down are different fields.
	 */
	private int fire_screen_count;
	private int fire_bar_size;
	private float bomb_distance;
	private int bomb_count;
	private float distance_pre_now;

	private int bomb_history_count;
	private int round_count;

	/**
	 * Separate from the index_count and current_index fields below and from Ball.index_count,
	 * which belongs to each Ball.
	 */
	private int index_count_multi;

	private int current_index_multi;

	private int win_count;
	private int lose_count;

	/**
	 * Defaults to false, as do isRunning, isTerminal and appearDialog.
	 */
	private boolean isDied;

	private int ReGameState;

	private Multiplay_History dBHelper;

	/**
	 * Thread fields start null; each thread object can be started only once, so a new run needs a
	 * new instance.
	 */
	private Multi_Game_Thread mMulti_Thread;
	private remove_Thread rm_th;

	public boolean appearDialog;

	/**
	 * Once registered with a scene or the engine, an IUpdateHandler has onUpdate called every
	 * engine frame with the elapsed seconds until it is unregistered; holding the reference is
	 * what lets that same object be passed to unregister later.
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

	private int pre_position;

	private boolean isRunning;
	private boolean isTerminal;
	private int mFaceCount;

	/**
	 * An android.os.Handler runs its messages and runnables on the thread whose Looper it was
	 * bound to, so work posted through it leaves the calling thread.
	 */
	private Handler mHandler2;
	private Handler mChildHandler2;
	/**
	 * An int, separate from the long Total_distance declared earlier.
	 */
	private int total_distance;

	private int current_index;

	/**
	 * Distinct from Ball.index_count, which each Ball keeps for itself.
	 */
	private int index_count;

	/**
	 * Blank finals, like START_ACCEPT above: with no initializer, every constructor must assign
	 * each of them exactly once, and they cannot change afterwards.
	 */
	private final int SIMPLE_REMOVE;
	private final int GAME_STOP;
	private final int GAME_RESTART_PRE;
	private final int GAME_RESTART;
	private final int GOTO_MENU;

	private int fire_count;
	private int fire_count_screen;

	/**
	 * No initializer, so each scene stays null until it is built.
	 */
	private Scene mMainScene;
	private Scene mOptionScene;
	private Scene mHelpScene;
	private Scene mInformScene;

	private Scene mSingleScene;
	private Scene mMultiScene;
	private Scene mMultiSettingScene;

	/**
	 * Instance fields, not final, so they cannot serve as switch case labels and any test against
	 * them must use ==; by name, 2 to 7 are menu buttons, 12 to 18 option buttons, 21 the
	 * single-play menu button and 23 to 27 the multiplayer buttons.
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

	private int box_x2;
	private int box_y2;

	public Handler mChildHandler;
	private Handler mHandler;

	/**
	 * A TimerHandler calls its callback once its set number of seconds has passed, and again only
	 * if it was created to reset itself.
	 */
	private TimerHandler time_change;

	private LinearLayout layout;

	/**
	 * Flags whose numeric suffixes match the Time and Distance Achievement fields below, eight
	 * each; all start false.
	 */
	private boolean t_1000;
	private boolean t_6000;
	private boolean t_12000;
	private boolean t_20000;
	private boolean t_25000;
	private boolean t_35000;
	private boolean t_40000;
	private boolean t_45000;
	private boolean d_5000;
	private boolean d_10000;
	private boolean d_20000;
	private boolean d_30000;
	private boolean d_40000;
	private boolean d_50000;
	private boolean d_55000;
	private boolean d_60000;
	/**
	 * terminal_in_single_confirm starts at 0 and time_in_single at 0.0.
	 */
	private int terminal_in_single_confirm;
	private TimerHandler terminal_in_single;
	private float time_in_single;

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
	 * l1 to l3 and s1 to s3 form three matching Leaderboard and Score pairs by number.
	 */
	private Leaderboard l1;
	private Leaderboard l2;
	private Leaderboard l3;

	private Score s1;
	private Score s2;
	private Score s3;

	/**
	 * Each java.util.Timer runs its scheduled tasks on its own background thread, not on the UI
	 * thread or the engine's update thread.
	 */
	private Timer timer_multi;
	private Timer timer_multi2;
	private Timer timer3;

	private AnimatedSprite mYourLife_one;
	private AnimatedSprite mYourLife_two;

	/**
	 * A ChangeableText can have its string replaced after creation, up to the maximum length it
	 * was built with.
	 */
	private ChangeableText text_distance;
	private ChangeableText text_time;
	private ChangeableText text_total;

	/**
	 * Like the other update handlers, each runs every frame only while registered.
	 */
	private IUpdateHandler collisionDetect_with_bar;
	private IUpdateHandler collisionDetect_with_player;

	private IUpdateHandler fire_add_handler;

}
