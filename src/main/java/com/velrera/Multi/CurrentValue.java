package com.velrera.Multi;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

/**
 * The game's Application: the sound settings, the chosen character and the Bluetooth link state,
 * shared by the activities and kept in memory only. The fields are read and written from the UI,
 * engine, timer and Bluetooth threads, hence volatile.
 */
public class CurrentValue extends Application {

	private volatile boolean mSoundEffect = true;
	private volatile boolean mBackgroundSound = true;
	/** 1 chiki, 2 chaka, 3 choko. */
	private volatile int mCharacter = 2;
	/** 0 no link, 1 this device is the server, 2 this device is the client. */
	private volatile int mState = 0;
	/** The device at the other end of the link, or null. */
	private volatile BluetoothDevice mConnectedDevice = null;

	public boolean isSoundEffect() {
		return mSoundEffect;
	}

	public void setSoundEffect(boolean soundEffect) {
		mSoundEffect = soundEffect;
	}

	public boolean isBackgroundSound() {
		return mBackgroundSound;
	}

	public void setBackgroundSound(boolean backgroundSound) {
		mBackgroundSound = backgroundSound;
	}

	public int getCharacter() {
		return mCharacter;
	}

	public void setCharacter(int character) {
		mCharacter = character;
	}

	public int getState() {
		return mState;
	}

	public void setState(int state) {
		mState = state;
	}

	public BluetoothDevice getmConnectedDevice() {
		return mConnectedDevice;
	}

	public void setmConnectedDevice(BluetoothDevice connectedDevice) {
		mConnectedDevice = connectedDevice;
	}
}
