/*
 * Forwards a click on the bound view to MainActivity.openResultActivity, using the activity passed
 * to the constructor.
 */
package com.drarivik.AndroidBench;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	private MainActivity activity = null;

	ActionClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.openResultActivity();
	}

}
