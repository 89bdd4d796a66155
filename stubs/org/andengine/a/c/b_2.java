/* Stand-in for AndEngine's SoundFactory (org.andengine.audio.sound.SoundFactory). */
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public class b_2 {
	private static String sAssetBasePath = "";

	/** setAssetBasePath */
	public static void a(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** createSoundFromAsset: the file must exist in assets/ (else IOException). */
	public static a_2 a(final c pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new a_2(pSoundManager);
	}
}
