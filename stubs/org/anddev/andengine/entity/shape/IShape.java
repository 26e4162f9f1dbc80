// Stand-in for the GLES1 engine's IShape: an entity with a size, rotation and alpha.
package org.anddev.andengine.entity.shape;

import org.anddev.andengine.entity.IEntity;

public interface IShape extends IEntity {
	float getWidth();

	float getHeight();

	/** Degrees, about the centre. */
	void setRotation(float pRotation);

	float getRotation();

	void setAlpha(float pAlpha);

	float getAlpha();

	/** Rectangle overlap, strict on both axes (touching edges do not collide). */
	boolean collidesWith(IShape pOtherShape);
}
