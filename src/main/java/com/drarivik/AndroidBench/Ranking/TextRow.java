/*
 * Builds a horizontal row of ColumnBar segments placed end to end and draws a text caption over
 * the row's left end. Each addItem puts a bar at the running cursor and then advances the cursor
 * by that bar's width, so bars must be added left to right. draw paints the bars first and the
 * text last, so the caption sits on top of them.
 */
package com.drarivik.AndroidBench.Ranking;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Vector;

public final class TextRow {
	private float baseX = 0, cursorX = 0, baseY = 0, scale = 0;
	private int textSize = 12;
	private int color = Color.BLACK;
	private String text;
	private Vector items = new Vector();
	private boolean underline = false;
	private boolean bold = false;
	public int pixelX = 0;
	public int pixelY = 0;

	public TextRow(float x, float y, String text, float scale) {
		this.baseX = x;
		this.cursorX = baseX;
		this.baseY = y;
		this.text = text;
		this.scale = scale;
		// pixelX and pixelY expose the caption's scaled position. The inner int cast truncates the
		// unscaled sum before scaling, so they can differ slightly from where draw places the
		// text. pixelY uses the text size of 12 that is in effect here.
		pixelX = (int) ((int) (baseX + ColumnBar.smallOffset) * scale);
		pixelY = (int) ((int) (baseY + ColumnBar.mediumOffset + textSize) * scale);
	}

	public final void enableUnderline() {
		this.underline = true;
	}

	public final void addItem(float w, int color) {
		addItem(w, color, false);
	}

	public final void addItem(float w, int color, boolean showSide) {
		ColumnBar cb = new ColumnBar(cursorX, baseY, w, ColumnBar.largeOffset,
				color, showSide, this.scale);
		cursorX += w;
		items.add(cb);
	}

	public final void draw(Canvas canvas) {
		for (int i = 0; i < items.size(); ++i)
			((ColumnBar) items.get(i)).draw(canvas);
		Paint paint = new Paint();
		paint.setSubpixelText(true);
		paint.setAntiAlias(true);
		if (underline) {
			paint.setUnderlineText(true);
		}
		if (bold) {
			paint.setFakeBoldText(true);
		}
		paint.setColor(color);
		paint.setShadowLayer(1, 2, 0, Color.BLACK);

		paint.setTextSize(textSize * scale);

		// The caption is drawn last so it lies over the bars, and it uses the same offsets that
		// pixelX and pixelY report.
		canvas.drawText(text, (baseX + ColumnBar.smallOffset) * scale,
				(baseY + ColumnBar.mediumOffset + textSize) * scale, paint);
	}

	public final void setWhiteColor() {
		this.color = Color.WHITE;
	}

	public final void setLargeText() {
		this.textSize = 14;
	}
}
