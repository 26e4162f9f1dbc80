package com.velrera;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Set;

import org.anddev.andengine.entity.shape.Shape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Test helper: drives the game as its host would (frames, touches, tilt, the other device). */
final class Game {
	private Game() {
	}

	/** Builds the game on the 800x480 screen, gives it window focus and runs it until the menu is up. */
	static ActivityController<HotChicks> start() {
		final ActivityController<HotChicks> controller = Robolectric.buildActivity(HotChicks.class).setup()
				.windowFocusChanged(true);
		run(3);
		return controller;
	}

	/** Runs the engine's frames (and everything else on the main looper) for this long. */
	static void run(final double pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	/** Waits for the game's own threads (Bluetooth readers, Timers, Loopers) while frames run. */
	static void settle(final double pSeconds) {
		final long end = System.currentTimeMillis() + (long) (pSeconds * 1000);
		while (System.currentTimeMillis() < end) {
			run(0.05);
			try {
				Thread.sleep(20);
			} catch (final InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** A tap (down, then up) on the render view at this point of the 800x480 camera. */
	static void tap(final HotChicks pGame, final float pX, final float pY) {
		final View view = pGame.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		final long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, pX, pY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, pX, pY, 0));
		run(0.1);
	}

	/** Taps the middle of a sprite (a field of the game, by name). */
	static void tap(final HotChicks pGame, final String pSprite) {
		final Shape shape = get(pGame, pSprite);
		tap(pGame, shape.getX() + shape.getWidth() / 2, shape.getY() + shape.getHeight() / 2);
	}

	/** One accelerometer reading with this y (the left/right tilt in landscape), through the sensor manager. */
	static void tilt(final float pY) {
		final SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { 0, pY, 9.8f })
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** Reads a field of the game (or of any object), private or not, declared here or in a superclass. */
	@SuppressWarnings("unchecked")
	static <T> T get(final Object pObject, final String pName) {
		for (Class<?> type = pObject instanceof Class ? (Class<?>) pObject : pObject.getClass(); type != null; type = type.getSuperclass()) {
			try {
				final Field field = type.getDeclaredField(pName);
				field.setAccessible(true);
				return (T) field.get(pObject instanceof Class ? null : pObject);
			} catch (final NoSuchFieldException e) {
				continue;
			} catch (final IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + pName);
	}

	/** How many textures the engine holds loaded. */
	static int textures(final HotChicks pGame) {
		return Game.<Set<?>>get(pGame.getEngine().getTextureManager(), "mLoaded").size();
	}

	/** The screen code of the game. */
	static int depth() {
		return get(HotChicks.class, "depth");
	}

	static BluetoothDevice device(final String pAddress, final String pName) {
		final BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(pAddress);
		((ShadowBluetoothDevice) shadowOf(device)).setName(pName);
		return device;
	}

	/** The other device connects to the game's listening server; the answer is the game's socket. */
	static BluetoothSocket connectToServer(final BluetoothDevice pPeer) {
		final BluetoothServerSocket serverSocket = get(get(BaseExample.mServer, "mAccept"), "mServerSocket");
		return shadowOf(serverSocket).deviceConnected(pPeer);
	}

	/** The other device sends this text to the game over the socket. */
	static void send(final BluetoothSocket pSocket, final String pText) {
		try {
			shadowOf(pSocket).getInputStreamFeeder().write(pText.getBytes(StandardCharsets.UTF_8));
			shadowOf(pSocket).getInputStreamFeeder().flush();
		} catch (final IOException e) {
			throw new AssertionError(e);
		}
	}

	/** All that the game has written to the socket so far, and not read yet. */
	static String received(final BluetoothSocket pSocket) {
		try {
			final InputStream sink = shadowOf(pSocket).getOutputStreamSink();
			final byte[] bytes = new byte[sink.available()];
			sink.read(bytes);
			return new String(bytes, StandardCharsets.UTF_8);
		} catch (final IOException e) {
			throw new AssertionError(e);
		}
	}
}
