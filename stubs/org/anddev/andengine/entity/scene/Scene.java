// Stand-in for the GLES1 engine's Scene: layers of entities, update handlers and touch areas.
package org.anddev.andengine.entity.scene;

import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.entity.layer.ILayer;
import org.anddev.andengine.entity.layer.Layer;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene {
	public interface ITouchArea {
		float getX();

		float getY();

		/** Whether the scene point lies in the area's rectangle. */
		boolean contains(float pX, float pY);
	}

	public interface IOnAreaTouchListener {
		boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private final Layer[] mLayers;
	/** These lists may be changed from any thread, also during an update: iteration runs over a snapshot. */
	private final CopyOnWriteArrayList<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final CopyOnWriteArrayList<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private volatile IOnAreaTouchListener mOnAreaTouchListener;
	private volatile IOnSceneTouchListener mOnSceneTouchListener;

	public Scene(final int pLayerCount) {
		this.mLayers = new Layer[pLayerCount];
		for (int i = 0; i < pLayerCount; i++) {
			this.mLayers[i] = new Layer();
		}
	}

	public int getLayerCount() {
		return this.mLayers.length;
	}

	public ILayer getLayer(final int pLayerIndex) {
		return this.mLayers[pLayerIndex];
	}

	public ILayer getBottomLayer() {
		return this.mLayers[0];
	}

	public ILayer getTopLayer() {
		return this.mLayers[this.mLayers.length - 1];
	}

	/** The same handler may be registered twice. */
	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** Removes one registration; an absent handler is ignored. */
	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	/** An area that is not registered is ignored. */
	public void unregisterTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.remove(pTouchArea);
	}

	public void setOnAreaTouchListener(final IOnAreaTouchListener pOnAreaTouchListener) {
		this.mOnAreaTouchListener = pOnAreaTouchListener;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	/** This scene never has a child scene, so there is nothing to clear. */
	public void clearChildScene() {
	}

	/** One frame: the update handlers, then the layers in order. */
	public void onUpdate(final float pSecondsElapsed) {
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final Layer layer : this.mLayers) {
			layer.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * A touch in scene coordinates: the registered areas containing the point, in registration order and
	 * visible or not, go to the area touch listener until it returns true; otherwise the scene touch listener.
	 */
	public boolean onTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		final IOnAreaTouchListener areaListener = this.mOnAreaTouchListener;
		if (areaListener != null) {
			for (final ITouchArea area : this.mTouchAreas) {
				if (area.contains(x, y) && areaListener.onAreaTouched(pSceneTouchEvent, area, x - area.getX(), y - area.getY())) {
					return true;
				}
			}
		}
		final IOnSceneTouchListener sceneListener = this.mOnSceneTouchListener;
		return sceneListener != null && sceneListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
