// Stand-in for the GLES1 engine's Layer: an ILayer whose entity list may be changed from any thread.
package org.anddev.andengine.entity.layer;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.IEntity;

public class Layer implements ILayer {
	private final CopyOnWriteArrayList<IEntity> mEntities = new CopyOnWriteArrayList<IEntity>();

	@Override
	public void addEntity(final IEntity pEntity) {
		this.mEntities.add(pEntity);
	}

	@Override
	public boolean removeEntity(final IEntity pEntity) {
		return this.mEntities.remove(pEntity);
	}

	@Override
	public void clear() {
		this.mEntities.clear();
	}

	@Override
	public int getEntityCount() {
		return this.mEntities.size();
	}

	@Override
	public IEntity getEntity(final int pIndex) {
		return this.mEntities.get(pIndex);
	}

	/** Updates the entities in insertion order, over a snapshot of the list. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IEntity entity : this.mEntities) {
			entity.onUpdate(pSecondsElapsed);
		}
	}
}
