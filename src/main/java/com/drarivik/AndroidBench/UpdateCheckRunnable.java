package com.drarivik.AndroidBench;

import android.os.Message;

final class UpdateCheckRunnable implements Runnable {

	private UpdateConfirmListener owner;

	UpdateCheckRunnable(UpdateConfirmListener updateConfirmListener) {
			owner = updateConfirmListener;
		}

	/**
	 * Runs on a worker thread. The update state returned by the checker becomes the message code,
	 * so finishHandler branches on it.
	 */
	public final void run() {
		MainActivity.disablePolling(owner.handler.activity);
		int updateState = owner.handler.activity.updateChecker
				.getUpdateState();
		Message msg = owner.handler.activity.finishHandler
				.obtainMessage();
		msg.what = updateState;
		owner.handler.activity.finishHandler.sendMessage(msg);
	}
}
