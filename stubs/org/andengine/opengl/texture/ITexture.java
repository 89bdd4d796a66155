/* Stand-in for AndEngine's ITexture (org.andengine.opengl.texture.ITexture). */
package org.andengine.opengl.texture;

public interface ITexture {
	/** load: queued with the texture manager, written at the next frame drawn. */
	void f();

	/** unload */
	void g();

	/** isLoadedToHardware */
	boolean isLoaded();

	/** Stand-in for writeTextureToHardware: throws when an image could not be read. */
	void loadToHardware();
}
