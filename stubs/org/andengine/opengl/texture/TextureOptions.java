/* Stand-in for AndEngine's TextureOptions (org.andengine.opengl.texture.TextureOptions): the constants the game names;
 * the Canvas renderer has no filtering or wrapping modes to set. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions a = new TextureOptions(); // NEAREST
	public static final TextureOptions b = new TextureOptions(); // BILINEAR
	public static final TextureOptions d = new TextureOptions(); // REPEATING_BILINEAR
	public static final TextureOptions f = new TextureOptions(); // BILINEAR_PREMULTIPLYALPHA
	public static final TextureOptions i = a; // DEFAULT

	private TextureOptions() {
	}
}
