/* Stand-in for AndEngine's BlackPawnTextureAtlasBuilder (org.andengine.opengl.texture.atlas.buildable.builder
 * .BlackPawnTextureAtlasBuilder): here a shelf packer, tallest regions first, with the same spacings; throws when the
 * regions do not fit. */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

public class BlackPawnTextureAtlasBuilder implements ITextureAtlasBuilder {
	private final int mBorderSpacing;
	private final int mSourceSpacing;
	private final int mSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mBorderSpacing = pTextureAtlasBorderSpacing;
		this.mSourceSpacing = pTextureAtlasSourceSpacing;
		this.mSourcePadding = pTextureAtlasSourcePadding;
	}

	public void a(final int pAtlasWidth, final int pAtlasHeight, final List<org.andengine.opengl.texture.region.TextureRegion> pRegions)
			throws ITextureAtlasBuilder.TextureAtlasBuilderException {
		final ArrayList<org.andengine.opengl.texture.region.TextureRegion> regions = new ArrayList<>(pRegions);
		regions.sort((r1, r2) -> r2.getTextureHeight() - r1.getTextureHeight());
		int x = this.mBorderSpacing;
		int y = this.mBorderSpacing;
		int shelfHeight = 0;
		for (final org.andengine.opengl.texture.region.TextureRegion region : regions) {
			final int width = region.getTextureWidth() + 2 * this.mSourcePadding;
			final int height = region.getTextureHeight() + 2 * this.mSourcePadding;
			if (x + width > pAtlasWidth - this.mBorderSpacing && x > this.mBorderSpacing) {
				x = this.mBorderSpacing;
				y += shelfHeight + this.mSourceSpacing;
				shelfHeight = 0;
			}
			if (x + width > pAtlasWidth - this.mBorderSpacing || y + height > pAtlasHeight - this.mBorderSpacing) {
				throw new ITextureAtlasBuilder.TextureAtlasBuilderException("Could not build: '" + region + "' into a TextureAtlas. Try to make the TextureAtlas bigger.");
			}
			// Positions come from rows of shelves rather than AndEngine's Black Pawn tree, so a
			// region can end up at other coordinates than AndEngine would give it, and a set that
			// fits there can fail to fit here.
			region.setTexturePosition(x + this.mSourcePadding, y + this.mSourcePadding);
			x += width + this.mSourceSpacing;
			shelfHeight = Math.max(shelfHeight, height);
		}
	}
}
