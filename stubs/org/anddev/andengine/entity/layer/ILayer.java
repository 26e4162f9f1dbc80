// Stand-in for the GLES1 engine's ILayer: an ordered list of entities in a scene.
package org.anddev.andengine.entity.layer;

import org.anddev.andengine.entity.IEntity;

public interface ILayer {
	/** Appends; the same entity may be added twice. */
	void addEntity(IEntity pEntity);

	/** Removes the first occurrence; false (and no exception) for an absent entity or null. */
	boolean removeEntity(IEntity pEntity);

	void clear();

	int getEntityCount();

	IEntity getEntity(int pIndex);
}
