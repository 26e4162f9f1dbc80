/*
 * Runs the main menu of an AndEngine game and routes every touch on a registered sprite according
 * to the static screen code depth and the last handled button, ButtonState. onLoadComplete
 * installs a per-frame handler that keeps the main scene shown while depth is 1, and starts the
 * music if background sound is on. onAreaTouched switches on depth: it animates the touched
 * sprite, plays a click when sound effects are on, then hands off to screen builders (clearMain,
 * setSingle, setOption and others), Bluetooth activities, the Dashboard or message handlers.
 * Character choice and sound settings are written to the shared CurrentValue object.
 */
package com.velrera;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import com.velrera.Multi.CurrentValue;
import com.velrera.Multi.ScanServer;
import com.openfeint.api.ui.Dashboard;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.sensor.accelerometer.IAccelerometerListener;

public class HotChicks extends BaseExample implements Scene.IOnAreaTouchListener,
		Scene.IOnSceneTouchListener, IAccelerometerListener{
	
	/**
	 * Screen code read by onAreaTouched and the update handler. It is static, so one value is
	 * shared by every instance of the class; 0 and 4 make touches do nothing.
	 */
	private static int depth = 0;
	private Scene mMainScene;
	
	
	private Texture mTexture;
	private AnimatedSprite mPlay;
	private AnimatedSprite mSingle;
	private AnimatedSprite mMulti;
	private AnimatedSprite mScore;
	private AnimatedSprite mOption;
	private AnimatedSprite mInform;
	private AnimatedSprite mHelp;
	
	private AnimatedSprite mBackgroundOff;
	private AnimatedSprite mBackgroundOn;
	private AnimatedSprite mChaka;
	private AnimatedSprite mChiki;
	private AnimatedSprite mChoko;
	private AnimatedSprite mClientCancel;
	private CurrentValue mCurrentValue;
	private AnimatedSprite mInvite;
	private AnimatedSprite mJoin;
	private AnimatedSprite mMenu;
	private AnimatedSprite mRestart;
	private AnimatedSprite mServerAccept;
	private AnimatedSprite mServerCancel;
	private AnimatedSprite mSoundOff;
	private AnimatedSprite mSoundOn;
	private AnimatedSprite mStop;
	private Sprite multiBackground1;
	private Sprite multiBackground2;
	private Sprite multiBackground3;
	private Sprite multiBackground4;
	private Sprite multiBackground5;
	private AnimatedSprite multiButton;
	private Sprite singleBackground1;
	private Sprite singleBackground2;
	private AnimatedSprite singleButton;
	/**
	 * Holds the BUTTONSTATE value of the last handled button, starting at 0, which matches none.
	 * Most branches skip a button whose value is already stored, so a second tap on it is ignored
	 * until another button replaces the value.
	 */
	private int ButtonState = 0;
	private int isBackPressed = 0;
	/**
	 * Values stored in ButtonState. Each is distinct, so one button can never be taken for
	 * another.
	 */
	private int BUTTONSTATE_SINGLE = 2;
	private int BUTTONSTATE_MULTI = 3;
	private int BUTTONSTATE_SCORE = 4;
	private int BUTTONSTATE_OPTION = 5;
	private int BUTTONSTATE_HELP = 6;
	private int BUTTONSTATE_INFORM = 7;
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
	 * 1 ==> Main menu screen
	 * 2 ==> Screen toggling the single and multi player pages
	 * 3 ==> Option screen
	 */


    private Texture mDiedPlayerTexture;
	public Handler mChildHandler;
	/**
	 * Only read here, as a guard: the Stop button sends its message only while this is false.
	 */
	private boolean isTerminal;
	private Handler mChildHandler2;
	private Handler mHandler2;

    @Override
	public void onLoadComplete() {
		// Runs every engine frame. While depth is 1, it sets mMainScene as the active scene, so
		// any scene change made while the code is 1 is replaced on the next frame.
		this.getEngine().getScene().registerUpdateHandler(new IUpdateHandler() {
			@Override public void onUpdate(final float pSecondsElapsed) {
				if(mMainScene != null && depth == 1) {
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
		case 1 : /* Main Menu Screen */
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				// Play toggles the Single and Multi buttons. Tile 1 marks Play as open and tile 0
				// as closed. The visibility change runs on the update thread so it is applied
				// between frames.
				if(touched.equals(mPlay)) {
					depth = 1;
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
						        startActivityForResult(enableIntent, 1);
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

						depth = 1;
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
						depth = 3;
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
								depth = 4;
							}
						});
					}
				}
			}
			break;
		case 2 : /* Single player / multi player page toggle */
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
			
		case 3 : /* Option selection screen */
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
					TextureRegionFactory.createTiledFromAsset(mTexture, this, "chicks_ani_chiki.png", 0, 0, 6, 1);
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
					TextureRegionFactory.createTiledFromAsset(mTexture, this, "chicks_ani_choko.png", 0, 0, 6, 1);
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
					TextureRegionFactory.createTiledFromAsset(mTexture, this, "chicks_ani_chaka.png", 0, 0, 6, 1);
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
		case 4 : break;
		case 5:
			if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
		    	// Sends message code 3 to mChildHandler. This is skipped while isTerminal is true.
		    	if (touched.equals(mStop) && !isTerminal)
		    	{
		    		if (mCurrentValue.isSoundEffect())
		                mSoundClick.play();
		    		Message msg = mChildHandler.obtainMessage(3);
		    		mChildHandler.sendMessage(msg);
		    	}
		    	else if (touched.equals(mRestart))
		    	{
		    		if (mCurrentValue.isSoundEffect())
		                mSoundClick.play();
		    		Message msg = mChildHandler.obtainMessage(5);
		    		mChildHandler.sendMessage(msg);
		    	}
		    	else if (touched.equals(mMenu) && ButtonState != BUTTONSTATE_SINGLE_MENU)
		    	{
		    		ButtonState = BUTTONSTATE_SINGLE_MENU;
		    		if (mCurrentValue.isSoundEffect())
		                mSoundClick.play();
		    		Message msg = mChildHandler.obtainMessage(6);
		    		mChildHandler.sendMessage(msg);
		    	}
			}
	    	break;
		case 6:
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
					bluetoothSetClient(this.mHandler2);
					setClient();
					mJoin.animate(new long[] { 100, 100} , 0, 1, 0, new AnimatedSprite.IAnimationListener() {
						@Override
						public void onAnimationEnd(
								AnimatedSprite pAnimatedSprite) {
							mJoin.setCurrentTileIndex(0);
							Intent serverIntent = new Intent(HotChicks.this, ScanServer.class);
							startActivityForResult(serverIntent, 3);
						}
					});
	            }
			}		
			break;
		case 8:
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
							Message msg = mChildHandler2.obtainMessage(3);
							mChildHandler2.sendMessage(msg);
						}
					});
				}
			}					
			break;
		case 9:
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
}
