/*
 * Neutral-button handler that FinishHandler attaches only to the optional-update prompt; a click
 * just cancels the dialog.
 */
package com.drarivik.AndroidBench;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	private FinishHandler handler;

	DialogCancelListener(FinishHandler mainHandler) {
			handler = mainHandler;
	}

	public final void onClick(DialogInterface dialog, int i) {
		dialog.cancel();
	}
}
