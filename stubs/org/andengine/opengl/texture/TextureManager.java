/* Stand-in for AndEngine's TextureManager (org.andengine.opengl.texture.TextureManager): textures waiting to be loaded
 * and loaded ones; the renderer stand-in loads the waiting ones at each frame drawn (updateTextures). */
package org.andengine.opengl.texture;

import java.util.ArrayList;
import java.util.HashSet;

public class TextureManager {
	private final ArrayList<ITexture> mTexturesToBeLoaded = new ArrayList<>();
	private final HashSet<ITexture> mTexturesLoaded = new HashSet<>();

	public void load(final ITexture pTexture) {
		if (!this.mTexturesLoaded.contains(pTexture) && !this.mTexturesToBeLoaded.contains(pTexture)) {
			this.mTexturesToBeLoaded.add(pTexture);
		}
	}

	/**
	 * Drops the texture at once; AndEngine unloads a loaded one at the next updateTextures.
	 */
	public void unload(final ITexture pTexture) {
		this.mTexturesToBeLoaded.remove(pTexture);
		this.mTexturesLoaded.remove(pTexture);
	}

	public boolean isLoaded(final ITexture pTexture) {
		return this.mTexturesLoaded.contains(pTexture);
	}

	public void updateTextures() {
		while (!this.mTexturesToBeLoaded.isEmpty()) {
			final ITexture texture = this.mTexturesToBeLoaded.remove(0);
			texture.loadToHardware();
			this.mTexturesLoaded.add(texture);
		}
	}
}
