/* Stand-in for AndEngine's FontFactory (org.andengine.opengl.font.FontFactory): fonts from a .ttf in assets/. */
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

public class FontFactory {
	private static String sAssetBasePath = "";

	/** setAssetBasePath */
	public static void a(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** createFromAsset */
	public static Font a(final FontManager pFontManager, final org.andengine.opengl.texture.ITexture pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor) {
		return a(pFontManager, pTexture, pAssetManager, pAssetPath, pSize, pAntiAlias, pColor, 0, 0);
	}

	/** createStrokeFromAsset */
	public static Font a(final FontManager pFontManager, final org.andengine.opengl.texture.ITexture pTexture, final AssetManager pAssetManager,
			final String pAssetPath, final float pSize, final boolean pAntiAlias, final int pColor, final float pStrokeWidth,
			final int pStrokeColor) {
		return new Font(pFontManager, pTexture, Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath), pSize,
				pAntiAlias, pColor, pStrokeWidth, pStrokeColor);
	}
}
