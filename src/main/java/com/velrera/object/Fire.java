/*
 * Animated fire sprite with public fields for its Box2D body and a move flag that starts false; it
 * adds no behavior of its own.
 */
package com.velrera.object;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Fire extends AnimatedSprite {

	
	public Body mFire_body;
	public boolean havMove=false;
	public Fire(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

}
