/* Stand-in for AndEngine's SoundFactory (org.andengine.audio.sound.SoundFactory). */
package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	/** setAssetBasePath */
	public static void a(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** createSoundFromAsset: the file must exist in assets/ (else IOException). */
	public static Sound a(final SoundManager pSoundManager, final Context pContext, final String pAssetPath) throws IOException {
		pContext.getAssets().open(sAssetBasePath + pAssetPath).close();
		return new Sound(pSoundManager);
	}
}
