/*
 * Pool of FireParticle systems built from one texture region; a null region throws
 * IllegalArgumentException when the pool is constructed. GenericPool creates a system only when
 * none is free, and each new system has a point emitter at the origin, emits 8 particles per
 * second and holds at most 1 particle. The hooks detach a returned system from its parent and
 * reset a system before it is reused.
 */
package com.velrera.object;

import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.pool.GenericPool;

public class FireParticlePool extends GenericPool<FireParticle> {

	private ITextureRegion mTextureRegion;
	public FireParticlePool(ITextureRegion pTextureRegion)
	{
		if(pTextureRegion==null)
		{
			throw new IllegalArgumentException("The Texture region must not be null:fireParticle");
		}
		mTextureRegion=pTextureRegion;
	}
	

	@Override
	 protected FireParticle onAllocatePoolItem() {
		 return new FireParticle(new PointParticleEmitter(0,0), 8, 8, 1, mTextureRegion);
	    }
	 @Override
	    protected void onHandleRecycleItem(final FireParticle pFireParticle) {
	        super.onHandleRecycleItem(pFireParticle);
	        pFireParticle.detachSelf();
	    }
	    @Override
	    protected void onHandleObtainItem(final FireParticle pFireParticle) {
	        super.onHandleObtainItem(pFireParticle);
	        pFireParticle.reset();
	    }
}
