/*
 * Drives BaseExample's Server and Client through the game's own entry points, with mHandler in
 * place of the game's handler. The tests check five things: a write before a connection or after a
 * loss is dropped, addBomb2 sends "bomb N", two texts that arrive back to back each keep their own
 * content, a lost peer reports MESSAGE_LOST_DEVICE, and a failed listen or a cancelled join ends
 * its thread without a crash or a connection.
 */
package com.velrera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;

/**
 * The link rules of BaseExample's Server and Client, with a handler, on a thread of its own, that
 * records what reaches it; it takes the first text only once the test lets it.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
	/**
	 * Every message's what, in the order mHandler gets them. Copy-on-write lists, because the
	 * handler thread writes while the test thread reads.
	 */
	private final List<Integer> mMessages = new CopyOnWriteArrayList<>();
	private final List<String> mTexts = new CopyOnWriteArrayList<>();
	/**
	 * mFirstText tells the test that the first text has reached the handler. mTake then holds the
	 * handler until the test lets it go, so the second text arrives while the first one is still
	 * waiting.
	 */
	private final CountDownLatch mFirstText = new CountDownLatch(1);
	private final CountDownLatch mTake = new CountDownLatch(1);
	/**
	 * Runs on a looper of its own, so the block on mTake stalls neither the test thread nor the
	 * main looper.
	 */
	private final Handler mHandler = new Handler(looper(), m -> {
		if (m.what == BaseExample.MESSAGE_RECEIVE_MESSAGE) {
			mFirstText.countDown();
			await(mTake);
			// The text is decoded only after "two" has arrived, so "one" survives only if each
			// message carries bytes of its own.
			mTexts.add(new String((byte[]) m.obj, 0, m.arg1));
		}
		// add always returns true here, which marks the message as handled.
		return mMessages.add(m.what);
	});

	/** A device that can't listen for a client. */
	@Implements(BluetoothAdapter.class)
	public static class NoListening extends ShadowBluetoothAdapter {
		@Implementation
		@Override
		protected BluetoothServerSocket listenUsingRfcommWithServiceRecord(final String pName, final UUID pUuid)
				throws IOException {
			// Every attempt to listen fails, for the test that names this shadow in @Config.
			throw new IOException("no listening");
		}
	}

	private static android.os.Looper looper() {
		// Each test instance starts its own thread. getLooper waits until that thread's looper is
		// ready.
		final HandlerThread thread = new HandlerThread("link");
		thread.start();
		return thread.getLooper();
	}

	private static void await(final CountDownLatch pLatch) {
		try {
			// Fails the test after five seconds instead of hanging.
			assertTrue(pLatch.await(5, TimeUnit.SECONDS));
		} catch (final InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	private static HotChicks game() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		return Game.start().get();
	}

	/** The game joins this host, which has not answered yet; the answer is the game's socket. */
	private BluetoothSocket joinUnanswered(final HotChicks pGame, final String pAddress) throws IOException {
		final BluetoothDevice host = Game.device(pAddress, "Host");
		final BluetoothSocket socket = host.createRfcommSocketToServiceRecord(LobbyTest.LINK);
		// connect() stays blocked until unblockConnect, which keeps the client in
		// STATE_CONNECTING.
		shadowOf(socket).blockConnect();
		pGame.bluetoothSetClient(mHandler);
		pGame.client_connect(host);
		return socket;
	}

	/** The peer says "one", and "two" while "one" waits in the game's handler: each keeps its text. */
	private void sayOneAndTwo(final BluetoothSocket pSocket) throws InterruptedException {
		Game.send(pSocket, "one");
		await(mFirstText);
		Game.send(pSocket, "two");
		// Polls up to 500 × 10 ms until "two" is queued behind the held "one".
		for (int i = 0; i < 500 && !mHandler.hasMessages(BaseExample.MESSAGE_RECEIVE_MESSAGE); i++)
			Thread.sleep(10);
		mTake.countDown();
		LobbyTest.await(() -> mTexts.size() == 2);
		assertEquals(List.of("one", "two"), mTexts);
	}

	@Test
	public void serverWritesOnlyWhenConnectedSendsBombXAndReportsALostLink() throws Exception {
		final HotChicks game = game();
		game.bluetoothSetServer(mHandler);
		// There is no client yet; the assertion on "bomb 120" below proves this write never
		// reached the socket.
		game.server_write("early".getBytes()); // listening, no client: dropped
		final BluetoothSocket socket = Game.connectToServer(Game.device("11:22:33:44:55:77", "Peer"));
		LobbyTest.await(() -> (int) Game.get(BaseExample.mServer, "mState") == BaseExample.Server.ALREADY_CONNECTED);
		game.addBomb2_server(120);
		assertEquals("bomb 120", Game.received(socket));
		sayOneAndTwo(socket);

		// "die" is the third text. The peer's thread then ends, the game's read fails and the link
		// is reported lost.
		LobbyTest.sendAndLeave(socket, "die");
		LobbyTest.await(() -> mMessages.contains(BaseExample.MESSAGE_LOST_DEVICE));
		// Three texts ("one", "two", "die") and then the loss, in that order.
		assertEquals(List.of(BaseExample.MESSAGE_RECEIVE_MESSAGE, BaseExample.MESSAGE_RECEIVE_MESSAGE,
				BaseExample.MESSAGE_RECEIVE_MESSAGE, BaseExample.MESSAGE_LOST_DEVICE), mMessages);
		game.set_server_Null();
		// After set_server_Null, a write no longer reaches the old socket.
		game.server_write("late".getBytes());
		assertEquals("", Game.received(socket));
	}

	@Test
	@Config(shadows = NoListening.class)
	public void aServerThatCannotListenWaitsWithoutAcceptingAndCancels() throws Exception {
		final List<Throwable> crashes = new CopyOnWriteArrayList<>();
		final Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Collects the uncaught exceptions of every thread, so a crash in the accept thread fails
		// the test; the finally restores the previous handler.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
		try {
			final HotChicks game = game();
			game.bluetoothSetServer(mHandler);
			final Thread accept = Game.get(BaseExample.mServer, "mAccept");
			// Listening fails, so the accept thread ends within two seconds while the state stays
			// CONNECTTING.
			accept.join(2000);
			assertFalse(accept.isAlive());
			assertEquals(BaseExample.Server.CONNECTTING, (int) Game.get(BaseExample.mServer, "mState"));
			game.set_server_Null(); // Cancel on the host panel
			assertEquals(List.of(), crashes);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}

	@Test
	public void clientWritesOnlyWhenConnectedSendsBombXAndReportsALostLink() throws Exception {
		final HotChicks game = game();
		final BluetoothSocket socket = joinUnanswered(game, "AA:BB:CC:DD:EE:06");
		game.client_write("early".getBytes()); // connecting: dropped
		assertEquals(BaseExample.Client.STATE_CONNECTING, (int) Game.get(BaseExample.mClient, "mState"));
		shadowOf(socket).unblockConnect();
		// Waits for both the success message and the connected state, since the two may appear in
		// either order.
		LobbyTest.await(() -> !mMessages.isEmpty()
				&& (int) Game.get(BaseExample.mClient, "mState") == BaseExample.Client.STATE_CONNECTED);
		// So far the only message is the connection success.
		assertEquals(List.of(BaseExample.MESSAGE_CONNECTION_SUCCESS), mMessages);
		game.addBomb2_client(37);
		assertEquals("bomb 37", Game.received(socket));
		sayOneAndTwo(socket);

		LobbyTest.sendAndLeave(socket, "die");
		LobbyTest.await(() -> mMessages.contains(BaseExample.MESSAGE_LOST_DEVICE));
		// After the loss the client is back to STATE_NONE, and a later write is dropped.
		assertEquals(BaseExample.Client.STATE_NONE, (int) Game.get(BaseExample.mClient, "mState"));
		game.client_write("late".getBytes()); // lost: dropped
		assertEquals("", Game.received(socket));
		game.set_client_Null();
	}

	@Test
	public void aJoinCancelledWhileConnectingEndsItsAttemptAndNeverConnects() throws Exception {
		final HotChicks game = game();
		final BluetoothSocket socket = joinUnanswered(game, "AA:BB:CC:DD:EE:07");
		final Thread attempt = Game.get(BaseExample.mClient, "mConnect");
		// Cancelled while connect() is still blocked: the attempt's thread must end within two
		// seconds.
		game.set_client_Null(); // Cancel on the join panel
		attempt.join(2000);
		assertFalse(attempt.isAlive());
		// Even though the host answers after the cancel, the client stays at STATE_NONE with no
		// connection.
		shadowOf(socket).unblockConnect(); // the host answers late
		Game.settle(0.3);
		assertEquals(BaseExample.Client.STATE_NONE, (int) Game.get(BaseExample.mClient, "mState"));
		assertNull(Game.get(BaseExample.mClient, "mConnected"));
	}
}
