package com.drarivik.AndroidBench;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivik.AndroidBench.BenchSvr.CBenchTestSvr;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/**
 * The host's part that Robolectric leaves undone: the stub server up, the bench service's own
 * binder handed to bindService, the app started from its launcher intent, and time let pass.
 */
final class AppHost {
	static final String PACKAGE = "com.drarivik.AndroidBench";

	static StubServer server() {
		try {
			return StubServer.start(Paths.get("stubs/www"), Paths.get("target/beacons.txt"));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Starts MainActivity the way the launcher does, and waits until the splash is gone. */
	static ActivityController<MainActivity> launch() {
		server();
		Application app = RuntimeEnvironment.getApplication();
		// A device always has this setting; Robolectric's settings start empty.
		android.provider.Settings.System.putString(app.getContentResolver(), "screen_off_timeout", "30000");
		CBenchTestSvr service = Robolectric.buildService(CBenchTestSvr.class).create().get();
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName(app, CBenchTestSvr.class), service.onBind(new Intent()));
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(PACKAGE);
		ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
		launcher.setClassName(PACKAGE, info.activityInfo.name);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
		MainActivity activity = controller.get();
		waitFor(() -> activity.findViewById(R.id.score_root).getVisibility() == View.VISIBLE, 10000);
		return controller;
	}

	/**
	 * A start in a new process: the app's singletons that Robolectric keeps over from an earlier
	 * test in this JVM (holding that test's Context) go, as a process start would have them.
	 */
	static void newProcess() {
		try {
			for (String[] slot : new String[][] { { "util.Settings", "instance" },
					{ "stats.StatsReporter", "manager" }, { "Ranking.RankingManager", "instance" },
					{ "core.AppLauncher", "instance" }, { "BenchInfor.InforManager", "instance" } }) {
				java.lang.reflect.Field field = Class.forName(PACKAGE + "." + slot[0]).getDeclaredField(slot[1]);
				field.setAccessible(true);
				field.set(null, null);
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Lets real time pass for the app's threads, running the main looper, until done or timeout. */
	static boolean waitFor(BooleanSupplier done, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return false;
			}
		}
	}

	/** The texts of the shown TextViews (buttons included) under a view, one a line. */
	static String screenText(View view) {
		StringBuilder text = new StringBuilder();
		collect(view, text);
		return text.toString();
	}

	private static void collect(View view, StringBuilder text) {
		if (!view.isShown())
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			text.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), text);
	}
}
