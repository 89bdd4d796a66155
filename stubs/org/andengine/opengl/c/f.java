/* Stand-in for AndEngine's TextureOptions (org.andengine.opengl.texture.TextureOptions): the constants the game names;
 * the Canvas renderer has no filtering or wrapping modes to set. */
package org.andengine.opengl.c;

public class f {
	public static final f a = new f(); // NEAREST
	public static final f b = new f(); // BILINEAR
	public static final f d = new f(); // REPEATING_BILINEAR
	public static final f f = new f(); // BILINEAR_PREMULTIPLYALPHA
	public static final f i = a; // DEFAULT

	private f() {
	}
}
