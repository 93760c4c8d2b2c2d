/*
 * Confirming the update prompt records a statistics click and runs the update check on a new
 * thread, not the one handling the click. The check's result comes back as a message to
 * finishHandler.
 */
package com.drarivik.AndroidBench;

import android.content.DialogInterface;

import com.drarivik.AndroidBench.stats.StatsReporter;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final FinishHandler handler;
	UpdateConfirmListener(FinishHandler mainHandler) {
		handler = mainHandler;
	}

	public final void onClick(DialogInterface dialog, int i) {
		StatsReporter.reportClick("click_updata",handler.activity);
		UpdateCheckRunnable updateCheckRunnable = new UpdateCheckRunnable(this);
		new Thread(updateCheckRunnable).start();
	}
}
