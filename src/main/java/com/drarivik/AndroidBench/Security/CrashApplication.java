/*
 * Sets up the crash reporter with the application context when the application object is created.
 */
package com.drarivik.AndroidBench.Security;

import android.app.Application;

public class CrashApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		CrashReporter.getInstance().init(getApplicationContext());
	}
	
}
