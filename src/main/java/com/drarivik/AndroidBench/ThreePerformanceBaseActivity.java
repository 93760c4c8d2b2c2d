/*
 * A ListActivity base with no behaviour of its own; onCreate only calls through to the superclass.
 */
package com.drarivik.AndroidBench;

import android.app.ListActivity;
import android.os.Bundle;

public class ThreePerformanceBaseActivity extends ListActivity {

	public ThreePerformanceBaseActivity() {
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}
}
