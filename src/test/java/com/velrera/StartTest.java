/*
 * Tests the game's start-up under Robolectric: first the intro scene, then the main menu scene
 * with its music, ad layout and OpenFeint context, and the licence service's refusals. ArmDevice
 * lets the implicit licence intent bind. bound() registers a chosen binder for that intent before
 * the activity is built, so each licence test decides how executeArm answers. shown() turns a
 * scene into the list of its visible sprite images, which the scene assertions compare.
 */
package com.velrera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.widget.LinearLayout;

import com.adwhirl.AdWhirlLayout;
import com.openfeint.api.OpenFeint;
import com.skt.arm.RefusingArmService;
import com.skt.arm.aidl.IArmService;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContextImpl;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** A device with the licence service installed: the implicit intent gets through. */
	@Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
	public static class ArmDevice extends ShadowContextImpl {
		/**
		 * Android rejects an implicit service intent here; doing nothing lets bindService with the
		 * IArmService action go through.
		 */
		@Implementation
		@Override
		protected void validateServiceIntent(final Intent pService) {
		}
	}

	@Test
	public void introThenMenuWithAdOpenFeintAndMusic() {
		final HotChicks game = Robolectric.buildActivity(HotChicks.class).setup().windowFocusChanged(true).get();
		// Right after setup, before any time has been run, only the intro sprite is visible.
		assertEquals(List.of("intro.png"), shown(game.getEngine().getScene()));

		Game.run(3);
		assertSame(Game.get(game, "mMainScene"), game.getEngine().getScene());
		// The order matters: shown() walks the layers in order and each layer's entities in order,
		// and it skips hidden sprites.
		assertEquals(List.of("main2.gif", "main_play_btn.gif", "main_scores_btn.gif", "main_options_btn.gif",
				"main_help_btn.gif", "main_info_btn.gif"), shown(game.getEngine().getScene()));
		assertEquals(1, Game.depth());
		assertTrue(((Music) Game.get(game, "mMusic")).isPlaying());
		// The stub AdWhirlLayout has to be the first child of the ad container for this check to
		// pass.
		assertTrue(((LinearLayout) game.findViewById(R.id.ad)).getChildAt(0) instanceof AdWhirlLayout);
		// initializeWithoutLoggingIn in the OpenFeint stub keeps its context in sContext, so this
		// proves the game passed itself.
		assertSame(game, Game.get(OpenFeint.class, "sContext"));
		// The licence service can't be bound here: the game lets go and goes on.
		assertNull(Game.get(game, "armCon"));
		// No refusal dialog is shown when there is no service to bind.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(game.isFinishing());
	}

	/**
	 * No layout is defined for this screen width, so resources fall back; the game must still
	 * reach the menu and add the ad.
	 */
	@Test
	@Config(qualifiers = "w720dp-h480dp-land-mdpi")
	public void aScreenWidthWithNoLayoutOfItsOwnStartsToo() {
		final HotChicks game = Game.start().get();
		assertSame(Game.get(game, "mMainScene"), game.getEngine().getScene());
		assertTrue(((LinearLayout) game.findViewById(R.id.ad)).getChildAt(0) instanceof AdWhirlLayout);
	}

	@Test
	@Config(shadows = ArmDevice.class)
	public void boundLicenceServiceRefusesAndClosesTheGame() {
		final HotChicks game = bound(new RefusingArmService());
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// RefusingArmService answers 0xF0000014, and the test expects the message to end in
		// "(14)".
		assertTrue(shadowOf(dialog).getMessage().toString().endsWith("(14)"));
		// After the refusal the game has already unbound from the service.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
		// The game only closes after the positive button is pressed and a little time is run.
		assertFalse(game.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Game.run(0.1);
		assertTrue(game.isFinishing());
	}

	@Test
	@Config(shadows = ArmDevice.class)
	public void aFailedLicenceCallRefuses() {
		// A Stub is a local binder, so asInterface hands it back unchanged and the RemoteException
		// reaches the game's call directly.
		bound(new IArmService.Stub() {
			public int executeArm(final String pAid) throws RemoteException {
				throw new RemoteException();
			}
		});
		// A thrown call gives this fixed text, unlike the refusal code, which ends the message
		// with a number.
		assertEquals("서비스 실행 실패", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	private static HotChicks bound(final IBinder pService) {
		// pService is handed back for any bindService with this action.
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				new Intent(IArmService.class.getName()), new ComponentName("com.skt.arm", "ArmService"), pService);
		final HotChicks game = Robolectric.buildActivity(HotChicks.class).setup().get();
		Game.run(0.5);
		return game;
	}

	/** The images of the visible sprites, layer by layer. */
	private static List<String> shown(final Scene pScene) {
		final List<String> names = new ArrayList<>();
		for (int i = 0; i < pScene.getLayerCount(); i++) {
			for (int j = 0; j < pScene.getLayer(i).getEntityCount(); j++) {
				final IEntity entity = pScene.getLayer(i).getEntity(j);
				if (entity instanceof Sprite && entity.isVisible())
					names.add(((Sprite) entity).getTextureRegion().getSourceName());
			}
		}
		return names;
	}
}
