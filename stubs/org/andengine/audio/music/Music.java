/* Stand-in for AndEngine's Music (org.andengine.audio.music.Music): a track from assets/ with play, pause, resume,
 * stop, seek and looping; no audio device. */
package org.andengine.audio.music;

public class Music extends org.andengine.audio.BaseAudioEntity {
	private int mPosition;

	Music(final MusicManager pMusicManager) {
		super(pMusicManager);
	}

	/** isPlaying */
	public boolean j() {
		return this.isPlaying();
	}

	/** seekTo (milliseconds) */
	public void a(final int pMilliseconds) {
		this.mPosition = pMilliseconds;
	}

	/** stop: a stopped track starts again from the beginning. */
	@Override
	public void g() {
		super.g();
		this.mPosition = 0;
	}

	public int getPosition() {
		return this.mPosition;
	}
}
