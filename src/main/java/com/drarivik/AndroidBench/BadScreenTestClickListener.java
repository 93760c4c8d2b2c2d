/*
 * Opens the CBadScreenTest screen when the bound view is clicked, then reports the click under a
 * fixed stats key.
 */
package com.drarivik.AndroidBench;

import android.content.Intent;
import android.view.View;

import com.drarivik.AndroidBench.HardTest.CBadScreenTest;
import com.drarivik.AndroidBench.stats.StatsReporter;

final class BadScreenTestClickListener implements View.OnClickListener {
	private MainActivity activity = null;
	
	BadScreenTestClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick( View v ) {
		Intent itent = new Intent(activity,
				CBadScreenTest.class);
		activity.startActivity(itent);
		// The report runs only after startActivity returns, so an exception from the start also
		// skips the report.
		StatsReporter.reportClick("click_three_bad_points", activity);
	}
	
}
