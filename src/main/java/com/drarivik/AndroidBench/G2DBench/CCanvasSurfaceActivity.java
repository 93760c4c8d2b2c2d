/*
 * Activity hosting the 2D benchmark. onCreate acquires a wake lock, shows an AnimationSurfaceView
 * and schedules FinishTimerTask after timeoutMillis. When the timer fires, finishTest runs on the
 * timer thread: it stops drawing, publishes the frame score through ScoreSync for the waiting test
 * sequence, releases the wake lock and closes the activity.
 */
package com.drarivik.AndroidBench.G2DBench;

import android.app.Activity;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;

import com.drarivik.AndroidBench.BenchMgr.ScoreSync;
import com.drarivik.AndroidBench.util.Logger;

import java.util.Timer;

public class CCanvasSurfaceActivity extends Activity {
	private PowerManager.WakeLock wakeLock;
	private AnimationSurfaceView surfaceView = null;
	private Timer timer = null;
	/**
	 * Test length in milliseconds, so 10 seconds.
	 */
	private long timeoutMillis = 10000;
	private FinishTimerTask finishTask = null;

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	public final void finishTest() {
		this.timer.cancel();
		this.surfaceView.running = false;
		// The score is set before notifyReady so that the waiting side reads this run's value.
		ScoreSync.setScore(this.surfaceView.getScore());
		ScoreSync.notifyReady();

		if (null != wakeLock)
			wakeLock.release();
		finish();
		Logger.log("2d", "finish");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PowerManager localPowerManager = (PowerManager) getSystemService("power");
		this.wakeLock = localPowerManager.newWakeLock(10, "XYTEST");
		this.wakeLock.acquire();
		this.surfaceView = new AnimationSurfaceView(this, this,
				this.getWindowManager());
		this.setContentView(this.surfaceView);

		this.finishTask = new FinishTimerTask(this, this);
		this.timer = new Timer();
		this.timer.schedule(this.finishTask, timeoutMillis);
	}

	@Override
	public void onDestroy() {
		Logger.log("2d", "onDestroy");
		this.surfaceView.running = false;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent keyEvent) {
		// Consumes every key press without passing it on to the default handling.
		return true;
	}
}
