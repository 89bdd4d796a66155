/* Stand-in for AndEngine's Font / StrokeFont (org.andengine.opengl.font.Font): a typeface at a size and colour, with
 * an optional outline, as Paints that Text draws and measures with. */
package org.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class Font {
	private final FontManager mFontManager;
	private final org.andengine.opengl.texture.ITexture mTexture;
	private final Paint mPaint;
	private final Paint mStrokePaint;

	Font(final FontManager pFontManager, final org.andengine.opengl.texture.ITexture pTexture, final Typeface pTypeface, final float pSize,
			final boolean pAntiAlias, final int pColor, final float pStrokeWidth, final int pStrokeColor) {
		this.mFontManager = pFontManager;
		this.mTexture = pTexture;
		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
		if (pStrokeWidth > 0) {
			this.mStrokePaint = new Paint(this.mPaint);
			this.mStrokePaint.setStyle(Paint.Style.STROKE);
			this.mStrokePaint.setStrokeWidth(pStrokeWidth);
			this.mStrokePaint.setColor(pStrokeColor);
		} else {
			this.mStrokePaint = null;
		}
	}

	/** load: loads its texture and registers with the font manager. */
	public void d() {
		this.mTexture.f();
		this.mFontManager.load(this);
	}

	public Paint getPaint() {
		return this.mPaint;
	}

	/** The outline paint (null without stroke). */
	public Paint getStrokePaint() {
		return this.mStrokePaint;
	}
}
