/*
 * Switches the results screen to the world comparison tab. After restyling both tab buttons and
 * reporting the click, it runs three checks in order and shows a refusal on the first one that
 * fails. When all three pass, it sends a GET to a report URL built from resultStoreAlt, loads the
 * report built from the bench source into the web view, and then swaps the visible panels.
 */
package com.drarivik.AndroidBench;

import android.view.View;
import android.widget.Toast;

import com.drarivik.AndroidBench.Ranking.RankingDataProvider;
import com.drarivik.AndroidBench.util.ReportBuilder;
import com.drarivik.AndroidBench.results.ResultManager;
import com.drarivik.AndroidBench.stats.StatsReporter;
import com.drarivik.AndroidBench.update.NetworkUtils;

import java.net.HttpURLConnection;
import java.net.URL;

final class WorldCompTabListener implements View.OnClickListener {
	final MainActivity activity;

	WorldCompTabListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View arg0) {
		activity.worldTabButton.setTextColor(activity.getResources().getColor(
				R.color.tab_text_high));
		activity.perComponentTabButton.setTextColor(activity.getResources().getColor(
				R.color.tab_text_low));
		activity.worldTabButton.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.worldcomp_selected_background));
		activity.perComponentTabButton.setBackgroundDrawable(activity.getResources()
				.getDrawable(R.drawable.percomp_unselected_background));
		// The page load uses this source, while the consistency check and the probe request use
		// activity.resultStoreAlt.
		ResultManager resultManager = RankingDataProvider.getBenchSource();
		StatsReporter.reportClick("click_worldcomp", activity);
		// Checks run in order: results and selection, then network, then score consistency. Each
		// failure shows a toast, puts the message on statusText and calls showRefusalPanel.
		if (resultManager.refreshTotal() <= 0
				|| !activity.settings.hasSelectedItems()) {
			// Reached when refreshTotal returns zero or less, or when settings has no selected
			// item. refreshTotal is evaluated first, so it runs even when nothing is selected.
			Toast.makeText(
					activity,
					activity.getResources().getString(
							R.string.please_choose_at_least_one_item),
					Toast.LENGTH_SHORT).show();
			activity.statusText
					.setText(R.string.please_choose_at_least_one_item);
			MainActivity.showRefusalPanel(activity);
		} else if (!NetworkUtils.isNetworkConnected(activity)) {
			// NetworkUtils shows its own toast, so this branch only sets the status text and the
			// refusal panel.
			NetworkUtils.showNoNetworkToast(activity);
			activity.statusText
					.setText(R.string.no_network_and_submit_scores);
			MainActivity.showRefusalPanel(activity);
		} else if (!ReportBuilder.isScoreConsistent(activity.resultStoreAlt)) {
			// Reached only when results exist, an item is selected and the network is up, but the
			// score check on resultStoreAlt fails.
			Toast.makeText(activity, R.string.bad_score, Toast.LENGTH_SHORT)
					.show();
			activity.statusText.setText(R.string.bad_score);
			MainActivity.showRefusalPanel(activity);
		} else {
			// 查询Url连接，延迟大于5s自动判断不可连接
			try {
				// The probe URL and the page URL both come from buildReport with the same base,
				// but they use different result sources.
				URL languageurl = new URL(ReportBuilder.buildReport(activity,
						activity.resultStoreAlt, "http://scores.example"));
				HttpURLConnection conn = (HttpURLConnection) languageurl
						.openConnection();
				conn.setRequestMethod("GET");
				// Only connecting is limited to 5000 ms. getResponseCode then waits for the reply.
				// Any exception is printed, and the page still loads afterwards.
				conn.setConnectTimeout(5000);
				conn.getResponseCode();
				conn.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// JavaScript is enabled and the client is set before loadUrl, so both take effect for
			// this load.
			activity.webView.getSettings().setJavaScriptEnabled(true);
			activity.webView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);
			activity.webView.setWebViewClient(new SafeWebViewClient(WorldCompTabListener.this, activity));
			activity.webView.loadUrl(ReportBuilder.buildReport(activity,
					resultManager, "http://scores.example"));
			// The opposite of PerComponentTabListener: memLayout and the web view become visible
			// and cpuLayout is hidden.
			activity.cpuLayout.setVisibility(View.GONE);
			activity.memLayout.setVisibility(View.VISIBLE);
			activity.webView.setVisibility(View.VISIBLE);
			activity.secondRelative.setVisibility(View.GONE);
			activity.firstRelative.setVisibility(View.VISIBLE);
		}
	}
}
