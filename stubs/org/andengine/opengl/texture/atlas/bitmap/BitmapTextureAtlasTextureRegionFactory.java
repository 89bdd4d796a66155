/* Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory
 * (org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory): regions from images in assets/,
 * sized as the image files. An unreadable file is logged and gives an empty region, as in AndEngine; loading its
 * texture then fails. */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	/** setAssetBasePath */
	public static void a(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** createFromAsset on a buildable atlas */
	public static org.andengine.opengl.texture.region.ITextureRegion a(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		final org.andengine.opengl.texture.region.TextureRegion region = new org.andengine.opengl.texture.region.TextureRegion(pAtlas.mBitmapTextureAtlas, path,
				decode(pContext, path), 0, 0);
		pAtlas.addRegion(region);
		return region;
	}

	/** createTiledFromAsset on a buildable atlas */
	public static org.andengine.opengl.texture.region.ITiledTextureRegion a(final BuildableBitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
			final int pTileColumns, final int pTileRows) {
		final String path = sAssetBasePath + pAssetPath;
		final org.andengine.opengl.texture.region.TiledTextureRegion region = new org.andengine.opengl.texture.region.TiledTextureRegion(pAtlas.mBitmapTextureAtlas, path,
				decode(pContext, path), 0, 0, pTileColumns, pTileRows);
		pAtlas.addRegion(region);
		return region;
	}

	/** createFromAsset at x, y of a plain atlas; the image must lie inside the atlas. */
	public static org.andengine.opengl.texture.region.ITextureRegion a(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath,
			final int pTextureX, final int pTextureY) {
		final String path = sAssetBasePath + pAssetPath;
		final org.andengine.opengl.texture.region.TextureRegion region = new org.andengine.opengl.texture.region.TextureRegion(pAtlas, path, decode(pContext, path),
				pTextureX, pTextureY);
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + region.b() > pAtlas.getWidth()
				|| pTextureY + region.c() > pAtlas.getHeight()) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture.");
		}
		pAtlas.addRegion(region);
		return region;
	}

	/**
	 * Decodes the whole image when the region is made; AndEngine reads only its size then and
	 * decodes it at load.
	 */
	private static Bitmap decode(final Context pContext, final String pPath) {
		try (InputStream in = pContext.getAssets().open(pPath)) {
			return BitmapFactory.decodeStream(in);
		} catch (final IOException e) {
			Log.e("AndEngine", "Failed loading Bitmap in AssetBitmapTextureAtlasSource. AssetPath: " + pPath, e);
			return null;
		}
	}
}
