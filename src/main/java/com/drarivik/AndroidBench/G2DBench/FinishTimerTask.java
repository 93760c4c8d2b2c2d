/*
 * Timer task that calls finishTest on the activity, from the timer's thread, once its delay
 * elapses.
 */
package com.drarivik.AndroidBench.G2DBench;

import java.util.TimerTask;

final class FinishTimerTask extends TimerTask {
	private CCanvasSurfaceActivity owner;
	private CCanvasSurfaceActivity activity;

	FinishTimerTask(CCanvasSurfaceActivity owner, CCanvasSurfaceActivity activity) {
		super();
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.finishTest();
	}
}
