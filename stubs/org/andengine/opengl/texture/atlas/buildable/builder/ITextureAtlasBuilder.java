/* Stand-in for AndEngine's ITextureAtlasBuilder (org.andengine.opengl.texture.atlas.buildable.builder
 * .ITextureAtlasBuilder). */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

public interface ITextureAtlasBuilder {
	/** build: gives each region its position in a width x height atlas. */
	void a(int pAtlasWidth, int pAtlasHeight, List<org.andengine.opengl.texture.region.TextureRegion> pRegions) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
		public TextureAtlasBuilderException(final String pMessage) {
			super(pMessage);
		}
	}
}
