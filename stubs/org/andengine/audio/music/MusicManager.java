/* Stand-in for AndEngine's MusicManager (org.andengine.audio.music.MusicManager). */
package org.andengine.audio.music;

public class MusicManager extends org.andengine.audio.BaseAudioManager {
}
