/* Stand-in for AndEngine's SoundManager (org.andengine.audio.sound.SoundManager). */
package org.andengine.a.c;

public class c extends org.andengine.a.b_2 {
}
