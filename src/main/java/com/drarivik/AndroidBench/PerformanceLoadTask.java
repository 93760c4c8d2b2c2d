/*
 * Loads ranking data through benchInfor on a background thread, then, back on the UI thread, tells
 * the activity's resultHandler that the results are ready. No value is passed between the two
 * steps.
 */
package com.drarivik.AndroidBench;

import android.os.AsyncTask;

final class PerformanceLoadTask extends AsyncTask {
	private ThreePerformanceTestActivity activity;

	PerformanceLoadTask(ThreePerformanceTestActivity mainActivity) {
			activity = mainActivity;
		}

	protected final Object doInBackground(Object params[]) {
		activity.benchInfor.loadRanking();
		return null;
	}

	protected final void onPostExecute(Object obj) {
		ThreePerformanceTestActivity.notifyResultReady(activity.resultHandler);
	}

	protected final void onProgressUpdate(Object params[]) {
	}
}
