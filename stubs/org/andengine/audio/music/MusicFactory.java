/* Stand-in for AndEngine's MusicFactory (org.andengine.audio.music.MusicFactory). */
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	/** setAssetBasePath */
	public static void a(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** createMusicFromAsset: the file must exist in assets/ (else IOException). */
	public static Music a(final MusicManager pMusicManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Music(pMusicManager);
	}
}
