/*
 * Binder handed to bound clients; getService gives them the CBenchTestSvr instance directly.
 */
package com.drarivik.AndroidBench.BenchSvr;

import android.os.Binder;

public final class LocalBinder extends Binder {
	private CBenchTestSvr service;

	public LocalBinder(CBenchTestSvr service) {
		super();
		this.service = service;
	}

	public final CBenchTestSvr getService() {
		return this.service;
	}
}
