/*
 * Opens the CpuMemActivity screen when the bound view is clicked, then reports the click under a
 * fixed stats key.
 */
package com.drarivik.AndroidBench;

import android.content.Intent;
import android.view.View;

import com.drarivik.AndroidBench.HardTest.CpuMemActivity;
import com.drarivik.AndroidBench.stats.StatsReporter;

final class CpuTestClickListener implements View.OnClickListener{
	private MainActivity activity = null;
	
	CpuTestClickListener(MainActivity activity) {
		this.activity = activity;
	}

	public final void onClick( View v ) {
		Intent itent = new Intent(activity,
				CpuMemActivity.class);
		activity.startActivity(itent);
		// The report runs only after startActivity returns, so an exception from the start also
		// skips the report.
		StatsReporter.reportClick("click_three_cpu", activity);
	}
	
}
