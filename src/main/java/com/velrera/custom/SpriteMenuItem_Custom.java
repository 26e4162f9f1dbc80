/*
 * A static sprite that can be placed in a menu. Its ID lives in the public PID field, so unlike
 * the animated variant it can be changed after construction, and getID returns the current value.
 */
package com.velrera.custom;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

public class SpriteMenuItem_Custom extends Sprite implements IMenuItem
{
	public int PID;	
	public SpriteMenuItem_Custom(float pX, float pY, ITextureRegion pTextureRegion, int pId) 
	{
		super(pX, pY, pTextureRegion);
		
		PID = pId;
	}

	@Override
	public void onSelected() {
		
	}

	@Override
	public void onUnselected() {
		
	}

	@Override
	public int getID() {
		return PID;
	}

}
