package com.drarivik.AndroidBench;

import android.view.View;

import com.drarivik.AndroidBench.stats.StatsReporter;

final class PerComponentTabListener implements View.OnClickListener {
	private MainActivity activity = null;

	PerComponentTabListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Mirrors the tab change in StartBenchmarkListener. It hides the web panel and shows
	 * per-component results, and emptyView is always hidden.
	 */
	@Override
	public final void onClick(View arg0) {
		activity.worldCompTab.setTextColor(activity.getResources().getColor(
				R.color.tab_text_low));
		activity.perComponentTab.setTextColor(activity.getResources().getColor(
				R.color.tab_text_high));
		activity.worldCompTab.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.worldcomp_unselected_background));
		activity.perComponentTab.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.percomp_unselected_background));
		MainActivity.access$300(activity);
		StatsReporter.reportClick("click_percomp", activity);
		activity.componentLayout.setVisibility(View.VISIBLE);
		activity.webLayout.setVisibility(View.GONE);
		activity.webView.setVisibility(View.GONE);
		activity.emptyView.setVisibility(View.GONE);
		activity.componentResultView.setVisibility(View.VISIBLE);
	}
}
