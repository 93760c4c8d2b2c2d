/*
 * Drives startup on MainActivity. Code 21 leaves the splash, shows the score screen and content,
 * and then queues follow-up messages to this same handler: the ranking load after 200 ms, the
 * status poll after 2 s, and clearing contentLayout at once. Other codes reset or cancel the
 * result view or send statistics.
 */
package com.drarivik.AndroidBench;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drarivik.AndroidBench.stats.StatsReporter;

final class StartupHandler extends Handler {
	final MainActivity activity;
	StartupHandler(MainActivity mainActivity) {
			activity = mainActivity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 21:
			activity.getWindow().clearFlags(1024);
			activity.findViewById(R.id.proLogoll)
					.setVisibility(View.GONE);
			activity.findViewById(R.id.score_root)
					.setVisibility(View.VISIBLE);
			activity.showContent();
			// Delays count from now; 6104 is sent with no delay, so it is handled before both
			// delayed messages.
			sendEmptyMessageDelayed(6101, 200L);
			sendEmptyMessageDelayed(51, 2000L);
			sendEmptyMessage(6104);
			StatsReporter.reportClick("click_main",activity);
			MainActivity.loadResults(activity);
			break;
		case 22:
			MainActivity.resetResultView(activity);
			break;
		case 23:
			MainActivity.showTestCancelled(activity);
			break;
		case 51:
			StatusPollRunnable pollRunnable = new StatusPollRunnable(
					this);
			new Thread(pollRunnable).start();
			break;
		case 6101:
			RankingLoadRunnable rankingLoadRunnable = new RankingLoadRunnable(this);
			new Thread(rankingLoadRunnable).start();
			break;
		case 6106: {
			StatsReporter.reportInstall(activity.todayDate, activity);
			break;
		}
		case 6104:
			if (activity.contentLayout != null)
				activity.contentLayout.removeAllViews();
			break;
		case 6105: {
			StatsReporter.reportClick("click_start",activity);
			break;
		}
		}
	}

}
