package com.drarivik.AndroidBench;

import android.content.DialogInterface;

/**
 * Registered only for forced updates. Backing out of the prompt exits the app.
 */
final class UpdateCancelListener implements DialogInterface.OnCancelListener {
	
	private FinishHandler handler;

	UpdateCancelListener(FinishHandler mainHandler) {
			handler = mainHandler;
		}

	public final void onCancel(DialogInterface dialog) {
		MainActivity.exitApp(handler.activity);
	}
}
