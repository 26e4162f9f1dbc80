package com.velrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.text.ChangeableText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Multiplayer lobby: Bluetooth request, host (Invite) and join panels, failed and lost links. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
	static final UUID LINK = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");

	/** Menu, Play, Multi: the game asks to enable Bluetooth and gets this answer. */
	static HotChicks toMulti(final int pResult) {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		return multi(Game.start().get(), pResult);
	}

	private static HotChicks multi(final HotChicks pGame, final int pResult) {
		Game.tap(pGame, "mPlay");
		Game.run(0.5);
		Game.tap(pGame, "mMulti");
		Game.run(0.5);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, answer(pGame, 1, pResult, null).getAction());
		return pGame;
	}

	/** Answers the activity the game started for this request code, as Android delivers it. */
	static Intent answer(final HotChicks pGame, final int pRequest, final int pResult, final Intent pData) {
		final IntentForResult started = shadowOf(pGame).getNextStartedActivityForResult();
		assertEquals(pRequest, started.requestCode);
		shadowOf(pGame).receiveResult(started.intent, pResult, pData);
		// A join starts the game's connect thread: let it end, in real time, before frames run.
		final long end = System.currentTimeMillis() + 2000;
		while (System.currentTimeMillis() < end && BaseExample.mClient != null
				&& (int) Game.get(BaseExample.mClient, "mState") == BaseExample.Client.STATE_CONNECTING)
			Thread.yield();
		Game.run(1);
		return started.intent;
	}

	/** Lobby, Invite: Android grants discoverability for 300 s. */
	static Intent listen(final HotChicks pGame) {
		Game.tap(pGame, "mInvite");
		Game.run(0.5);
		return answer(pGame, 2, 300, null);
	}

	/** A peer connects to the listening game and says "client"; the game shows Accept. */
	static BluetoothSocket connect(final HotChicks pGame, final String pPeerName) {
		final BluetoothSocket socket = Game.connectToServer(Game.device("11:22:33:44:55:66", pPeerName));
		await(() -> (int) Game.get(BaseExample.mServer, "mState") == BaseExample.Server.ALREADY_CONNECTED);
		Game.send(socket, "client");
		await(() -> shown(pGame, "mServerAccept"));
		return socket;
	}

	/** Lobby, Join: the picker answers with this host's address and the game connects to it. */
	static Intent join(final HotChicks pGame, final String pAddress) {
		Game.tap(pGame, "mJoin");
		Game.run(0.5);
		return answer(pGame, 3, Activity.RESULT_OK, new Intent().putExtra(BaseExample.DEVICE_ADDRESS, pAddress));
	}

	static BluetoothSocket clientSocket() {
		return Game.get(Game.get(BaseExample.mClient, "mConnected"), "mSocket");
	}

	/** The peer's last text, from a thread that then ends: the game's next read fails. */
	static void sendAndLeave(final BluetoothSocket pSocket, final String pText) throws InterruptedException {
		final Thread peer = new Thread(() -> Game.send(pSocket, pText));
		peer.start();
		peer.join();
	}

	static void await(final BooleanSupplier pCondition) {
		for (int i = 0; i < 100 && !pCondition.getAsBoolean(); i++)
			Game.settle(0.1);
		assertTrue(pCondition.getAsBoolean());
	}

	/** The entity (a field of the game) is in the current scene and visible. */
	static boolean shown(final HotChicks pGame, final String pField) {
		final IEntity entity = Game.get(pGame, pField);
		final Engine engine = Game.get(pGame, "mEngine");
		for (int l = 0; l < engine.getScene().getLayerCount(); l++) {
			final ILayer layer = engine.getScene().getLayer(l);
			for (int i = 0; i < layer.getEntityCount(); i++)
				if (layer.getEntity(i) == entity)
					return entity.isVisible();
		}
		return false;
	}

	private static String text(final HotChicks pGame, final String pField) {
		return ((ChangeableText) Game.get(pGame, pField)).getText();
	}

	static boolean inLobby(final HotChicks pGame) {
		return Game.depth() == 6 && shown(pGame, "mInvite") && shown(pGame, "mJoin");
	}

	@Test
	public void multiAsksForBluetoothRefusedToastsGrantedOpensLobby() {
		final HotChicks game = toMulti(Activity.RESULT_CANCELED);
		assertEquals("你的蓝牙设备当前不能使用", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Game.depth());
		assertTrue(shown(game, "mPlay"));
		final int menuTextures = Game.textures(game);

		multi(game, Activity.RESULT_OK);
		assertTrue(inLobby(game));
		assertFalse(shown(game, "mPlay"));
		// Back to the menu: the lobby's textures, its fonts' too, are unloaded again.
		game.onBackPressed();
		Game.run(0.5);
		assertTrue(shown(game, "mPlay"));
		assertEquals(menuTextures, Game.textures(game));
	}

	@Test
	public void inviteWaitsForAClientShowsItsNameAndAcceptCancelGoesBack() {
		final HotChicks game = toMulti(Activity.RESULT_OK);
		final Intent discoverable = listen(game);
		assertEquals(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE, discoverable.getAction());
		assertEquals(300, discoverable.getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 0));
		assertEquals(8, Game.depth());
		assertTrue(shown(game, "mServerMessage") && shown(game, "mServerCancel"));
		assertFalse(shown(game, "mInvite") || shown(game, "mServerAccept"));

		connect(game, "Peer");
		assertEquals("Peer", text(game, "mClientName"));
		assertTrue(shown(game, "mClientName"));

		Game.tap(game, "mServerCancel");
		Game.run(0.5);
		assertTrue(inLobby(game));
		assertFalse(shown(game, "mClientName") || shown(game, "mServerMessage"));
		assertEquals(BaseExample.Server.NOT_CONNECTED, (int) Game.get(BaseExample.mServer, "mState"));
	}

	@Test
	public void joinPicksAHostConnectsShowsItsNameAndSaysClient() {
		final HotChicks game = toMulti(Activity.RESULT_OK);
		Game.device("AA:BB:CC:DD:EE:01", "Host");
		assertEquals("com.velrera.Multi.ScanServer", join(game, "AA:BB:CC:DD:EE:01").getComponent().getClassName());
		assertEquals(9, Game.depth());
		assertTrue(shown(game, "mClientMessage") && shown(game, "mClientCancel"));
		await(() -> shown(game, "mServerName"));
		assertEquals("Host", text(game, "mServerName"));
		assertEquals("client", Game.received(clientSocket()));
	}

	@Test
	public void joinToADeviceThatFailsShowsInvalidDeviceCancelGoesBack() throws Exception {
		final HotChicks game = toMulti(Activity.RESULT_OK);
		// The host is gone: the socket to it is closed before the game connects.
		Game.device("AA:BB:CC:DD:EE:02", "Gone").createRfcommSocketToServiceRecord(LINK).close();
		join(game, "AA:BB:CC:DD:EE:02");
		await(() -> shown(game, "mClientJoinFail"));
		assertEquals("올바른  디바이스가 아닙니다", text(game, "mClientJoinFail"));
		assertFalse(shown(game, "mServerName"));
		assertEquals(BaseExample.Client.STATE_NONE, (int) Game.get(BaseExample.mClient, "mState"));

		Game.tap(game, "mClientCancel");
		Game.run(0.5);
		assertTrue(inLobby(game));
		assertFalse(shown(game, "mClientJoinFail") || shown(game, "mClientCancel"));
	}

	@Test
	public void lostLinkClosesTheHostAndJoinPanels() throws Exception {
		final HotChicks game = toMulti(Activity.RESULT_OK);
		listen(game);
		sendAndLeave(connect(game, "Peer"), "bye");
		await(() -> inLobby(game));
		assertFalse(shown(game, "mServerAccept") || shown(game, "mClientName"));

		Game.device("AA:BB:CC:DD:EE:01", "Host");
		join(game, "AA:BB:CC:DD:EE:01");
		await(() -> shown(game, "mServerName"));
		sendAndLeave(clientSocket(), "bye");
		await(() -> inLobby(game));
		assertFalse(shown(game, "mServerName") || shown(game, "mClientCancel"));
	}
}
