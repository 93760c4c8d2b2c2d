/*
 * Shows a full-screen, untitled colour panel for spotting bad pixels. Touches anywhere on the
 * window go to ColorCycleListener, which changes the panel colour through the colorPanel and
 * colorIndex fields shared with this activity.
 */
package com.drarivik.AndroidBench.HardTest;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drarivik.AndroidBench.R;

public class CBadScreenTest extends Activity {
	LinearLayout colorPanel;
	int colorIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_badscreen_test);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Toast.makeText(this, "点击屏幕,进行坏点测试!",
				Toast.LENGTH_SHORT).show();

		colorPanel = (LinearLayout) findViewById(R.id.id_bg_color);
		getWindow().getDecorView().setOnTouchListener(
				new ColorCycleListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back hides the panel before the default key handling runs; every key is reported as
		// handled, whatever super returns.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			colorPanel.setVisibility(View.GONE);
		}
		super.onKeyDown(keyCode, event);
		return true;
	}

}
