/* Stand-in for AndEngine's Sound (org.andengine.audio.sound.Sound): a sound from assets/ with play, pause, resume,
 * stop and looping; no audio device. */
package org.andengine.audio.sound;

public class Sound extends org.andengine.audio.BaseAudioEntity {
	Sound(final SoundManager pSoundManager) {
		super(pSoundManager);
	}
}
