/*
 * Pool of BombParticle systems that all share one texture region, which must not be null.
 * GenericPool creates a new system only when no recycled one is free. Its hooks detach a returned
 * system from its parent and reset one before it is handed out again.
 */
package com.velrera.object;

import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.pool.GenericPool;

public class BombParticlePool extends GenericPool<BombParticle> {

	private ITextureRegion mTextureRegion;
	public BombParticlePool(ITextureRegion pTextureRegion)
	{
		if(pTextureRegion==null)
		{
			throw new IllegalArgumentException("The Texture region must not be null:fireParticle");
		}
		mTextureRegion=pTextureRegion;
	}
	

	@Override
	 protected BombParticle onAllocatePoolItem() {
		 // Each new system has a point emitter at the origin, emits 8 particles per second and
		 // keeps at most 1 particle alive.
		 return new BombParticle(new PointParticleEmitter(0,0), 8, 8, 1, mTextureRegion);
	    }
	 @Override
	    protected void onHandleRecycleItem(final BombParticle pBombParticle) {
	        super.onHandleRecycleItem(pBombParticle);
	        pBombParticle.detachSelf();
	    }
	    @Override
	    protected void onHandleObtainItem(final BombParticle pBombParticle) {
	        super.onHandleObtainItem(pBombParticle);
	        pBombParticle.reset();
	    }
}
