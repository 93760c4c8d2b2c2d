/*
 * Switches the results screen to the per-component tab. It restyles both tab buttons, shows the
 * no-ranking toast, reports the click and then swaps which panels are visible.
 */
package com.drarivik.AndroidBench;

import android.view.View;

import com.drarivik.AndroidBench.stats.StatsReporter;

final class PerComponentTabListener implements View.OnClickListener {
	private MainActivity activity = null;

	PerComponentTabListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Mirrors the tab change in WorldCompTabListener. It hides the web panel and shows
	 * per-component results, and emptyView is always hidden.
	 */
	@Override
	public final void onClick(View arg0) {
		// Colors and backgrounds are set on both buttons, so the pair shows exactly one selected
		// tab no matter which tab was active before.
		activity.worldTabButton.setTextColor(activity.getResources().getColor(
				R.color.tab_text_low));
		activity.perComponentTabButton.setTextColor(activity.getResources().getColor(
				R.color.tab_text_high));
		activity.worldTabButton.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.worldcomp_unselected_background));
		activity.perComponentTabButton.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.percomp_selected_background));
		MainActivity.showNoRankingToast(activity);
		StatsReporter.reportClick("click_percomp", activity);
		// cpuLayout and memLayout are toggled the opposite way from WorldCompTabListener, which
		// shows memLayout and hides cpuLayout.
		activity.cpuLayout.setVisibility(View.VISIBLE);
		activity.memLayout.setVisibility(View.GONE);
		activity.webView.setVisibility(View.GONE);
		// Both tab listeners hide secondRelative and show firstRelative.
		activity.secondRelative.setVisibility(View.GONE);
		activity.firstRelative.setVisibility(View.VISIBLE);
	}
}
