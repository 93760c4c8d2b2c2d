/*
 * Runs a benchmark session. startTests stores the chosen groups and starts a worker thread running
 * TestSequenceRunnable, which reads groups, observers, context and currentTest straight from this
 * object and reports through its callback methods. Each callback forwards the same call to every
 * registered observer, in the order they were added. stopTests sets the static stopRequested flag,
 * stops the current BenchControl test and interrupts the worker.
 */
package com.drarivik.AndroidBench.BenchSvr;

import android.content.Context;

import com.drarivik.AndroidBench.BenchMgr.BenchCallback;
import com.drarivik.AndroidBench.BenchMgr.BenchCatalog;
import com.drarivik.AndroidBench.BenchMgr.BenchControl;
import com.drarivik.AndroidBench.BenchMgr.TestResult;

import java.util.Vector;

public final class BenchTestRunner implements BenchCallback {
	/**
	 * Static, so every runner shares it; volatile so the worker thread sees a stop set from
	 * another thread.
	 */
	public static volatile boolean stopRequested = false;
	Vector observers = new Vector();
	Vector groups = null;
	private Thread worker = null;
	/**
	 * The worker sets this for each non-renderer item, so stopTests can stop whichever test is
	 * running.
	 */
	public BenchControl currentTest = null;
	private BenchCatalog catalog = null;
	Context context;

	public BenchTestRunner(Context context) {
		this.context = context;
		this.catalog = new BenchCatalog(this.context);
	}

	@Override
	public final void E_BeginTest(int type) {
		for (int i = 0; i < this.observers.size(); i++) {
			((BenchCallback) this.observers.get(i)).E_BeginTest(type);
		}
	}

	@Override
	public final void E_EndTest(TestResult result) {
		for (int i = 0; i < this.observers.size(); i++) {
			((BenchCallback) this.observers.get(i)).E_EndTest(result);
		}
	}

	@Override
	public final void E_EndTest(boolean success) {
		for (int i = 0; i < this.observers.size(); i++) {
			((BenchCallback) this.observers.get(i)).E_EndTest(success);
		}
	}

	@Override
	public final void E_Fail(int taskId, String errMsg) {
		for (int i = 0; i < this.observers.size(); i++) {
			((BenchCallback) this.observers.get(i)).E_Fail(taskId, errMsg);
		}
	}

	@Override
	public final void onProgress(int groupId) {
		for (int i = 0; i < this.observers.size(); i++) {
			((BenchCallback) this.observers.get(i)).onProgress(groupId);
		}
	}

	public final void addObserver(BenchCallback callback) {
		if (callback != null)
			this.observers.add(callback);
	}

	/**
	 * A started worker counts as running until its thread has terminated; this is false before any
	 * start.
	 */
	public final boolean isRunning() {
		return (this.worker != null)
				&& (Thread.State.TERMINATED != this.worker.getState());
	}

	public final boolean startTests(Vector groups) {
		boolean ret = false;
		try {
			// A null list returns false and leaves the previous groups and worker in place.
			if (null != groups) {
				// Cleared before the new worker starts; otherwise a stop from an earlier run would
				// end this one at its first check.
				stopRequested = false;
				this.groups = groups;
				this.worker = new Thread(new TestSequenceRunnable(this));
				this.worker.start();
				ret = true;
			} else
				ret = false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	public final Vector getTestGroups() {
		return this.catalog.buildGroups();
	}

	@Override
	public final void onResult(int groupId) {
		for (int i = 0; i < this.observers.size(); i++) {
			((BenchCallback) this.observers.get(i)).onResult(groupId);
		}
	}

	public final boolean stopTests() {
		try {
			stopRequested = true;
			if (null != this.currentTest) {
				this.currentTest.StopTest();
			}
			if (null != this.worker) {
				this.worker.interrupt();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns false in every case, whether or not a test was running.
		return false;
	}
}
