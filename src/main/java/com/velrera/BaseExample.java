/*
 * Base activity for the game screens: it loads the shared sounds and music and runs a two-device
 * Bluetooth RFCOMM link, either as a listening Server or as a connecting Client. On each side a
 * connect or accept thread hands its socket to a reader thread. That reader posts received bytes
 * to the Handler given at setup, and lost or failed links arrive there as MESSAGE_* codes. The
 * connected device is recorded in the application object, and the wrappers use the static mServer
 * and mClient, so bluetoothSetServer or bluetoothSetClient must run first.
 */
package com.velrera;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.velrera.Multi.CurrentValue;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

public abstract class BaseExample extends LayoutGameActivity {

	public final static int REQUEST_ENABLE_BT = 1;
	public static final int REQUEST_ENABLE_FIRST = 2;
	public static final int REQUEST_CONNECT_DEVICE = 3;
	public static final String DEVICE_NAME = "deviceName";
	public static final String DEVICE_ADDRESS = "diviceAddress";
	public static final String LOST_DEVICE = "lostdevice";
	public static final String FAIL_CONNECTION = "failconnection";
	/**
	 * These values arrive in Message.what at the Handler given to Server or Client;
	 * MESSAGE_RECEIVE_MESSAGE also carries the byte count in arg1 and a copy of the read buffer in obj.
	 */
	public static final int MESSAGE_NEW_DEVICE = 1;
	public static final int MESSAGE_RECEIVE_MESSAGE = 2;
	public static final int MESSAGE_LOST_DEVICE = 3;
	public static final int MESSAGE_WRITE_MESSAGE = 4;
	public static final int MESSAGE_CONNECTION_FAILE = 5;
	public static final int MESSAGE_CONNECTION_SUCCESS = 6;
	/**
	 * The server registers its listening socket under this service name and UUID, and the client
	 * connects to the same UUID, so both devices must run code with this value.
	 */
	private static final String NAME = "multiplayhotchicks";
	private static final UUID MY_UUID = UUID
			.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");
	/**
	 * Static, so one Server and one Client are shared by every instance of every subclass; each is
	 * null until bluetoothSetServer or bluetoothSetClient runs, and the wrapper methods below use
	 * them without a check.
	 */
	public static Server mServer;
	public static Client mClient;
	public static int indexofNew = 0;
	public static int sizeofnew=0;
	public static int indexofPaired = 0;
	public static int sizeofpaired=0;
	private CurrentValue mCurrentValue;

	/**
	 * Sound effect
	 */
	public Sound mSoundRound1;
	public Sound mSoundRound2;
	public Sound mSoundRound3;
	public Sound mSoundCricket;
	public Sound mSoundBurn;
	public Sound mSoundFly;
	public Sound mSoundWin;
	public Sound mSoundLose;
	public Sound mSoundClick;

	/**
	 * Music
	 */
	public Music mMusic;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// The Application object must be a CurrentValue or this cast throws ClassCastException;
		// both Server and Client store the connected device in it.
		mCurrentValue=(CurrentValue)getApplication();
	}

	// /////////////////////////////////////////////////////
	// PUBLIC BASE METHOD
	// /////////////////////////////////////////////////////
	@Override
	public void onLoadResources() {
		// Both factories resolve the file names below relative to assets/music/, so every sound
		// and the music must sit in that folder.
		MusicFactory.setAssetBasePath("music/");
		SoundFactory.setAssetBasePath("music/");
		// One try block covers every load: if any asset fails, the ones after it are skipped and
		// their fields stay null, and the exception is only printed.
		try {
			this.mSoundLose = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_lose.ogg");
			this.mSoundWin = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_win.ogg");
			this.mSoundRound1 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_round1.ogg");
			this.mSoundRound2 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_round2.ogg");
			this.mSoundRound3 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_round3.ogg");
			this.mSoundCricket = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_cricket.ogg");
			this.mSoundBurn = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_burn.ogg");
			this.mSoundFly = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_fly.ogg");
			this.mSoundClick = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_click.ogg");
			this.mSoundClick = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "se_click.ogg");
			this.mMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "menu_bgm.mp3");
			// Looping is set once here, so the menu music repeats whenever it is played later.
			this.mMusic.setLooping(true);
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	// /////////////////////////////////////////////////////////////////////
	// server begin
	// ////////////////////////////////////////////////////////////////////
	public void bluetoothSetServer(Handler pH) {
		// Any previous Server object is replaced without stop() being called on it, and the new
		// one starts listening at once.
		mServer = new Server(pH);
		mServer.start();
	}

	/**
	 * Write to the server's connected thread
	 * 
	 * @param send
	 *            The bytes to write
	 */
	public synchronized void server_write(byte[] send) {
		// Synchronized on the activity, so writes made through this wrapper from different threads
		// do not interleave; Server.write drops the bytes unless the state is ALREADY_CONNECTED.
		mServer.write(send);
	}

	public void set_server_Null() {
		// stop() closes both sockets and resets the state. The handler is cleared afterwards, so a
		// reader that then fails on its closed socket posts nothing and ConnectionLost takes its
		// else branch.
		mServer.stop();
		mServer.mHandler = null;
	}
	
	public synchronized void addBomb2_server(int pX)
	{
		// Plain text with no terminator: for example pX = 120 gives "bomb 120", eight bytes in the
		// platform default charset, and the receiver gets them raw in a MESSAGE_RECEIVE_MESSAGE.
		String str = "bomb "+pX;
		byte[] send = str.getBytes();
		mServer.write(send);
	}
	
	/**
	 * Server side of the link, which listens for one client and then switches to a reader/writer
	 * thread. mState goes from NOT_CONNECTED to CONNECTTING in start(), then to ALREADY_CONNECTED
	 * in communication(). It returns to NOT_CONNECTED in stop(), or on connection loss when no
	 * handler is set.
	 */
	public class Server {
		// Constants
		public static final int NOT_CONNECTED = 1;
		public static final int ALREADY_CONNECTED = 2;
		public static final int CONNECTTING = 3;
		// Member fields
		private int mState = 0;
		private BluetoothAdapter mAdapter;
		private AcceptThread mAccept = null;
		private ConnectedThread mConnected = null;

		private Handler mHandler = null;

		/**
		 * BluetoothServer Constructor
		 * 
		 * @param h
		 *            : handle
		 */
		public Server(Handler h) {
			mHandler = h;
			mAdapter = BluetoothAdapter.getDefaultAdapter();
			mState = NOT_CONNECTED;
		}

		public synchronized void setState(int s) {
			mState = s;
		}

		/**
		 * server start
		 */
		public void start() {
			// Only an idle Server with no accept thread starts a listener, so calling start()
			// twice, or while connected, has no effect.
			if (mAccept == null && mState == NOT_CONNECTED) {
				mAccept = new AcceptThread();
				mAccept.start();
				// The accept loop hands a socket to communication() only in the CONNECTTING state,
				// so a socket accepted in any other state is not used.
				setState(CONNECTTING);
				Log.i("kim", "server start");
				// listening 시작
			}
		}

		/**
		 * communication with client start
		 * 
		 * @param mmSocket
		 * @param mmDevice
		 */
		public synchronized void communication(BluetoothSocket mmSocket,
				BluetoothDevice mmDevice) {
			// 이전의 Connected 쓰레드를 cancel
			if (mConnected != null)
				mConnected.cancel();
			// Runs on the accept thread while it holds the Server lock; any earlier link is closed
			// first so only one reader thread exists.
			mConnected = null;
			// acceptThread cancel
			if (mAccept != null)
				mAccept.cancel();
			// Cancelling the accept thread closes the server socket, so no further client is
			// accepted.
			mAccept = null;

			mConnected = new ConnectedThread(mmSocket);
			mConnected.start();
			mCurrentValue.setmConnectedDevice(mmDevice);
			// ALREADY_CONNECTED both enables write() and ends the accept loop at its next check.
			setState(ALREADY_CONNECTED);

		}

		/**
		 * Indicate connection lose 
		 */
		public void ConnectionLost() {
			// With a handler, the UI is told through MESSAGE_LOST_DEVICE and mState is left
			// unchanged; the state returns to NOT_CONNECTED only when there is no handler.
			if (mHandler != null) {
				Message m = mHandler.obtainMessage(MESSAGE_LOST_DEVICE);
				mHandler.sendMessage(m);
			} else {
				setState(NOT_CONNECTED);
			}
		}

		/**
		 * Write to the ConnectedThread; the state check and the reference read are synchronized,
		 * the write itself is not
		 * 
		 * @param out
		 *            The bytes to write
		 * @see ConnectedThread#write(byte[])
		 */
		public void write(byte[] out) {
			ConnectedThread r;
			synchronized (this) {
				// Bytes are dropped without notice unless a client is connected.
				if (mState != ALREADY_CONNECTED)
					return;
				r = mConnected;
			}

			r.write(out);
		}

		/**
		 * Stop all threads
		 */
		public synchronized void stop() {
			// Each thread is cancelled before its reference is cleared; cancelling closes its
			// socket, which makes a blocked accept() or read() throw and end that thread.
			if (mAccept != null)
				mAccept.cancel();
			mAccept = null;
			if (mConnected != null)
				mConnected.cancel();
			mConnected = null;
			setState(NOT_CONNECTED);
		}

		private class AcceptThread extends Thread {
			private BluetoothServerSocket mServerSocket = null;

			/**
			 * If listenUsingRfcommWithServiceRecord fails, the error is logged and mServerSocket
			 * stays null; run() then accepts nothing and cancel() has nothing to close.
			 */
			public AcceptThread() {
				BluetoothServerSocket tmp = null;

				try {
					// 연결을 받아줄 서버소켓을 만들어냄
					tmp = mAdapter
							.listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
				} catch (IOException e) {
					Log.i("server", "AcceptThread Construct::" + e.toString());
				}
				Log.i("server", "allocation success");
				mServerSocket = tmp;
			}

			public void run() {
				BluetoothSocket socket = null;
				// Keep listening until exception occurs or a connection is made
				Log.i("kim", "server waiting client");
				// Loops until communication() sets ALREADY_CONNECTED; an accept() failure,
				// including the one cancel() causes by closing the socket, ends the thread.
				while (mServerSocket != null && mState != ALREADY_CONNECTED) {
					try {
						// Block until a connection is made
						socket = mServerSocket.accept();
					} catch (IOException e) {
						Log.i("server", "AcceptThread run::" + e.toString());
						break;
					}
					Log.i("server", "connectting_client");
					if (socket != null) {
						// Takes the same lock as the synchronized Server methods, so the state
						// check and the hand-off cannot interleave with stop() or another
						// communication().
						synchronized (Server.this) {
							switch (mState) {
							case CONNECTTING:
								// load communication function and use
								// connectedThread
								Log.i("server", "connect_client");
								// communication() closes this thread's server socket, and the
								// state it sets ends this loop.
								communication(socket, socket.getRemoteDevice());
								break;
							}
						}
					}
				}
			}

			/**
			 * Will cancel the listening socket, and cause the thread to finish 취소
			 */
			public void cancel() {
				try {
					// Closing the socket wakes a thread blocked in accept(), which then leaves
					// run() through its IOException path.
					if (mServerSocket != null)
						mServerSocket.close();
					Log.i("kim", "server socket cancel-1");
				} catch (IOException e) {
					Log.i("server", "AcceptThread cancel::" + e.toString());
				}
			}
		}

		private class ConnectedThread extends Thread {
			private BluetoothSocket mSocket;
			private InputStream mInput;
			private OutputStream mOutput;

			/**
			 * If a stream cannot be obtained, the error is only logged and that stream field stays
			 * null.
			 */
			public ConnectedThread(BluetoothSocket mmSocket) {
				mSocket = mmSocket;
				InputStream tInput = null;
				OutputStream tOutput = null;

				// Get the input and output streams, using temp objects
				try {
					tInput = mSocket.getInputStream();
					tOutput = mSocket.getOutputStream();
				} catch (IOException e) {
					Log.i("server", "ConnectedThread::" + e.toString());
				}

				mInput = tInput;
				mOutput = tOutput;
			}

			public void run() {
				// One buffer is reused for every read; read() returns how many bytes, from the
				// start, are new, and each message carries its own copy of them.
				byte[] buffer = new byte[1024]; // buffer store for the stream
				int bytes; // bytes returned from read()
				// Keep listening to the InputStream until an exception occurs
				while (true) {
					try {
						// Read from the InputStream
						bytes = mInput.read(buffer);
						// Send the obtained bytes to the handler
						if (mHandler != null) {
							// arg1 is the count of valid bytes and arg2 is unused (-1); for
							// example, receiving "bomb 120" can give arg1 = 8.
							mHandler.obtainMessage(MESSAGE_RECEIVE_MESSAGE,
									bytes, -1, buffer.clone()).sendToTarget();
						}
					} catch (IOException e) {
						// Any read failure, including the one raised when cancel() closes the
						// socket, reports the loss and ends the thread.
						ConnectionLost();
						Log.i("server", "ConnectedThread run::" + e.toString());
						break;
					}
				}
			}

			/**
			 * Call this from the main activity to send data to the remote
			 * device
			 * 
			 * @param bytes
			 *            : bytes to write
			 */
			public void write(byte[] bytes) {
				try {
					// Write failures are only logged, and the caller is not told.
					mOutput.write(bytes);
				} catch (IOException e) {
					Log.i("serverv", "ConnectedThread write::" + e.toString());
				}
			}

			/**
			 * Call this from the main activity to shutdown the connection
			 */
			public void cancel() {
				try {
					// Closing the socket unblocks the reader's read(), which then ends through its
					// IOException path.
					mSocket.close();
					mInput.close();
					mOutput.close();
					Log.i("kim", "server socket cancel-2");
				} catch (IOException e) {
					Log.i("server", "ConnectedThread cancel::" + e.toString());
				}
			}
		}

	}

	// //////////////////////////////////////////////////////////////////
	// client begin
	// ////////////////////////////////////////////////////////////////////
	public void bluetoothSetClient(Handler h) {
		// Unlike the server, creating the Client starts no thread; client_connect must follow.
		mClient = new Client(h);
	}

	public void client_connect(BluetoothDevice d) {
		mClient.connect(d);
	}

	/**
	 * Write to the client's connected thread
	 * 
	 * @param out
	 *            The bytes to write
	 */
	public synchronized void client_write(byte[] out) {
		mClient.write(out);
	}

	public void set_client_Null() {
		// After stop(), clearing the handler keeps threads that are still ending from posting more
		// messages.
		mClient.stop();
		mClient.mHandler = null;
	}
	
	public synchronized void addBomb2_client(int pX)
	{
		String str = "bomb "+pX;
		byte[] send = str.getBytes();
		mClient.write(send);
	}
	
	/**
	 * Client side of the link: connect() dials a device on a ConnectThread, which on success
	 * passes its socket to connected() to start the reader/writer thread. mState goes STATE_NONE,
	 * STATE_CONNECTING, STATE_CONNECTED, and back to STATE_NONE on failure, loss or stop().
	 */
	public class Client {
		// Constants
		public static final int STATE_NONE = 0; // we're doing nothing
		public static final int STATE_CONNECTING = 1;
		public static final int STATE_CONNECTED = 2;
		// Member fields
		private Handler mHandler = null;
		private BluetoothAdapter mAdapter;
		private BluetoothSocket mSocket = null;
		private BluetoothDevice mDevice = null;
		private ConnectThread mConnect;
		private ConnectedThread mConnected;
		private int mState;

		/**
		 * BluetoothClient Constructor
		 * 
		 * @param h
		 *            : handle
		 */
		public Client(Handler h) {
			mHandler = h;
			mAdapter = BluetoothAdapter.getDefaultAdapter();
			mState = STATE_NONE;
		}

		public synchronized void setState(int s) {
			mState = s;
		}

		public void connectionFailed(BluetoothDevice d) {
			// Called on the connect thread, under the Client lock, after connect() of the current
			// attempt fails; cancelling mConnect closes that attempt's socket.
			setState(STATE_NONE);
			Log.i("client", "connection fail::" + d.getName());
			if (mConnect != null)
				mConnect.cancel();
			mConnect = null;

			if (mHandler != null) {
				Message m = mHandler.obtainMessage(MESSAGE_CONNECTION_FAILE);
				mHandler.sendMessage(m);
			}
		}

		public void connectionLost() {
			// The client always returns to STATE_NONE on loss, so write() stops sending at once.
			setState(STATE_NONE);
			if (mHandler != null) {
				Message m = mHandler.obtainMessage(MESSAGE_LOST_DEVICE);
				mHandler.sendMessage(m);
			}
		}

		public void connectionSuccess(BluetoothSocket s, BluetoothDevice d) {
			Log.i("client", " connection success::" + d.getName());
			// The device is recorded in the application object only when a handler is set.
			if (mHandler != null) {
				Message m = mHandler.obtainMessage(MESSAGE_CONNECTION_SUCCESS);
				mCurrentValue.setmConnectedDevice(d);
				mHandler.sendMessage(m);
			}

		}

		public synchronized void connect(BluetoothDevice d) {
			// Any earlier attempt or link is torn down first, so at most one connect thread and
			// one reader thread belong to this Client.
			if (mConnect != null)
				mConnect.cancel();
			mConnect = null;

			if (mConnected != null)
				mConnected.cancel();
			mConnected = null;

			mConnect = new ConnectThread(d);
			mConnect.start();
			// connect() holds the Client lock, so the synchronized connected() cannot set
			// STATE_CONNECTED before this line runs.
			setState(STATE_CONNECTING);
		}

		public synchronized void connected() {
			if (mConnect != null)
				mConnect.cancel();
			mConnect = null;

			if (mConnected != null)
				mConnected.cancel();
			mConnected = null;

			// Builds the reader from Client.mSocket, so setSocket() must run before this method.
			mConnected = new ConnectedThread(mSocket);
			mConnected.start();
			setState(STATE_CONNECTED);
			Log.i("client", "1");
		}

		public synchronized void stop() {
			if (mConnect != null)
				mConnect.cancel();
			mConnect = null;
			if (mConnected != null)
				mConnected.cancel();
			mConnected = null;
			setState(STATE_NONE);
			Log.i("client", "2");
		}

		public void write(byte[] out) {
			ConnectedThread r;
			synchronized (this) {
				// The state check and the reference read happen under the lock, while the write
				// itself runs outside it, so a slow write does not block connect() or stop().
				if (mState != STATE_CONNECTED)
					return;
				r = mConnected;
				Log.i("client", "3");
			}

			r.write(out);
			Log.i("client", "4");
		}

		private class ConnectThread extends Thread {
			private BluetoothSocket mSocket = null;
			private BluetoothDevice mDevice;

			/**
			 * Constructor return Bluetooth Socket make connection
			 * 
			 * @param d
			 */
			public ConnectThread(BluetoothDevice d) {
				// Only the socket is created here; the blocking connect happens later, in run(),
				// on this thread.
				mDevice = d;
				if (mDevice == null) {
					Log.i("kim", "device is null");
				}

				BluetoothSocket tmp = null;

				try {
					tmp = mDevice.createRfcommSocketToServiceRecord(MY_UUID);
				} catch (IOException e) {
					Log.i("client", "ConnectThread construct=" + e.toString());
				}

				mSocket = tmp;
			}

			public void run() {
				// Cancel discovery because it will slow down the connection
				mAdapter.cancelDiscovery();
				try {
					// Connect the device through the socket. This will block
					// until it succeeds or throws an exception
					mSocket.connect();
				} catch (IOException e) {
					Log.i("client", "ConnectThread run client::" + e.toString());
					// For the current attempt, connectionFailed() resets the state and posts
					// MESSAGE_CONNECTION_FAILE before this thread's own socket is closed below; an
					// attempt that a later connect() or stop() cancelled reports nothing.
					synchronized (Client.this) {
						if (mConnect == this)
							connectionFailed(mDevice);
					}
					// Unable to connect; close the socket and get out
					try {
						mSocket.close();
					} catch (IOException e2) {
						Log.i("client", "ConnectThread run2 client::"
								+ e.toString());
					}
					return;
				}
				// Do work to communication
				synchronized (Client.this) {
					// An attempt that a later connect() or stop() replaced has had its socket
					// closed by cancel(), and is not used.
					if (mConnect != this)
						return;
					// Clearing mConnect keeps connected() from calling cancel(), which would close
					// this socket, by then the live one stored by setSocket() below.
					mConnect = null;
				}

				connectionSuccess(mSocket, mDevice);
				// setSocket() must come before connected(), which reads Client.mSocket to start
				// the reader.
				setSocket(mSocket);
				setDevice(mDevice);
				
				connected();
			}

			/**
			 * Closes this attempt's socket, so a connect() still pending in run() fails
			 */
			public void cancel() {
				// If the socket could not be created it is null, and the NullPointerException is
				// caught and logged.
				try {
					mSocket.close();
				} catch (Exception e) {
					Log.i("client", "ConnectThread cancel::" + e.toString());
				}
			}
		}

		private class ConnectedThread extends Thread {
			private BluetoothSocket mSocket;
			private InputStream mInput;
			private OutputStream mOutput;

			public ConnectedThread(BluetoothSocket mmSocket) {
				mSocket = mmSocket;
				InputStream tInput = null;
				OutputStream tOutput = null;

				// Get the input and output streams, using temp objects
				try {
					// If a stream cannot be obtained, the error is logged and the stream stays
					// null.
					tInput = mSocket.getInputStream();
					tOutput = mSocket.getOutputStream();
				} catch (Exception e) {
					Log.i("client", "ConnectedThread construct::"
							+ e.toString());
				}

				mInput = tInput;
				mOutput = tOutput;
			}

			public void run() {
				byte[] buffer = new byte[1024]; // buffer store for the stream
				int bytes; // bytes returned from read()
				// Keep listening to the InputStream until an exception occurs
				while (true) {
					try {
						// Read from the InputStream
						bytes = mInput.read(buffer);
						// Send the obtained bytes to the handler
						if (mHandler != null) {
							// Same layout as on the server: arg1 is the byte count and obj is a
							// copy of the buffer.
							mHandler.obtainMessage(MESSAGE_RECEIVE_MESSAGE,
									bytes, -1, buffer.clone()).sendToTarget();
						}
					} catch (IOException e) {
						// Any read failure, including the one cancel() causes, sets STATE_NONE and
						// reports MESSAGE_LOST_DEVICE.
						connectionLost();
						Log.i("client", "ConnectedThread run::" + e.toString());
						break;
					}
				}
			}

			/**
			 * Call this from the main activity to send data to the remote
			 * device
			 * 
			 * @param bytes
			 *            : bytes to write
			 */
			public void write(byte[] bytes) {
				try {
					mOutput.write(bytes);
				} catch (IOException e) {
					Log.i("client", "ConnectedThread write::" + e.toString());
				}
				Log.i("client", "5");
			}

			/**
			 * Call this from the main activity to shutdown the connection
			 */
			public void cancel() {
				try {
					// The streams are closed before the socket; if one close throws, the closes
					// after it are skipped.
					mInput.close();
					mOutput.close();
					mSocket.close();
				} catch (Exception e) {
					Log.i("client", "ConnectedThread cancel::" + e.toString());
				}
			}
		}

		/**
		 * Called from ConnectThread.run() just before connected(), which depends on this value.
		 */
		public void setSocket(BluetoothSocket s) {
			mSocket = s;
		}

		public void setDevice(BluetoothDevice d) {
			mDevice = d;
		}
	}
}
