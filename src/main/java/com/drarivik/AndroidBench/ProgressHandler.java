package com.drarivik.AndroidBench;

import android.os.Handler;
import android.os.Message;

/**
 * Drives the animated percentage and the tick counter that ends the wake lock and timer.
 */
final class ProgressHandler extends Handler {
	private MainActivity activity;

	ProgressHandler(MainActivity mainActivity) {
			activity = mainActivity;
		}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 18:
			// Each 18 message shows the value before incrementing it. With current 40 and target
			// 42 it shows "40%" and moves to 41. Once the target is reached, the score is
			// refreshed instead.
			int value = activity.progressValue;
			int target = activity.progressTarget;
			if (value < target) {
				activity.progressText = activity.progressValue + "";
				activity.percentText.setText(activity.progressText + "%");

				activity.progressValue++;
			}else{
				activity.refreshScore();
			}
			break;
		case 20:
			activity.tickCount += 1;
			// The equality check fires exactly once, on the screenTimeoutSeconds-th tick. The timer is then
			// cancelled and nulled, so no further ticks arrive from it.
			if (activity.tickCount == activity.screenTimeoutSeconds) {
				if (activity.wakeLock != null)
					activity.wakeLock.release();
				activity.pollTimer.cancel();
				activity.pollTimer = null;
			}
			break;
		}
		super.handleMessage(msg);
	}
}
