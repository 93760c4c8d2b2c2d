/*
 * Shows a MultitouchView filling the whole screen, with no title bar.
 */
package com.drarivik.AndroidBench.HardTest;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen multi-touch test showing a MultitouchView.
 */
public class CMultitouchActity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature is requested before setContentView, because the platform rejects a
		// window feature request once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(new MultitouchView(this));
	}
}
