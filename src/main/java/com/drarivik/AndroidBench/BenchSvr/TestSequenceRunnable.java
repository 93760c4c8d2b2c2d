/*
 * Worker body for a benchmark run. It walks the runner's groups and their items in order, reports
 * onProgress before and onResult after each group, and reports E_EndTest(true) once all are done.
 * Items that need a renderer start as activities, and their score comes back through ScoreSync.
 * The others are created by reflection as BenchControl tests and started in place. The loop checks
 * for a thread interrupt or the runner's stopRequested flag before each item.
 */
package com.drarivik.AndroidBench.BenchSvr;

import android.content.Context;
import android.content.Intent;

import com.drarivik.AndroidBench.BenchMgr.BenchControl;
import com.drarivik.AndroidBench.BenchMgr.BenchGroup;
import com.drarivik.AndroidBench.BenchMgr.BenchObserver;
import com.drarivik.AndroidBench.BenchMgr.ScoreSync;
import com.drarivik.AndroidBench.BenchMgr.TestItem;
import com.drarivik.AndroidBench.BenchMgr.TestResult;

import java.lang.reflect.Method;

final class TestSequenceRunnable implements Runnable {
	private BenchTestRunner runner;

	TestSequenceRunnable(BenchTestRunner runner) {
		this.runner = runner;
	}

	/**
	 * Main process of running test item one by one with breaks and callbacks.
	 */
	@SuppressWarnings("unchecked")
	public final void run() {
		for (int i = 0; i < runner.groups.size(); i++) {
			if (Thread.interrupted() || BenchTestRunner.stopRequested)
				return;
			BenchGroup thisGroup = (BenchGroup) runner.groups.get(i);
			runner.onProgress(thisGroup.groupId);

			for (int j = 0; j < thisGroup.items.size(); j++) {
				if (Thread.interrupted() || BenchTestRunner.stopRequested)
					return;
				TestItem thisItem = (TestItem) thisGroup.items.get(j);

				if (thisItem.needsRenderer) {
					System.gc();

					try {
						runner.E_BeginTest(thisItem.type);

						@SuppressWarnings("rawtypes")
						Class myClass = Class.forName(thisItem.className);
						Intent it = new Intent(runner.context, myClass);
						// The context comes from the service, not an Activity, and Android
						// requires a new task for an activity started from such a context.
						it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						// Cleared before the start, so a score posted at once is not lost.
						ScoreSync.reset();
						runner.context.startActivity(it);
						// Pairs with CCanvasSurfaceActivity.finishTest, which calls setScore
						// before notifyReady, so the score read below is the one that activity
						// set.
						ScoreSync.awaitReady();

						TestResult result = new TestResult();
						result.type = thisItem.type;
						result.fraction = ScoreSync.getScore();
						runner.E_EndTest(result);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
						// A missing class reports the item's type as the failed task id, and the
						// run moves on to the next item.
						runner.E_Fail(thisItem.type, e.toString());
					}
				} else {
					// A class that fails to load leaves no test, not the previous one, to start.
					runner.currentTest = null;
					try {
						@SuppressWarnings("rawtypes")
						Class testClass = Class.forName(thisItem.className);
						Object testObj = testClass.newInstance();
						// Assigned before the SetContext lookup, so if that lookup or call throws,
						// the test still starts, only without a context.
						runner.currentTest = (BenchControl) testObj;
						if (runner.context != null) {
							@SuppressWarnings("rawtypes")
							Class params[] = new Class[1];
							params[0] = Context.class;
							Method method = testClass
									.getDeclaredMethod("SetContext", params);
							if (null != method)
								method.invoke(testObj, runner.context);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					if (null != runner.currentTest) {
						for (int iObs = 0; iObs < runner.observers.size(); iObs++)
							runner.currentTest
									.RegObserver((BenchObserver) runner.observers
											.get(iObs));
						runner.currentTest.StartTest(thisItem.timeout, false);
					}
				}
			}
			runner.onResult(thisGroup.groupId);
		}
		// A stop during the last item ends the loop too; such a run is not finished.
		if (Thread.interrupted() || BenchTestRunner.stopRequested)
			return;
		runner.E_EndTest(true);
	}
}
