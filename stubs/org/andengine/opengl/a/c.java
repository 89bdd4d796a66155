/* Stand-in for AndEngine's FontManager (org.andengine.opengl.font.FontManager): the loaded fonts. */
package org.andengine.opengl.a;

import java.util.ArrayList;

public class c {
	private final ArrayList<a_2> mFonts = new ArrayList<>();

	public void load(final a_2 pFont) {
		if (!this.mFonts.contains(pFont)) {
			this.mFonts.add(pFont);
		}
	}

	public boolean isLoaded(final a_2 pFont) {
		return this.mFonts.contains(pFont);
	}
}
