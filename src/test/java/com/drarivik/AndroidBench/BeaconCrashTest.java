/*
 * Robolectric tests of two process-wide paths: the beacons the app sends to the stub server, and
 * CrashReporter's handling of an uncaught exception. The beacons are read back from the file the
 * stub server writes. The beacon test counts the lines already in that file before launching, so
 * only lines written afterwards are searched. The crash test swaps in its own default handler and
 * restores the earlier one in finally, so later tests in this JVM keep it.
 */
package com.drarivik.AndroidBench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.drarivik.AndroidBench.Security.CrashApplication;
import com.drarivik.AndroidBench.Security.CrashReporter;
import com.drarivik.AndroidBench.util.Settings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BeaconCrashTest {
	private static final Path BEACONS = Paths.get("target/beacons.txt");
	private final Application app = RuntimeEnvironment.getApplication();

	private static List<String> beacons() {
		try {
			// A missing file means no beacon has arrived yet, so it yields an empty list rather
			// than a failure.
			return Files.exists(BEACONS) ? Files.readAllLines(BEACONS, StandardCharsets.UTF_8) : new ArrayList<>();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** The first beacon line after the first `from` lines that ends with `tail`, waiting for it. */
	private static String beacon(int from, String tail) {
		String[] found = new String[1];
		AppHost.waitFor(() -> {
			List<String> lines = beacons();
			// from is clamped to the list size, so a file shorter than expected gives an empty
			// sublist rather than an exception.
			Optional<String> line = lines.subList(Math.min(from, lines.size()), lines.size()).stream()
					.filter(l -> l.endsWith(tail)).findFirst();
			// found[0] is rewritten on each poll, so after a timeout it is null and the assertion
			// below fails with the tail named.
			found[0] = line.orElse(null);
			return line.isPresent();
		}, 15000);
		assertTrue("no beacon ending " + tail, found[0] != null);
		return found[0];
	}

	@Test
	public void installAndClickBeaconsReachTheCollectorWithTheirParameters() throws Exception {
		AppHost.newProcess();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
		// Earlier tests in this JVM may already have written lines, so only lines after this count
		// are matched.
		int from = beacons().size();
		MainActivity activity = AppHost.launch().get();
		String installTime = PreferenceManager.getDefaultSharedPreferences(app).getString("INSTALL_TIME", null);
		// The stored install time must be exactly eight digits.
		assertTrue(installTime.matches("\\d{8}"));
		// pid is the device id set above followed directly by the Settings uuid, with no
		// separator.
		String common = "actionname=kandroidbench&oem=exampleoem&ver=1.0&pid=860000000000001"
				+ Settings.getInstance(app).getUuid() + "&mode=" + Build.MODEL + "&brand=" + Build.BRAND
				+ "&andver=" + Build.VERSION.RELEASE + "&dspver=" + Build.DISPLAY;
		// The install beacon carries user=0 and the stored install time after the shared
		// parameters.
		assertEquals(common + "&user=0&install_time=" + installTime, beacon(from, "&install_time=" + installTime));

		shadowOf(activity).clickMenuItem(R.id.menu_item_about);
		// The about menu item sends a click beacon whose tail names that item.
		assertEquals(common + "&click=click_menu_about", beacon(from, "&click=click_menu_about"));
	}

	@Test
	public void uncaughtExceptionShowsToastWritesNewestCrashFileAndHandsOn() throws Exception {
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		List<Throwable> handedOn = new ArrayList<>();
		try {
			// The process starts with a handler in place (the platform's); the app's start installs its own over it.
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
			((CrashApplication) app).onCreate();
			Files.write(new File(app.getFilesDir(), "crash_1000000000000.log").toPath(), "old".getBytes());
			// An older report and a file that is not a report are placed beside the new one. The
			// listing must leave out notes.txt and put the new report before the old one.
			Files.write(new File(app.getFilesDir(), "notes.txt").toPath(), "not a report".getBytes());
			RuntimeException crash = new RuntimeException("boom");
			Thread thread = new Thread(() -> {
				throw crash;
			});
			thread.start();
			// join returns only after the dying thread has run the default handler, so the file is
			// written and the exception handed on before the asserts run.
			thread.join();

			assertEquals(1, handedOn.size());
			assertSame(crash, handedOn.get(0));
			String[] files = CrashReporter.getInstance().getCrashReportFiles();
			assertEquals(2, files.length);
			// The old report's smaller timestamp sorts last, so files[0] is the report just
			// written.
			assertEquals("crash_1000000000000.log", files[1]);
			String report = new String(Files.readAllBytes(new File(app.getFilesDir(), files[0]).toPath()), StandardCharsets.UTF_8);
			assertTrue(report, report.startsWith("MODEL=" + Build.MODEL + "\n"));
			assertTrue(report, report.contains("java.lang.RuntimeException: boom"));
			// The toast is raised from a separate thread, so the test waits for it instead of
			// reading it at once.
			assertTrue(AppHost.waitFor(() -> app.getString(R.string.toastinfo1).equals(ShadowToast.getTextOfLatestToast()), 10000));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
