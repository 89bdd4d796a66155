/* Stand-in for AndEngine's FontManager (org.andengine.opengl.font.FontManager): the loaded fonts. */
package org.andengine.opengl.font;

import java.util.ArrayList;

public class FontManager {
	private final ArrayList<Font> mFonts = new ArrayList<>();

	public void load(final Font pFont) {
		if (!this.mFonts.contains(pFont)) {
			this.mFonts.add(pFont);
		}
	}

	public boolean isLoaded(final Font pFont) {
		return this.mFonts.contains(pFont);
	}
}
