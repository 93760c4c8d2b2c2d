/*
 * Keeps MainActivity's static service reference in step with the binding: it is set on connect and
 * reset to null on disconnect, so any code reading it between those events must allow for null.
 */
package com.drarivik.AndroidBench;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.drarivik.AndroidBench.BenchSvr.LocalBinder;

/**
 * Publishes the bound service through the static MainActivity.testService field and registers this
 * activity as its observer.
 */
final class BenchServiceConnection implements ServiceConnection {
	private MainActivity activity;

	BenchServiceConnection(MainActivity mainActivity) {
			activity = mainActivity;
		}

	public final void onServiceConnected(ComponentName className,
			IBinder serviceBinder) {
		Log.i("service", "连接成功");
		// The cast requires the binder to be the bench service's LocalBinder; any other binder
		// type throws ClassCastException here.
		MainActivity.testService = ((LocalBinder) serviceBinder)
				.getService();
		MainActivity.testService.addObserver(activity);
	}

	public final void onServiceDisconnected(ComponentName arg0) {
		Log.i("service", "断开连接");
		MainActivity.testService = null;
	}
}
