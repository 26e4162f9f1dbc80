/*
 * Drives the multiplayer setup screen, which is one scene whose entities are all built once and
 * then shown, hidden and made touchable in turn. setMulti loads the textures and fonts, adds every
 * sprite and text to the top layer of mMultiSettingScene with the server and client panels hidden,
 * and starts mMulti_Thread. setServer and setClient swap the invite/join buttons for their panel
 * and cancel button. clearServer and clearClient swap them back, and clearMulti unregisters the
 * buttons and unloads the textures. Every scene change is queued through runOnUpdateThread, so it
 * runs on the engine's update thread and not on the caller's.
 */
package com.velrera;

import android.graphics.Color;
import android.graphics.Typeface;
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

/**
 * Activity for the multiplayer setup screen, registered as the scene's area-touch listener in
 * setMulti.
 */
public class HotChicks extends BaseExample implements
		Scene.IOnAreaTouchListener, Scene.IOnSceneTouchListener, IAccelerometerListener
{
	/**
	 * Static, so it is shared by every instance: setMulti, clearServer and clearClient set it to
	 * 6, setServer sets it to 8, and setClient leaves it unchanged.
	 */
	private static int depth = 0;

	/**
	 * Reset to 0 by clearMulti, clearServer and clearClient.
	 */
	private int ButtonState = 0;

	// ===========================================================
	// Fields
	// ===========================================================

	private Scene mMultiSettingScene;
	/**
	 * Created and started at the end of each setMulti call.
	 */
	private Multi_Game_Thread mMulti_Thread;

	/**
	 * mClientName is hidden by clearServer, while mServerName and mClientJoinFail are hidden by
	 * clearClient; all three start hidden.
	 */
	private ChangeableText mServerName;
	private ChangeableText mClientName;
	private ChangeableText mClientJoinFail;

	private AnimatedSprite mInvite;
	private Texture mInviteTexture;
	private TiledTextureRegion mInviteTextureRegion;
	private AnimatedSprite mJoin;
	private Texture mJoinTexture;
	private TiledTextureRegion mJoinTextureRegion;

	private Sprite mMultiBackground;
	private Texture mMultiBackgroundTexture;
	private TextureRegion mMultiBackgroundTextureRegion;
	private Sprite mMultiplay;
	private Texture mMultiplayTexture;
	private TextureRegion mMultiplayTextureRegion;
	private Sprite mMultiInform;
	private Texture mMultiInformTexture;
	private TextureRegion mMultiInformTextureRegion;
	private Sprite mClientMessage;
	private Texture mClientMessageTexture;
	private TextureRegion mClientMessageTextureRegion;
	private Sprite mServerMessage;
	private Texture mServerMessageTexture;
	private TextureRegion mServerMessageTextureRegion;
	private AnimatedSprite mClientCancel;
	private Texture mClientCancelTexture;
	private TiledTextureRegion mClientCancelTextureRegion;
	private AnimatedSprite mServerAccept;
	private Texture mServerAcceptTexture;
	private TiledTextureRegion mServerAcceptTextureRegion;
	private AnimatedSprite mServerCancel;
	private Texture mServerCancelTexture;
	private TiledTextureRegion mServerCancelTextureRegion;

	private Font mFont;
	private Font mFont2;
	private Texture mFontTexture;
	private Texture mFontTexture2;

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
				depth = 6;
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

				// Unloads the same ten textures that setMulti loads; the two font textures stay
				// loaded.
				mEngine.getTextureManager().unloadTextures(
						mMultiBackgroundTexture, mInviteTexture, mJoinTexture,
						mMultiInformTexture, mClientCancelTexture,
						mClientMessageTexture, mServerAcceptTexture,
						mServerCancelTexture, mServerMessageTexture,
						mMultiplayTexture);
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
				
				depth = 8;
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
				depth = 6;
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
				depth = 6;
				// Runs last, after mClientCancel is unregistered and depth is back to 6.
				set_client_Null();
			}
		});
	}

}
