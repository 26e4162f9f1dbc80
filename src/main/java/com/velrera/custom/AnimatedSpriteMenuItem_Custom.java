/*
 * An animated sprite that can be placed in a menu: it carries an ID fixed at construction, returns
 * it from getID, and does nothing when selected or unselected.
 */
package com.velrera.custom;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSpriteMenuItem_Custom extends AnimatedSprite implements IMenuItem
{
	private final int mID;

	public AnimatedSpriteMenuItem_Custom(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final int pID) {
		super(pX, pY, pTiledTextureRegion);
		this.mID = pID;
	}

	@Override
	public int getID() {
		return this.mID;
	}

	@Override
	public void onSelected() {

	}

	@Override
	public void onUnselected() {

	}

}
