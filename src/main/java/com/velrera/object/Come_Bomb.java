/*
 * Animated bomb sprite that holds its Box2D body, two touch flags and a time counter in public
 * fields.
 */
package com.velrera.object;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class Come_Bomb extends AnimatedSprite {

	public boolean isTouchGround;
	public boolean isTouchBomb;
	public Body come_bomb_body;
	public float time=0;
	public Come_Bomb(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
		long[] frameDurations={300,100};
		// Shows tile 0 for 300 ms and then tile 1 for 100 ms, and plays them once because the loop
		// count is 0.
		this.animate(frameDurations,0,1,0);
	}
 
	

}
