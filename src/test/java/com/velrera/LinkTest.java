package com.velrera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The link rules of BaseExample's Server and Client, with a handler that records what reaches it. */
@RunWith(RobolectricTestRunner.class)
public class LinkTest {
	private final List<Integer> mMessages = new CopyOnWriteArrayList<>();
	private final Handler mHandler = new Handler(Looper.getMainLooper(), m -> mMessages.add(m.what));

	private static HotChicks game() {
		shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
		return Game.start().get();
	}

	@Test
	public void serverWritesOnlyWhenConnectedSendsBombXAndReportsALostLink() throws Exception {
		final HotChicks game = game();
		game.bluetoothSetServer(mHandler);
		game.server_write("early".getBytes()); // listening, no client: dropped
		final BluetoothSocket socket = Game.connectToServer(Game.device("11:22:33:44:55:77", "Peer"));
		LobbyTest.await(() -> (int) Game.get(BaseExample.mServer, "mState") == BaseExample.Server.ALREADY_CONNECTED);
		game.addBomb2_server(120);
		assertEquals("bomb 120", Game.received(socket));

		LobbyTest.sendAndLeave(socket, "die");
		LobbyTest.await(() -> mMessages.contains(BaseExample.MESSAGE_LOST_DEVICE));
		assertEquals(List.of(BaseExample.MESSAGE_RECEIVE_MESSAGE, BaseExample.MESSAGE_LOST_DEVICE), mMessages);
		game.set_server_Null();
		game.server_write("late".getBytes());
		assertEquals("", Game.received(socket));
	}

	@Test
	public void clientWritesOnlyWhenConnectedSendsBombXAndReportsALostLink() throws Exception {
		final HotChicks game = game();
		final BluetoothDevice host = Game.device("AA:BB:CC:DD:EE:06", "Host");
		final BluetoothSocket socket = host.createRfcommSocketToServiceRecord(LobbyTest.LINK);
		shadowOf(socket).blockConnect(); // the host has not answered yet
		game.bluetoothSetClient(mHandler);
		game.client_connect(host);
		game.client_write("early".getBytes()); // connecting: dropped
		assertEquals(BaseExample.Client.STATE_CONNECTING, (int) Game.get(BaseExample.mClient, "mState"));
		shadowOf(socket).unblockConnect();
		LobbyTest.await(() -> !mMessages.isEmpty()
				&& (int) Game.get(BaseExample.mClient, "mState") == BaseExample.Client.STATE_CONNECTED);
		assertEquals(List.of(BaseExample.MESSAGE_CONNECTION_SUCCESS), mMessages);
		game.addBomb2_client(37);
		assertEquals("bomb 37", Game.received(socket));

		LobbyTest.sendAndLeave(socket, "die");
		LobbyTest.await(() -> mMessages.contains(BaseExample.MESSAGE_LOST_DEVICE));
		assertEquals(BaseExample.Client.STATE_NONE, (int) Game.get(BaseExample.mClient, "mState"));
		game.client_write("late".getBytes()); // lost: dropped
		assertEquals("", Game.received(socket));
		game.set_client_Null();
	}
}
