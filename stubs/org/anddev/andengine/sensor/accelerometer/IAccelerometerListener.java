// Stand-in for the GLES1 engine's IAccelerometerListener: gets the accelerometer readings while the engine runs.
package org.anddev.andengine.sensor.accelerometer;

public interface IAccelerometerListener {
	void onAccelerometerChanged(AccelerometerData pAccelerometerData);
}
