/* Stand-in for AndEngine's ITextureAtlasBuilder (org.andengine.opengl.texture.atlas.buildable.builder
 * .ITextureAtlasBuilder). */
package org.andengine.opengl.c.a.b.a;

import java.util.List;

public interface b_2 {
	/** build: gives each region its position in a width x height atlas. */
	void a(int pAtlasWidth, int pAtlasHeight, List<org.andengine.opengl.c.c.d> pRegions) throws a_2;

	/** TextureAtlasBuilderException */
	class a_2 extends Exception {
		public a_2(final String pMessage) {
			super(pMessage);
		}
	}
}
