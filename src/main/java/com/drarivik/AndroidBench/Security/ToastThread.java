/*
 * Shows a long toast from a background thread. Looper.prepare lets Toast work off the main thread,
 * and Looper.loop then blocks this thread, which keeps it running.
 */
package com.drarivik.AndroidBench.Security;

import android.os.Looper;
import android.widget.Toast;

import com.drarivik.AndroidBench.R;

final class ToastThread extends Thread {

	private CrashReporter owner;

	ToastThread(CrashReporter r) {
		owner = r;
	}

	@Override
	public final void run() {
		Looper.prepare();
		Toast.makeText(CrashReporter.context,
				CrashReporter.context.getResources().getString(R.string.toastinfo1),
				Toast.LENGTH_LONG).show();

		Looper.loop();
	}
}
