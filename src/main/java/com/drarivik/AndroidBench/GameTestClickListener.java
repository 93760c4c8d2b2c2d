/*
 * Starts the activity that a caller-built intent names, tagged as the game test type, and then
 * reports the click.
 */
package com.drarivik.AndroidBench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarivik.AndroidBench.stats.StatsReporter;

final class GameTestClickListener implements View.OnClickListener {
	private MainActivity activity = null;
	private final Bundle bundle;
	private final Intent intent;

	GameTestClickListener(MainActivity activity, Bundle bundle,
			Intent intent) {
		this.activity = activity;
		this.bundle = bundle;
		this.intent = intent;
	}

	public final void onClick(View v) {
		// The key is written again on every click before putExtras copies the bundle into the
		// intent, so the intent that is sent always carries 0x00000004 for PERFORMANCE_TEST_TYPE.
		bundle.putString("PERFORMANCE_TEST_TYPE", "0x00000004");
		intent.putExtras(bundle);
		activity.startActivity(intent);
		StatsReporter.reportClick("click_three_game", activity);
	}

}
