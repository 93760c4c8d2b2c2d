/*
 * Draws a touch test. Each touch event rebuilds the lists of points and labels with one entry per
 * current pointer, up to ten, and requests a redraw. onDraw then draws a filled circle, dashed
 * crosshair lines across the view and a text row of coordinates and id for each entry. With no
 * points, the first draw fixes the view size and text scale and shows a prompt; later draws show
 * the highest pointer count seen.
 */
package com.drarivik.AndroidBench.HardTest;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PathEffect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

public final class MultitouchView extends View {

    private Paint         textPaint    = new Paint();
    /**
     * Ten slots, indexed by pointer id modulo 10.
     */
    private Paint[]       fillPaints   = new Paint[10];
    private Paint[]       strokePaints = new Paint[10];
    private int[]         colors       = new int[10];
    /**
     * Scale relative to a 480-pixel long side, set on the first empty draw; for example, a
     * 1280x720 view gives 1280/480 ≈ 2.67, so circles get a radius of about 107 px.
     */
    private float         scale        = 1f;
    /**
     * Highest pointer count seen in any event, capped at 10, and shown once all fingers are
     * lifted.
     */
    private int           maxPointers  = 0;
    
    private int viewWidth;
    private int viewHeight;

    /**
     * Parallel lists rebuilt on every touch event, where entry i of each describes the same
     * pointer.
     */
    private Vector        touchPoints  = new Vector();
    private Vector        labels       = new Vector();
    private boolean       firstDraw    = true;

    public MultitouchView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        initPaints();
    }

    private void initPaints() {
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);

        colors[0] = Color.BLUE;
        colors[1] = Color.RED;
        colors[2] = Color.GREEN;
        colors[3] = Color.YELLOW;
        colors[4] = Color.CYAN;
        colors[5] = Color.MAGENTA;
        colors[6] = Color.DKGRAY;
        colors[7] = Color.WHITE;
        colors[8] = Color.LTGRAY;
        colors[9] = Color.GRAY;

        for (int c = 0; c < 10; c++) {
            fillPaints[c] = new Paint();
            fillPaints[c].setColor(colors[c]);
            fillPaints[c].setAntiAlias(true);
        }
        
        for (int c = 0; c < 10; c++) {
            strokePaints[c] = new Paint();
            strokePaints[c].setColor(colors[c]);
            strokePaints[c].setStyle(Style.STROKE);
            
            PathEffect effect = new DashPathEffect(new float[]{5,5,5,5},1);
            strokePaints[c].setPathEffect(effect);
            strokePaints[c].setAntiAlias(true);
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!touchPoints.isEmpty()) {
            Log.i("CMultitouchView", String.valueOf(touchPoints.size()));
            //从堆栈内依次取出当前触摸点
            for (int i = 0; i < touchPoints.size(); i++) {
                //画一个圈在手指处Pointer
                TouchPoint pt = (TouchPoint) touchPoints.get(i);
                TouchLabel label = (TouchLabel) labels.get(i);
                //依次取出标签的文本
                int x = pt.x;
                int y = pt.y;
                // Pointer ids can exceed 9, so the id modulo 10 picks the colour slot; for
                // example, id 12 uses slot 2, green.
                Paint fill = fillPaints[pt.pointerId % 10];
                //画一个半径为40的实心圆
                canvas.drawCircle(x, y, 40 * scale, fill);
                //画两条垂直交叉的直线，连接到触摸点
                int lx = label.x;
                int ly = label.y;
                Paint stroke = strokePaints[pt.pointerId % 10];
                canvas.drawLine(0, ly, viewWidth, ly, stroke);
                canvas.drawLine(lx, 0, lx, viewHeight, stroke);
                //在屏幕上放置标签
                int row = label.index;
                int id = pt.pointerId;
                // Each pointer gets its own text row 20 units below the previous one, scaled; for
                // example, row 2 at scale 2 sits at y = (15 + 40) * 2 = 110.
                int ty = (int) ((15 + row * 20) * scale);
                canvas.drawText("x" + row + "=" + lx, 10 * scale, ty, textPaint);
                canvas.drawText("y" + row + "=" + ly, 70 * scale, ty,
                        textPaint);
                canvas.drawText("id" + row + "=" + id, viewWidth - 55 * scale,
                        ty, textPaint);
            }
        } else if (firstDraw){
            //第一次绘制，分辨率的缩放因子
            firstDraw = false;
            // The size and scale are captured only on this first empty draw and are kept for the
            // life of the view.
            viewWidth = canvas.getWidth();
            viewHeight = canvas.getHeight();
            if (viewWidth > viewHeight) {
                scale = viewWidth / 480f;
            } else {
                scale = viewHeight / 480f;
            }
            textPaint.setTextSize(scale * 14);
            canvas.drawColor(Color.BLACK);
            String myString = "请随便触摸屏幕进行测试";
            float width = textPaint.measureText(myString);
            canvas.drawText(myString, viewWidth/2 - (width / 2) , viewHeight / 2, textPaint);
        } else {
            // After the first draw, an empty point list means every finger was lifted, so the
            // screen shows the most pointers seen.
            canvas.drawColor(Color.BLACK);
            String myString = "屏幕可触摸点共"+maxPointers;
            float width = textPaint.measureText(myString);
            canvas.drawText(myString, viewWidth/2 - (width / 2) , viewHeight / 2, textPaint);
        }
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent event){
        int pointerCount = event.getPointerCount();
        // Pointers beyond ten are ignored, which matches the ten colour slots and keeps
        // maxPointers at 10 or below.
        if(pointerCount > 10)
            pointerCount = 10;
        
        if(maxPointers < pointerCount)
            maxPointers = pointerCount;
        
        touchPoints.clear();
        labels.clear();
        
        // Only an exact ACTION_UP leaves the lists empty. Other actions, such as a second finger
        // lifting, rebuild the lists from every pointer still in the event.
        if(event.getAction() == MotionEvent.ACTION_UP){
            touchPoints.clear();
            labels.clear();
            Log.i("CMultitouchView", String.valueOf(touchPoints.size()));
            invalidate();
            return true;
        }
        
        // Points and labels are built from the same index, so label.index is the text row of the
        // pointer in that slot.
        for(int i = 0; i < pointerCount; i++){
            TouchPoint point = new TouchPoint(this);
            point.x = (int) event.getX(i);
            point.y = (int) event.getY(i);
            point.pointerId = event.getPointerId(i);
            touchPoints.add(point);
            
            TouchLabel label = new TouchLabel(this);
            label.x = (int) event.getX(i);
            label.y = (int) event.getY(i);
            label.pointerId = (int) event.getPointerId(i);
            label.index = i;
            labels.add(label);
        }
        
        invalidate();
        return true;
    }
}
