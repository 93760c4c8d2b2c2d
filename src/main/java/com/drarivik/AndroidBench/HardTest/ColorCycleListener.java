/*
 * Steps the bad-pixel panel through eight solid colours, one per finger press, and keeps its place
 * in the activity's colorIndex. After the eighth colour the index wraps to 0 and a dialog offers
 * to continue or to exit.
 */
package com.drarivik.AndroidBench.HardTest;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

final class ColorCycleListener implements View.OnTouchListener {
    private CBadScreenTest activity;
    
    ColorCycleListener(CBadScreenTest activity) {
        this.activity = activity;
    }
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		// Only a press changes the colour, so moves and releases leave it as is; for example,
		// index 2 paints blue and moves on to 3.
		case MotionEvent.ACTION_DOWN:
			if (activity.colorIndex == 0) {
				activity.colorPanel.setBackgroundColor(Color.RED);
				activity.colorIndex++;
			} else if (activity.colorIndex == 1) {
				activity.colorPanel.setBackgroundColor(Color.CYAN);
				activity.colorIndex++;
			} else if (activity.colorIndex == 2) {
				activity.colorPanel.setBackgroundColor(Color.BLUE);
				activity.colorIndex++;
			} else if (activity.colorIndex == 3) {
				activity.colorPanel.setBackgroundColor(Color.GRAY);
				activity.colorIndex++;
			} else if (activity.colorIndex == 4) {
				activity.colorPanel.setBackgroundColor(Color.BLACK);
				activity.colorIndex++;
			} else if (activity.colorIndex == 5) {
				activity.colorPanel.setBackgroundColor(Color.WHITE);
				activity.colorIndex++;
			} else if (activity.colorIndex == 6) {
				activity.colorPanel.setBackgroundColor(Color.MAGENTA);
				activity.colorIndex++;
			} else if (activity.colorIndex == 7) {
				activity.colorPanel.setBackgroundColor(Color.YELLOW);
				// The index is reset before the dialog shows, so continuing restarts at red on the
				// next press, while exit finishes the activity through ExitClickListener.
				activity.colorIndex = 0;
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				
				builder.setTitle("提示");
				builder.setMessage("当前已经是最后一屏，是否停止屏幕坏点检测?");
				builder.setPositiveButton("继续", null);
				builder.setNegativeButton("退出", new ExitClickListener(activity));
				
				AlertDialog alert = builder.create();
				alert.show();
			}
			break;
		default:
			break;
		}
		// Returning false leaves the press unconsumed, which is enough here because only the press
		// is acted on.
		return false;
	}
}
