/*
 * Builds the game's startup. onLoadScene returns a one-layer intro scene at once and queues the
 * heavy work on the engine's update thread. That queued job sets the asset folders and creates
 * every texture and region used by the menus, help pages, options, single-player game and
 * multiplayer game. It then hands the main-menu textures to the texture manager, creates the scene
 * objects, and lays out the main-menu buttons as touch areas that report back to this activity.
 * Which player animation gets loaded depends on the character value read from mCurrentValue, so
 * that value has to be settled before the queued job runs.
 */
package com.velrera;
import com.velrera.Multi.CurrentValue;

import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

/**
 * The activity itself receives area touches, whole-scene touches and accelerometer changes. The
 * main menu built in onLoadScene names this class as its area-touch listener, so button presses on
 * that menu land here.
 */
public class HotChicks extends BaseExample implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener,
		IAccelerometerListener {

	/**
	 * Read once during loading to pick the player's running and fire animation assets. Only the
	 * character values 1, 2 and 3 select an asset.
	 */
	private CurrentValue mCurrentValue;

	/**
	 * Root menu scene. It is built on the update thread inside the queued job, so it stays null
	 * until that job has run.
	 */
	private Scene mMainScene;
	private Scene mOptionScene;
	private Scene mInformScene;
	private Scene mHelpScene;
	/**
	 * Created with two layers, unlike the one-layer menu scenes, so its content can be split
	 * between a lower and an upper layer.
	 */
	private Scene mMultiScene;
	private Scene mMultiSettingScene;

	// Texture Region
	private TextureRegion mBackgroundTextureRegion;
	/**
	 * Region for the game-over backdrop, cut whole from gameover_bg.png placed at the top-left
	 * corner of its texture.
	 */
	private TextureRegion addRegion;
	/**
	 * Filled from 800x20.png on its own texture. mCollisionBarTextureRegion and
	 * mCollisionBarUpTextureRegion load the same asset into separate textures, so each region is
	 * independent of the others.
	 */
	private TextureRegion mCollisionBarTexutreRegion;
	private TextureRegion mMultiBackgroundTextureRegion;
	private TextureRegion mMultiplayTextureRegion;
	private TextureRegion mClientMessageTextureRegion;
	private TextureRegion mMultiInformTextureRegion;
	private TextureRegion mMultiBackgroundTextureRegion2;
	private TextureRegion mCollisionBarUpTextureRegion;
	private TextureRegion mCollisionBarTextureRegion;
	private TextureRegion mGaugeTextureRegion;
	private TextureRegion mBottomBarTextureRegion;
	/**
	 * onLoadScene builds the intro sprite from this region synchronously, before the queued job
	 * runs, so it has to hold a region by the time onLoadScene is called.
	 */
	private TextureRegion mIntroTextureRegion;

	// TiledTextureRegion
	private TiledTextureRegion mMainBackgroundTextureRegion;
	/**
	 * Two-frame tiled region, like most button regions here. The asset is split into two equal
	 * columns, so a 200-pixel-wide image gives two 100-pixel frames that the sprite can switch
	 * between.
	 */
	private TiledTextureRegion mPlayTextureRegion;
	private TiledTextureRegion mMultiTextureRegion;
	private TiledTextureRegion mOptionTextureRegion;
	private TiledTextureRegion mBombTextureRegion;
	/**
	 * Three equal frames cut side by side from game_fireball_single.png.
	 */
	private TiledTextureRegion mBoxFaceTextureRegion3;
	/**
	 * Five-frame fire animation chosen by character. Its texture uses bilinear filtering, unlike
	 * the default-filtered textures around it, which smooths the frames when they are scaled.
	 */
	private TiledTextureRegion mDiedPlayerTextureRegion;
	/**
	 * The three character buttons each get a two-frame region on their own 256x256 texture, so
	 * each button's frame can be changed separately.
	 */
	private TiledTextureRegion mChikiTextureRegion;
	private TiledTextureRegion mChokoTextureRegion;
	private TiledTextureRegion mChakaTextureRegion;
	private TiledTextureRegion mInviteTextureRegion;
	private TiledTextureRegion mJoinTextureRegion;
	private TiledTextureRegion mBombTextureRegion2;
	/**
	 * Always cut from the chaka fire asset, whatever character mCurrentValue holds.
	 */
	private TiledTextureRegion mDiePlayerTextureRegion;
	/**
	 * Split into ten equal columns of multi_number.png, so a frame index from 0 to 9 picks one
	 * cell. The fire-count regions use the same layout, each on its own texture.
	 */
	private TiledTextureRegion mMyBombCountTextureRegion;
	private TiledTextureRegion mMyFireCountTextureRegion;
	private TiledTextureRegion mMyFireCountTextureRegion2;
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
	private TiledTextureRegion mClientCancelTextureRegion;
	private TiledTextureRegion mMenuTextureRegion;
	private TiledTextureRegion mRestartTextureRegion;
	private TiledTextureRegion mBackgroundOnTextureRegion;
	private TiledTextureRegion mBackgroundOffTextureRegion;
	/**
	 * Always the six-frame chaka running animation, independent of the selected character.
	 */
	private TiledTextureRegion mPlayerTextureRegion2;
	private TiledTextureRegion mBoxFaceTextureRegion;
	private TiledTextureRegion mInformTextureRegion;
	private TiledTextureRegion mHelpTextureRegion;
	private TiledTextureRegion mHelpBackgroundTextureRegion;
	private TiledTextureRegion mOptionBackgroundTextureRegion;

	// Parameter for particle system
	private static Texture particleTexture;
	/**
	 * Static, so these particle textures and regions are shared by every instance of the activity.
	 * Each run of the loading job replaces them.
	 */
	private static Texture mBombParticleTexture;
	private static TextureRegion particleTextureRegion;
	private static TextureRegion mBombParticleTextureRegion;
	/**
	 * Starts at 0 and is set to 1 at the end of onLoadScene.
	 */
	private static int depth = 0;

	// Textures
	private Texture mMainBackgroundTexture;
	/**
	 * mBomb2Texture and mBombTexture each hold their own 128x64 copy of multi_bomb.png.
	 */
	private Texture mBomb2Texture;
	private Texture mBombTexture;
	private Texture mPlayTexture;
	private Texture mMultiTexture;
	private Texture mDiedPlayerTexture;
	private Texture mChikiTexture;
	private Texture mChokoTexture;
	private Texture mChakaTexture;
	private Texture mInviteTexture;
	private Texture mJoinTexture;
	private Texture mDiePlayerTexture;
	private Texture mCollisionBarTexture;
	private Texture mMyBombCountTexture;
	private Texture mMyFireCountTexture;
	private Texture mMyFireCountTexture2;
	private Texture mMyLifeTexture_one;
	private Texture mMyLifeTexture_two;
	private Texture mRound_one_Texture;
	private Texture mClientCancelTexture;
	private Texture mClientMessageTexture;
	private Texture mMultiInformTexture;
	private Texture mMultiBackgroundTexture;
	private Texture mMultiBackgroundTexture2;
	private Texture mMultiplayTexture;
	private Texture mMenuTexture;
	private Texture mRestartTexture;
	private Texture mBackgroundOnTexture;
	private Texture mBackgroundOffTexture;
	/**
	 * Holds the game-over backdrop, sized 1024x512 so both sides are powers of two.
	 */
	private Texture add;
	/**
	 * Created without explicit TextureOptions, so the constructor's default options apply.
	 */
	private Texture mBackground; // game background
	private Texture mPlayerTexture2;
	private Texture mInformTexture;
	private Texture mHelpTexture;
	private Texture mHelpBackgroundTexture;
	private Texture mOptionBackgroundTexture;
	private Texture mOptionTexture;

	/**
	 * A 1024x32 texture keeps both sides powers of two, as this engine's textures require, while
	 * holding a wide, flat bar image.
	 */
	private Texture mCollisionBarTexutre;
	private Texture mCollisionBarUpTexture;
	private Texture mBottomBar;
	/**
	 * Holds the static multi_gauge_bar.png region at 256x64.
	 */
	private Texture mGauge;

	// Sprite
	private Sprite mIntro;

	// AnimatedSprite
	private AnimatedSprite mPlay;
	/**
	 * Two-frame animated backdrop of the main menu. The loading job starts it cycling with
	 * animate(200).
	 */
	private AnimatedSprite mMainBackground;
	private AnimatedSprite mMulti;
	private AnimatedSprite mOption;
	private AnimatedSprite mInform;
	private AnimatedSprite mHelp;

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
				add = new Texture(1024, 512, TextureOptions.DEFAULT);
				addRegion = TextureRegionFactory.createFromAsset(add,
						HotChicks.this, "gameover_bg.png", 0, 0);

				/*************************************************
				 * Textures of main game background
				 *************************************************/
				mTexture = new Texture(512, 128, TextureOptions.DEFAULT);
				// Both player textures are created before the character check. Whichever branch
				// runs fills them with six running frames and five fire frames.
				mDiedPlayerTexture = new Texture(512, 128,
						TextureOptions.BILINEAR);

				// Characters 1, 2 and 3 pick the chiki, chaka and choko assets. Any other value
				// skips every branch, which leaves both regions with whatever they held before
				// (null if never set) and leaves their textures empty.
				if (mCurrentValue.getCharacter() == 1) {
					mBoxFaceTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mTexture, HotChicks.this,
									"chicks_ani_chiki.png", 0, 0, 6, 1);
					mDiedPlayerTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mDiedPlayerTexture,
									HotChicks.this, "chicks_fire_chiki.png", 0, 0,
									5, 1);
				} else if (mCurrentValue.getCharacter() == 2) {
					mBoxFaceTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mTexture, HotChicks.this,
									"chicks_ani_chaka.png", 0, 0, 6, 1);
					mDiedPlayerTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mDiedPlayerTexture,
									HotChicks.this,
									"chicks_fire_chaka.png", 0, 0, 5, 1);
				} else if (mCurrentValue.getCharacter() == 3) {
					mBoxFaceTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mTexture, HotChicks.this,
									"chicks_ani_choko.png", 0, 0, 6, 1);
					mDiedPlayerTextureRegion = TextureRegionFactory
							.createTiledFromAsset(mDiedPlayerTexture,
									HotChicks.this,
									"chicks_fire_choko.png", 0, 0, 5, 1);
				}
				// Three-frame fireball shared by all characters.
				mTexture3 = new Texture(256, 128, TextureOptions.DEFAULT);
				mBoxFaceTextureRegion3 = TextureRegionFactory
						.createTiledFromAsset(mTexture3, HotChicks.this,
								"game_fireball_single.png", 0, 0, 3, 1);
				// Created without TextureOptions, so the default options apply here as well.
				mBackground = new Texture(1024, 512);
				mBackgroundTextureRegion = TextureRegionFactory
						.createFromAsset(mBackground, HotChicks.this,
								"game_bg.png", 0, 0);

				mCollisionBarTexutre = new Texture(1024, 32);
				mCollisionBarTexutreRegion = TextureRegionFactory
						.createFromAsset(mCollisionBarTexutre,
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
		depth = 1;
		// The engine shows this intro scene until code elsewhere switches to one of the scenes
		// built by the queued job.
		return preScene;
	}
}
