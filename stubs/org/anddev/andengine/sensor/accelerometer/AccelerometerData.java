// Stand-in for the GLES1 engine's AccelerometerData: one raw accelerometer reading (m/s², device axes).
package org.anddev.andengine.sensor.accelerometer;

public class AccelerometerData {
	private final float mX;
	private final float mY;
	private final float mZ;

	public AccelerometerData(final float pX, final float pY, final float pZ) {
		this.mX = pX;
		this.mY = pY;
		this.mZ = pZ;
	}

	public float getY() {
		return this.mY;
	}
}
