/* Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (org.andengine.opengl.texture.atlas.buildable.builder
 * .BlackPawnTextureAtlasBuilder): here a shelf packer, tallest regions first, with the same spacings; throws when the
 * regions do not fit. */
package org.andengine.opengl.c.a.b.a;

import java.util.ArrayList;
import java.util.List;

public class a_2 implements b_2 {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public a_2(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mBorderSpacing = pTextureAtlasBorderSpacing;
		this.mSourceSpacing = pTextureAtlasSourceSpacing;
		this.mSourcePadding = pTextureAtlasSourcePadding;
	}

	public void a(final int pAtlasWidth, final int pAtlasHeight, final List<org.andengine.opengl.c.c.d> pRegions)
			throws b_2.a_2 {
		final ArrayList<org.andengine.opengl.c.c.d> regions = new ArrayList<>(pRegions);
		regions.sort((r1, r2) -> r2.getTextureHeight() - r1.getTextureHeight());
		int x = this.mBorderSpacing;
		int y = this.mBorderSpacing;
		int shelfHeight = 0;
		for (final org.andengine.opengl.c.c.d region : regions) {
			final int width = region.getTextureWidth() + 2 * this.mSourcePadding;
			final int height = region.getTextureHeight() + 2 * this.mSourcePadding;
			if (x + width > pAtlasWidth - this.mBorderSpacing && x > this.mBorderSpacing) {
				x = this.mBorderSpacing;
				y += shelfHeight + this.mSourceSpacing;
				shelfHeight = 0;
			}
			if (x + width > pAtlasWidth - this.mBorderSpacing || y + height > pAtlasHeight - this.mBorderSpacing) {
				throw new b_2.a_2("Could not build: '" + region + "' into a TextureAtlas. Try to make the TextureAtlas bigger.");
			}
			region.setTexturePosition(x + this.mSourcePadding, y + this.mSourcePadding);
			x += width + this.mSourceSpacing;
			shelfHeight = Math.max(shelfHeight, height);
		}
	}
}
