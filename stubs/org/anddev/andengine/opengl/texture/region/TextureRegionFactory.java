// Stand-in for the GLES1 engine's TextureRegionFactory: places an asset image in a Texture and sizes the region from the file.
package org.anddev.andengine.opengl.texture.region;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.anddev.andengine.opengl.texture.Texture;

public class TextureRegionFactory {
	private static volatile String sAssetBasePath = "";

	private TextureRegionFactory() {
	}

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final Texture pTexture, final Context pContext, final String pAssetPath,
			final int pTexX, final int pTexY) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		// Unlike the engine, which adds the image to the texture as a source to draw from, this
		// stub only records the asset name at the spot and reads the image size.
		pTexture.setSourceName(pTexX, pTexY, pAssetPath);
		return new TextureRegion(pTexture, pTexX, pTexY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(final Texture pTexture, final Context pContext,
			final String pAssetPath, final int pTexX, final int pTexY, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pContext, sAssetBasePath + pAssetPath);
		pTexture.setSourceName(pTexX, pTexY, pAssetPath);
		return new TiledTextureRegion(pTexture, pTexX, pTexY, size[0], size[1], pTileColumns, pTileRows);
	}

	/** Width and height of the asset image; a missing or unreadable asset throws IllegalArgumentException. */
	private static int[] readSize(final Context pContext, final String pPath) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (final IOException e) {
			throw new IllegalArgumentException("Cannot read asset " + pPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Cannot read the image size of asset " + pPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
