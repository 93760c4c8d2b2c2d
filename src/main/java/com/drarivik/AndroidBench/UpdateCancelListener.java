package com.drarivik.AndroidBench;

import android.content.DialogInterface;

/**
 * Registered only for forced updates. Backing out of the prompt hands control to
 * onUpdateCancelled.
 */
final class UpdateCancelListener implements DialogInterface.OnCancelListener {
	
	private MainHandler2 handler;

	UpdateCancelListener(MainHandler2 mainHandler) {
			handler = mainHandler;
		}

	public final void onCancel(DialogInterface dialog) {
		MainActivity.onUpdateCancelled(handler.activity);
	}
}
