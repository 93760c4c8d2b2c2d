package com.drarivik.AndroidBench;

import java.util.TimerTask;

final class ScreenTimeoutTask extends TimerTask {
	private MainActivity activity;
	
	ScreenTimeoutTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the Timer's thread, not the UI thread, and each tick posts 20 to timerHandler.
	 */
	public final void run() {
		MainActivity.sendWhat(activity.timerHandler, 20);
	}
}
