/* Stand-in for AndEngine's MusicFactory (org.andengine.audio.music.MusicFactory). */
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b_2 {
	private static String sAssetBasePath = "";

	/** setAssetBasePath */
	public static void a(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** createMusicFromAsset: the file must exist in assets/ (else IOException). */
	public static a_2 a(final c pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new a_2(pMusicManager);
	}
}
