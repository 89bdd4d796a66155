/* Stand-in for AndEngine's BaseAudioManager (org.andengine.audio.BaseAudioManager): holds the master volume. */
package org.andengine.audio;

public abstract class BaseAudioManager {
	private float mMasterVolume = 1f;

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	/** setMasterVolume */
	public void a(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
	}
}
