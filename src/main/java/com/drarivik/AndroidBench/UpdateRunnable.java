package com.drarivik.AndroidBench;

final class UpdateRunnable implements Runnable {
	private MainActivity activity = null;

	UpdateRunnable(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs access$1900 on whichever thread executes this runnable.
	 */
	@Override
	public final void run() {
		MainActivity.access$1900(activity);
	}

}
