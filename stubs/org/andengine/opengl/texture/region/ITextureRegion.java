/* Stand-in for AndEngine's ITextureRegion (org.andengine.opengl.texture.region.ITextureRegion). */
package org.andengine.opengl.texture.region;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface ITextureRegion {
	/** getWidth */
	float b();

	/** getHeight */
	float c();

	/** Stand-in only: the decoded source image (null when it could not be decoded). */
	Bitmap getBitmap();

	/** Stand-in only: this region's rectangle in getBitmap(). */
	Rect getSourceRect();
}
