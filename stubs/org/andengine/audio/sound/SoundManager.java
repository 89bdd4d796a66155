/* Stand-in for AndEngine's SoundManager (org.andengine.audio.sound.SoundManager). */
package org.andengine.audio.sound;

public class SoundManager extends org.andengine.audio.BaseAudioManager {
}
