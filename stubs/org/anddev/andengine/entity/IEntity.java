// Stand-in for the GLES1 engine's IEntity: something placed in a layer and updated every frame.
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setVisible(boolean pVisible);

	/** Invisible entities are not drawn but are still updated. */
	boolean isVisible();

	void reset();

	/** Called once per frame while the entity is in a layer of the current scene. */
	void onUpdate(float pSecondsElapsed);
}
