/* Stand-in for AndEngine's Sound (org.andengine.audio.sound.Sound): a sound from assets/ with play, pause, resume,
 * stop and looping; no audio device. */
package org.andengine.a.c;

public class a_2 extends org.andengine.a.a {
	a_2(final c pSoundManager) {
		super(pSoundManager);
	}
}
