/* Stand-in for AndEngine's Text (org.andengine.entity.text.Text): lines split at '\n' in the font's paint (fill,
 * then stroke), sized to the widest line, aligned per its TextOptions (left by default). */
package org.andengine.entity.text;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends org.andengine.entity.Entity {
	private final org.andengine.opengl.font.Font mFont;
	private final HorizontalAlign mHorizontalAlign;
	private String[] mLines;

	public Text(final float pX, final float pY, final org.andengine.opengl.font.Font pFont, final CharSequence pText, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, new TextOptions(HorizontalAlign.LEFT), pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final org.andengine.opengl.font.Font pFont, final CharSequence pText, final TextOptions pTextOptions, final org.andengine.opengl.vbo.VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mFont = pFont;
		this.mHorizontalAlign = pTextOptions.mHorizontalAlign;
		a(pText);
	}

	/** setText: the size follows the text; the centre stays. */
	public void a(final CharSequence pText) {
		// Any length fits in this stub; AndEngine's Text throws OutOfCharactersException beyond
		// the capacity set at construction.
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
			// RIGHT draws left-aligned here, unlike AndEngine.
			final float x = this.mHorizontalAlign == HorizontalAlign.CENTER ? free * 0.5f : 0;
			final float baseline = i * getLineHeight() - fill.getFontMetrics().ascent;
			pCanvas.drawText(this.mLines[i], x, baseline, fill);
			if (stroke != null) {
				pCanvas.drawText(this.mLines[i], x, baseline, stroke);
			}
		}
		pCanvas.restore();
	}
}
