/* Stand-in for AndEngine's Text (org.andengine.entity.text.Text): lines split at '\n' in the font's paint (fill,
 * then stroke), sized to the widest line, aligned per its TextOptions (left by default). */
package org.andengine.c.f;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.g.a.a.a_2;

public class b_2 extends org.andengine.c.a_2 {
	private final org.andengine.opengl.a.a_2 mFont;
	private final a_2 mHorizontalAlign;
	private String[] mLines;

	public b_2(final float pX, final float pY, final org.andengine.opengl.a.a_2 pFont, final CharSequence pText, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new c(a_2.LEFT), pVertexBufferObjectManager);
	}

	public b_2(final float pX, final float pY, final org.andengine.opengl.a.a_2 pFont, final CharSequence pText, final c pTextOptions, final org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY);
		this.mFont = pFont;
		this.mHorizontalAlign = pTextOptions.mHorizontalAlign;
		a(pText);
	}

	/** setText: the size follows the text; the centre stays. */
	public void a(final CharSequence pText) {
		this.mLines = pText.toString().split("\n", -1);
		float width = 0;
		for (final String line : this.mLines) {
			width = Math.max(width, this.mFont.getPaint().measureText(line));
		}
		setSize(width, this.mLines.length * getLineHeight());
	}

	private float getLineHeight() {
		final Paint.FontMetrics metrics = this.mFont.getPaint().getFontMetrics();
		return metrics.descent - metrics.ascent;
	}

	@Override
	protected void drawSelf(final Canvas pCanvas) {
		final Paint fill = paint(this.mFont.getPaint());
		final Paint stroke = this.mFont.getStrokePaint() == null ? null : paint(this.mFont.getStrokePaint());
		pCanvas.save();
		pCanvas.scale(1, -1, 0, L() * 0.5f); // y-down from the top edge, as text is laid out
		for (int i = 0; i < this.mLines.length; i++) {
			final float free = J() - fill.measureText(this.mLines[i]);
			final float x = this.mHorizontalAlign == a_2.CENTER ? free * 0.5f : 0;
			final float baseline = i * getLineHeight() - fill.getFontMetrics().ascent;
			pCanvas.drawText(this.mLines[i], x, baseline, fill);
			if (stroke != null) {
				pCanvas.drawText(this.mLines[i], x, baseline, stroke);
			}
		}
		pCanvas.restore();
	}
}
