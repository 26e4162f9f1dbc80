// Stand-in for the GLES1 engine's IUpdateHandler: called once per frame by the engine or the current scene.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
