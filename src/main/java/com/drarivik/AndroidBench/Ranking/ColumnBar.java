/*
 * Draws one pseudo-3D bar from unscaled coordinates that are multiplied by scale at draw time. It
 * paints a slanted top face offset depthX right and depthY down, then a front rectangle below it.
 * When showSide is set, it adds a right face with two black edge lines.
 */
package com.drarivik.AndroidBench.Ranking;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public final class ColumnBar {
	private float originX = 0;
	private float originY = 0;
	private float barWidth = 0;
	private float barHeight = 0;
	private int color = 0;
	private boolean showSide = false;
	public static float smallOffset = 4;
	public static float mediumOffset = 8;
	public static float largeOffset = 24;
	// 立体深度
	private float depthX = 6;
	private float depthY = 6;

	/**
	 * Applied to every coordinate when drawing; 0 would collapse the bar to a point.
	 */
	private float scale = 0;
	public ColumnBar(float x, float y, float width, float height, int color,
			boolean showSide, float scale) {
		originX = x;
		originY = y;
		barWidth = width;
		barHeight = height;
		this.color = color;
		this.showSide = showSide;
		this.scale = scale;
	}

	public final void draw(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(color);
		paint.setAntiAlias(true);
		Path path = new Path();
		// 上面
		path.moveTo((originX + depthX) * scale, originY * scale);
		path.lineTo((originX + barWidth + depthX) * scale, originY * scale);
		path.lineTo((originX + barWidth) * scale, (originY + depthY) * scale);
		path.lineTo(originX * scale, (originY + depthY) * scale);
		path.lineTo((originX + depthY) * scale, originY * scale);
		path.close();
		canvas.drawPath(path, paint);
		// 正面
		float x = originX * scale;
		float y = (originY + depthY) * scale;
		float right = (originX + barWidth) * scale;
		float bottom = (originY + barHeight + depthY) * scale;
		canvas.drawRect(x, y, right, bottom, paint);
		// 侧面
		if (showSide) {
			// path still holds the top face, so the drawPath below fills it again along with the
			// side face.
			path.moveTo((originX + barWidth + depthX) * scale, originY * scale);
			path.lineTo((originX + barWidth) * scale, (originY + depthY) * scale);
			path.lineTo((originX + barWidth) * scale, (originY + barHeight + depthY) * scale);
			path.lineTo((originX + barWidth + depthX) * scale,
					(originY + barHeight) * scale);
			path.lineTo((originX + barWidth + depthX) * scale, originY * scale);
			path.close();
			canvas.drawPath(path, paint);
			// 侧面画线
			paint.setColor(0xFF000000);
			paint.setAntiAlias(true);
			paint.setDither(true);
			x = (originX + barWidth + depthX) * scale;
			y = originY * scale;
			float endX = (originX + barWidth) * scale;
			float endY = (originY + depthY) * scale;
			canvas.drawLine(x, y, endX, endY, paint);
			x = (originX + barWidth) * scale;
			y = (originY + depthY) * scale;
			endX = (originX + barWidth) * scale;
			endY = (originY + barHeight + depthY) * scale;
			canvas.drawLine(x, y, endX, endY, paint);			
		}
	}

}
