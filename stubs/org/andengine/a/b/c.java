/* Stand-in for AndEngine's MusicManager (org.andengine.audio.music.MusicManager). */
package org.andengine.a.b;

public class c extends org.andengine.a.b_2 {
}
