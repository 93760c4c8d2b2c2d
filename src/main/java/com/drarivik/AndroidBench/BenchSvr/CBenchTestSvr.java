/*
 * Android service that owns one BenchTestRunner and passes its start, stop, status, observer and
 * group-list calls through to it. Bound clients reach the service through the LocalBinder returned
 * by onBind.
 */
package com.drarivik.AndroidBench.BenchSvr;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drarivik.AndroidBench.BenchMgr.BenchCallback;

import java.util.Vector;

public class CBenchTestSvr extends Service {
	/**
	 * Created in onCreate, so the service must be created before any of the delegating methods is
	 * called.
	 */
	private BenchTestRunner runner;
	private LocalBinder binder = new LocalBinder(this);
	
	public final void addObserver(BenchCallback callback) {
		this.runner.addObserver(callback);
	}
	
	public final boolean isRunning() {
		return this.runner.isRunning();
	}

	public final boolean startTests(Vector groups) {
		return this.runner.startTests(groups);
	}

	public final boolean stopTests() {
		return this.runner.stopTests();
	}

	public final Vector getTestGroups() {
		return this.runner.getTestGroups();
	}

	@Override
	public IBinder onBind(Intent paramIntent) {
		return this.binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		this.runner = new BenchTestRunner(this.getBaseContext());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

}
