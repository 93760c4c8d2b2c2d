package com.drarivik.AndroidBench;

final class UpdateRunnable implements Runnable {
	private MainActivity activity = null;

	UpdateRunnable(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs postCheckResult on whichever thread executes this runnable.
	 */
	@Override
	public final void run() {
		MainActivity.postCheckResult(activity);
	}

}
