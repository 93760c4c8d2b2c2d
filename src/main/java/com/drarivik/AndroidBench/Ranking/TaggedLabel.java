/*
 * Draws a colored square swatch with a black text label to its right; every coordinate is in
 * unscaled units and is multiplied by scale only at draw time.
 */
package com.drarivik.AndroidBench.Ranking;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

final class TaggedLabel {
	private float x, y, width;
	private String text;
	private int textSize = 13;
	private int color;
	private float scale = 0;

	public TaggedLabel(int color, String text, float x, float y, float width,
			float scale) {
		this.color = color;
		this.text = text;
		this.x = x;
		this.y = y;
		this.width = width;
		this.scale = scale;
	}

	public final void draw(Canvas canvas) {
		Paint p = new Paint();
		p.setColor(color);
		p.setAntiAlias(true);
		// The swatch side is width-4, so x=10 with width 16 fills 10 to 22 before scaling, and the
		// text starts at 29.
		canvas.drawRect(x * scale, y * scale, (x + width - 4) * scale,
				(y + width - 4) * scale, p);
		p.setColor(Color.BLACK);
		p.setTextSize(textSize * scale);
		p.setSubpixelText(true);
		canvas.drawText(text, (x + width + 3) * scale,
				(y + textSize - 4) * scale, p);
	}
}
