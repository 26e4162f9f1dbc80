/*
 * Animated bomb sprite with public fields for its Box2D body and two touch flags, both starting
 * false; it adds no behavior of its own.
 */
package com.velrera.object;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Go_Bomb extends AnimatedSprite {

	public boolean isTouch_top=false;
	public boolean isTouch_Bomb=false;
	public Body go_bomb_body;

	public Go_Bomb(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

}
