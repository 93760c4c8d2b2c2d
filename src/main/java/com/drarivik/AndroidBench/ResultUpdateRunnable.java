package com.drarivik.AndroidBench;

final class ResultUpdateRunnable implements Runnable {
	private MainActivity activity = null;

	ResultUpdateRunnable(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * resultList is read when the runnable runs, not when it is posted.
	 */
	@Override
	public final void run() {
		MainActivity.testService.startTests( activity.resultList );
	}

}
