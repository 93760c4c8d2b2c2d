/*
 * Lays out and draws the ranking chart in unscaled units that are multiplied by scale at draw
 * time. addLabel places legend entries below the plot three to a row, and addSeries stacks one
 * TextRow per call down the plot; draw later renders what both stored. draw paints the frame and
 * baseline, then 13 dashed gridline passes 25 units apart with marks on alternate passes, then the
 * legend, then the rows. All add calls must come before draw.
 */
package com.drarivik.AndroidBench.Ranking;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;

import com.drarivik.AndroidBench.util.Logger;

import java.util.Vector;

public final class CoordinateGraph {
	private float originX = 0;
	private float originY = 0;
	private float chartWidth = 0;
	private float chartHeight = 0;
	private int axisColor = 0;
	// 刻度底侧高度
	private float leftPadding = 6;
	private float bottomPadding = 6;
	/**
	 * Units between gridlines; each step raises the mark by 600, or by 1000 with bigUnits.
	 */
	private float gridStep = 25;
	// 显示刻度值字体大小
	private int markFontSize = 15;
	// 显示图例高度
	private float legendHeight = 32;
	// 每列显示字段个数
	private int columnCount = 3;
	// 每个列字体宽度
	private float columnWidth = 0;
	private float nextX = 0;
	private float nextY = 0;
	// 标签文字大小
	private float textSize = 14;
	// 当前列
	private int columnIndex = 0;
	// 当前行
	private int rowIndex = 1;
	// 标签数组
	private Vector labelItems = new Vector();
	// 数据列表
	private Vector seriesItems = new Vector();
	private float seriesX = 0;
	private float seriesY = 0;
	private float seriesSpacing = 34;
	private int seriesCount = 0;
	private float scale = 0;
	private boolean bigUnits = false;

	public CoordinateGraph(int width, float scale, boolean bigUnits) {
		this.scale = scale;
		originX = 0;
		originY = 0;
		chartWidth = width;
		chartHeight = 370;
		
		axisColor = 0xFF000000;
		this.bigUnits = bigUnits;
		// Legend column width in unscaled units, truncated to int: width 700 at scale 1.5 gives
		// 700 / 3 / 1.5 = 155.
		this.columnWidth = (int) ((chartWidth / columnCount) / this.scale);
		nextX = originX + 10;
		// The first legend row sits at 370 + 32 = 402, just under the plot.
		nextY = originY + chartHeight + legendHeight;
		seriesY = originY + leftPadding;
	}

	public final TextRow addSeries(String devname) {
		// Rows sit 34 units apart starting at 6 + 8 = 14, so the third row (count 2) is at 82.
		TextRow seria = new TextRow(seriesX, seriesY + seriesSpacing
				* seriesCount + 8, devname, scale);
		seriesItems.add(seria);
		seriesCount++;
		return seria;
	}

	public final void addLabel(int color, String text) {
		TaggedLabel label = new TaggedLabel(color, text, nextX, nextY, textSize, scale);
		labelItems.add(label);
		nextX += columnWidth;
		columnIndex++;
		// 一行排满后换行
		if (columnIndex == columnCount) {
			columnIndex = 0;
			rowIndex++;
			nextX = originX + 10;
			// Integer arithmetic: on the second row 2 × 15 × 10 / 6 = 50, so labels four to six go
			// at y 420.
			nextY = originY + chartHeight + rowIndex * markFontSize * 10 / 6;
		}
	}

	public final void draw(Canvas canvas) {
		// 绘制外框
		Paint paint = new Paint();
		paint.setColor(axisColor);
		paint.setAntiAlias(true);
		Path path = new Path();
		path.moveTo((originX + leftPadding) * scale, originY  * scale);
		path.lineTo((originX + leftPadding) * scale, (originY + chartHeight)  * scale);
		path.lineTo(originX  * scale, (originY + chartHeight + bottomPadding)  * scale);
		path.lineTo(originX  * scale, (originY + bottomPadding)  * scale);
		path.lineTo((originX + leftPadding)  * scale, originY  * scale);
		path.close();
		canvas.drawPath(path, paint);
		
		if( scale < 1 )
		{
			path.moveTo((originX + leftPadding) * scale, (originY + chartHeight) * scale);
			// The baseline's right end uses chartWidth, already in pixels, times a fixed 1.1 or
			// 1.0 instead of scale.
			path.lineTo((originX + leftPadding + chartWidth )*1.1f, (originY + chartHeight) * scale);
			path.lineTo((originX + chartWidth)*1.1f, (originY + chartHeight + bottomPadding) * scale);
			path.lineTo(originX * scale, (originY + chartHeight + bottomPadding) * scale);
			path.lineTo((originX + leftPadding) * scale, (originY + chartHeight) * scale);
		}
		else
		{
			path.moveTo((originX + leftPadding) * scale, (originY + chartHeight) * scale);
			path.lineTo((originX + leftPadding + chartWidth )*1.0f, (originY + chartHeight) * scale);
			path.lineTo((originX + chartWidth)*1.0f, (originY + chartHeight + bottomPadding) * scale);
			path.lineTo(originX * scale, (originY + chartHeight + bottomPadding) * scale);
			path.lineTo((originX + leftPadding) * scale, (originY + chartHeight) * scale);
		}
		
		path.close();
		canvas.drawPath(path, paint);		
		// 画线
		paint.setColor(0xFF000000);
		canvas.drawLine((originX + leftPadding) * scale, (originY + chartHeight) * scale, originX * scale,
				(originY + chartHeight + bottomPadding) * scale, paint);
		// 画线
		int offsetX = 0;
		int markValue = 0;
		int index = 0;
		boolean underM = false;
		//每隔25个像素，换算单位
		while (true) {
			index++;
			paint.setColor(axisColor);
			paint.setStyle(Paint.Style.FILL);
			paint.setPathEffect(new DashPathEffect(new float[] { 5, 5, 5, 5 },
					1));			

			float x1 = (originX + leftPadding + offsetX - 2)*scale;
			float y2 = (originY + chartHeight)*scale;
			// At offset 0, x1 is 4 × scale, left of the axis, so the first dashed line is skipped.
			if( x1 > (originX + leftPadding)*scale )
			{
				canvas.drawLine(x1, originY * scale, x1, y2, paint);
			}			
			// A new Paint carries no dash effect for the text, which is why the effect is set
			// again at the top of each pass.
			paint = new Paint();
			paint.setColor(0xFF000000);
			Logger.log("CCoordinateGrap", scale + "," + markFontSize );
			if (scale <= 1) {
				paint.setTextSize(9);
				Logger.log("CCoordinateGrap", "setTextSize(9)");
			} else {
				paint.setTextSize(markFontSize);
				Logger.log("CCoordinateGrap", "setTextSize(m_nFontSize)：" + markFontSize);
			}
			paint.setSubpixelText(true);
			paint.setAntiAlias(true);
			// 刻度值隔一个画一个
			if( underM )
			{
				underM = false;
			}
			else
			{
				underM = true;
				
				int offset = 5;
				// Five-digit marks, 10000 and 12000 only with bigUnits, shift 3 more units left.
				if (markValue >= 10000) {
					offset = 8;
				}
				canvas.drawText(String.valueOf(markValue), (originX + leftPadding + offsetX - gridStep / 4 - offset) * scale, (originY + chartHeight + bottomPadding + markFontSize - 4) * scale, paint);
			}
			// 增加偏移量
			offsetX += gridStep;

			
			if( bigUnits )
			{
				markValue += 1000;
			}
			else
			{
				markValue += 600;
				
			}
			if (index > 12) {
				break;
			}
		}
		// Draws 0 again at x = 5 × scale with the last pass's text paint.
		canvas.drawText(String.valueOf(0), (5) * scale, (originY + chartHeight + bottomPadding + markFontSize - 4) * scale, paint);
		
		// 绘制图例
		for (int i = 0; i < labelItems.size(); i++) {
			TaggedLabel labelText = (TaggedLabel) labelItems.get(i);
			labelText.draw(canvas);
		}
		// 绘制数据
		for (int i = 0; i < seriesItems.size(); i++) {
			TextRow textRow = (TextRow) seriesItems.get(i);
			textRow.draw(canvas);
		}		
	}
}
