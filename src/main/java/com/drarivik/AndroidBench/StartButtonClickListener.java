package com.drarivik.AndroidBench;

import android.view.View;

/**
 * The start button: the first-test notice before the very first test, then the card check.
 */
final class StartButtonClickListener implements View.OnClickListener {
	private MainActivity activity;

	StartButtonClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MainActivity.handleStartTest(activity);
	}
}
