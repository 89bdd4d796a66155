/* Stand-in for AndEngine's Music (org.andengine.audio.music.Music): a track from assets/ with play, pause, resume,
 * stop, seek and looping; no audio device. */
package org.andengine.a.b;

public class a_2 extends org.andengine.a.a {
	private int mPosition;

	a_2(final c pMusicManager) {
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
