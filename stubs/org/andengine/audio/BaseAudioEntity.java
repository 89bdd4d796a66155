/* Stand-in for AndEngine's BaseAudioEntity (org.andengine.audio.BaseAudioEntity): play state, looping and volume
 * under its manager's master volume. There is no audio device: nothing is heard. */
package org.andengine.audio;

public abstract class BaseAudioEntity {
	private final BaseAudioManager mAudioManager;
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;

	protected BaseAudioEntity(final BaseAudioManager pAudioManager) {
		this.mAudioManager = pAudioManager;
	}

	/** play */
	public void d() {
		this.mPlaying = true;
		this.mPaused = false;
	}

	/** pause */
	public void e() {
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	/** resume */
	public void f() {
		if (this.mPaused) {
			this.d();
		}
	}

	/** stop */
	public void g() {
		this.mPlaying = false;
		this.mPaused = false;
	}

	/** setLooping */
	public void a(final boolean pLooping) {
		this.mLooping = pLooping;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	/** The volume it would play at: 1 under the manager's master volume. */
	public float getActualVolume() {
		return this.mAudioManager.getMasterVolume();
	}
}
