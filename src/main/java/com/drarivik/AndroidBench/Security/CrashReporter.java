package com.drarivik.AndroidBench.Security;

import android.content.Context;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.Arrays;

/**
 * Uncaught-exception handler: shows a toast, writes the report to a crash_ file in the app's
 * files, then hands the exception to the handler that was installed before.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {

	private static CrashReporter instance;
	static Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashReporter() {
	}

	public static synchronized CrashReporter getInstance() {
		if (instance == null) {
			instance = new CrashReporter();
		}
		return instance;
	}

	public void init(Context ctx) {
		context = ctx;
		// Another init in the same process (a new Application) must not hand the exception to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		new ToastThread(this).start();
		try {
			FileOutputStream fos = context.openFileOutput("crash_" + System.currentTimeMillis() + ".log",
					Context.MODE_PRIVATE);
			PrintWriter pw = new PrintWriter(fos);
			pw.println("MODEL=" + Build.MODEL);
			pw.println("BRAND=" + Build.BRAND);
			pw.println("RELEASE=" + Build.VERSION.RELEASE);
			pw.println("DISPLAY=" + Build.DISPLAY);
			ex.printStackTrace(pw);
			pw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/** The crash_ files in the app's files, newest first. */
	public String[] getCrashReportFiles() {
		String[] names = context.getFilesDir().list(new CrashFileFilter(this));
		Arrays.sort(names, new ReverseOrderComparator(this));
		return names;
	}
}
