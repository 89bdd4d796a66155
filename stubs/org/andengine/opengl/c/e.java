/* Stand-in for AndEngine's TextureManager (org.andengine.opengl.texture.TextureManager): textures waiting to be loaded
 * and loaded ones; the renderer stand-in loads the waiting ones at each frame drawn (updateTextures). */
package org.andengine.opengl.c;

import java.util.ArrayList;
import java.util.HashSet;

public class e {
	private final ArrayList<a_2> mTexturesToBeLoaded = new ArrayList<>();
	private final HashSet<a_2> mTexturesLoaded = new HashSet<>();

	public void load(final a_2 pTexture) {
		if (!this.mTexturesLoaded.contains(pTexture) && !this.mTexturesToBeLoaded.contains(pTexture)) {
			this.mTexturesToBeLoaded.add(pTexture);
		}
	}

	public void unload(final a_2 pTexture) {
		this.mTexturesToBeLoaded.remove(pTexture);
		this.mTexturesLoaded.remove(pTexture);
	}

	public boolean isLoaded(final a_2 pTexture) {
		return this.mTexturesLoaded.contains(pTexture);
	}

	public void updateTextures() {
		while (!this.mTexturesToBeLoaded.isEmpty()) {
			final a_2 texture = this.mTexturesToBeLoaded.remove(0);
			texture.loadToHardware();
			this.mTexturesLoaded.add(texture);
		}
	}
}
