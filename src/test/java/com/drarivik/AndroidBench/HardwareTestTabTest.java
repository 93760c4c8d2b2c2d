/*
 * Robolectric tests of the main screen's hardware tab and the screens its entries start. The
 * shared start helper opens the tab, clicks an entry and checks which screen the recorded intent
 * names. It then polls target/beacons.txt for that click's line and builds the screen from the
 * same intent, so every later check runs on a screen that received the real extras. The tests then
 * drive each screen: a CPU and memory list, a battery list, a colour-cycling panel, a multitouch
 * view and a system-properties page. HostCommandRunner swaps the app's command runner for one that
 * runs the host's tools, but only in the test that declares it.
 */
package com.drarivik.AndroidBench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.drarivik.AndroidBench.HardTest.CBadScreenTest;
import com.drarivik.AndroidBench.HardTest.CBatteryActivity;
import com.drarivik.AndroidBench.HardTest.CMultitouchActity;
import com.drarivik.AndroidBench.HardTest.CpuMemActivity;
import com.drarivik.AndroidBench.HardTest.MultitouchView;
import com.drarivik.AndroidBench.sysinfo.CommandRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HardwareTestTabTest {
	@Test
	public void mediaAndHardButtonsShowOneTableEach() {
		// The tab opens on the hard table; the media button then swaps which of the two layouts is
		// shown.
		MainActivity activity = openHardwareTab();
		assertTrue(activity.findViewById(R.id.hardTestLayout).isShown());
		assertFalse(activity.findViewById(R.id.mediaTestLayout).isShown());
		activity.findViewById(R.id.select_dlg_threetab).performClick();
		assertTrue(activity.findViewById(R.id.mediaTestLayout).isShown());
		assertFalse(activity.findViewById(R.id.hardTestLayout).isShown());
	}

	@Test
	public void cpuMemEntryOpensTheCpuAndMemoryList() {
		// The beacon name is the click label the entry must report before the screen is built.
		Activity screen = start(R.id.cpuMem, CpuMemActivity.class, "click_three_cpu");
		assertEquals("CPU&内存", ((TextView) screen.findViewById(R.id.id_title)).getText().toString());
		// This host has no /system/bin/cat: the two sections stay empty, as the code shows no output.
		assertEquals("CPU信息\n内存信息\n", DeviceInfoTabTest.rows((ListView) screen.findViewById(R.id.id_item_list)));
	}

	/**
	 * A Robolectric shadow only reaches classes in instrumented packages, so the app's sysinfo
	 * package is listed here for HostCommandRunner to replace CommandRunner.
	 */
	@Test
	@Config(shadows = HostCommandRunner.class, instrumentedPackages = "com.drarivik.AndroidBench.sysinfo")
	public void cpuMemListShowsTheProcFilesRows() {
		// Built directly, without the main screen, since only the list's contents are checked.
		Activity screen = Robolectric.buildActivity(CpuMemActivity.class).setup().get();
		String rows = DeviceInfoTabTest.rows((ListView) screen.findViewById(R.id.id_item_list));
		// Both hosts' /proc/cpuinfo have "processor" lines; MemTotal is shown by its Chinese name.
		assertTrue(rows, rows.matches("(?s)CPU信息\n.*处理器 :\n.*内存信息\n.*内存大小 :\n.*"));
	}

	@Test
	public void batteryEntryListsTheBroadcastBattery() {
		Activity screen = start(R.id.battery, CBatteryActivity.class, "click_three_battery");
		ListView list = screen.findViewById(R.id.id_item_list);
		// Until a battery broadcast arrives the adapter has no rows.
		assertEquals(0, list.getAdapter().getCount());
		// The system's sticky battery broadcast, which the host does not send.
		screen.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("status", BatteryManager.BATTERY_STATUS_CHARGING).putExtra("level", 80)
				.putExtra("plugged", BatteryManager.BATTERY_PLUGGED_USB).putExtra("voltage", 4200)
				.putExtra("temperature", 315).putExtra("technology", "Li-ion"));
		// The receiver runs on the main looper, so it must be idled before the rows exist.
		shadowOf(Looper.getMainLooper()).idle();
		String rows = DeviceInfoTabTest.rows(list);
		assertTrue(rows, rows.contains("剩余电量 :\n80%\n"));
		// 4200 in the voltage extra shows as 4.2V, and 315 in the temperature extra shows as
		// 31.5℃, so the screen divides them by 1000 and 10.
		assertTrue(rows, rows.contains("电压 :\n4.2V\n"));
		assertTrue(rows, rows.contains("电池温度 :\n31.5℃\n"));
	}

	@Test
	public void badScreenEntryCyclesColoursThenOffersToLeave() {
		Activity screen = start(R.id.badTest, CBadScreenTest.class, "click_three_bad_points");
		View panel = screen.findViewById(R.id.id_bg_color);
		View decor = screen.getWindow().getDecorView();
		// The first tap turns the panel red.
		tap(decor);
		assertEquals(Color.RED, ((ColorDrawable) panel.getBackground()).getColor());
		for (int i = 0; i < 6; i++)
			tap(decor);
		// Seven taps bring no dialog; the eighth reaches yellow, the last colour, and asks whether
		// to stop.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		tap(decor);
		assertEquals(Color.YELLOW, ((ColorDrawable) panel.getBackground()).getColor());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("当前已经是最后一屏，是否停止屏幕坏点检测?", shadowOf(dialog).getMessage().toString());
		// The negative button ends the test screen; idling runs the click's posted work before
		// isFinishing is checked.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void multitouchEntryCountsTheMostPointers() {
		Activity screen = start(R.id.multiTouch, CMultitouchActity.class, "click_three_multi_points");
		MultitouchView view = (MultitouchView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(drawn(view).contains("请随便触摸屏幕进行测试"));
		long t = SystemClock.uptimeMillis();
		// Two touch-downs: the first finger, then pointer index 1 shifted into the action bits for
		// the second.
		view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 1));
		view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
		String fingers = drawn(view);
		// Pointer 0 sits at (100, 200) and pointer 1 at (150, 300), so the drawn text carries
		// x0=100, y1=300 and id1=1.
		assertTrue(fingers, fingers.contains("x0=100") && fingers.contains("y1=300") && fingers.contains("id1=1"));
		view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2));
		view.dispatchTouchEvent(touch(t, MotionEvent.ACTION_UP, 1));
		// After both fingers lift, the view reports the most pointers it saw at once, two here.
		assertTrue(drawn(view).contains("屏幕可触摸点共2"));
	}

	@Test
	public void androidSystemShowsItsJavaProperties() {
		Activity screen = Robolectric.buildActivity(AndroidSystem.class).setup().get();
		// The text is the two properties as "name:value" lines, each ending in a newline.
		assertEquals("java.vendor.url:" + System.getProperty("java.vendor.url") + "\njava.class.path:"
				+ System.getProperty("java.class.path") + "\n",
				((TextView) screen.findViewById(R.id.androidSystem)).getText().toString());
	}

	private static MainActivity openHardwareTab() {
		MainActivity activity = AppHost.launch().get();
		((RadioButton) activity.findViewById(R.id.radio_button2)).performClick();
		activity.findViewById(R.id.select_dlg_twotab).performClick();
		return activity;
	}

	/** Clicks a hardware entry, checks the screen it starts and the click's beacon, and opens that screen. */
	private static <T extends Activity> T start(int entry, Class<T> screen, String click) {
		MainActivity activity = openHardwareTab();
		assertTrue(activity.findViewById(entry).isShown());
		activity.findViewById(entry).performClick();
		// Taking the next started activity consumes it from the application's queue.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		// The beacon may be written after the click returns, so the file is polled for up to ten
		// seconds.
		assertTrue(click, AppHost.waitFor(() -> beacons().contains("&click=" + click + "\n"), 10000));
		// Building from the started intent hands the screen the extras the entry put in it.
		return Robolectric.buildActivity(screen, started).setup().get();
	}

	private static String beacons() {
		try {
			return new String(Files.readAllBytes(Paths.get("target/beacons.txt")), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// An unreadable or absent file counts as no beacons yet, so waitFor keeps polling
			// instead of failing.
			return "";
		}
	}

	private static void tap(View decor) {
		long t = SystemClock.uptimeMillis();
		// A down and an up at (10, 10) form one tap; idling lets the screen act on it before the
		// caller checks.
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch of the first count fingers, at (100, 200) and (150, 300). */
	private static MotionEvent touch(long t, int action, int count) {
		// Pointer ids run 0 to count-1; for i = 1 the coordinates are 100 + 50 = 150 and 200 + 100
		// = 300.
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = 100 + 50 * i;
			coords[i].y = 200 + 100 * i;
		}
		// Both pressure and size are 1; the pointer count must match the arrays' length.
		return MotionEvent.obtain(t, t, action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
	}

	/** The texts a draw of the view puts on the screen. */
	private static String drawn(View view) {
		// The shadow canvas records each drawText call, so the history lists the strings in
		// drawing order.
		Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
		view.draw(canvas);
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++)
			text.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('\n');
		return text.toString();
	}

	/** The device's /system/bin tools are the host's: the same command runs with the host's own tool. */
	@Implements(CommandRunner.class)
	public static class HostCommandRunner {
		@Implementation
		public String runCommand(String[] command, String workingDirectory) {
			// /system/bin/cat becomes cat, which the host finds on its PATH; the caller's array is
			// changed in place.
			command[0] = new File(command[0]).getName();
			// Error output is merged in, so a command's complaint reaches the caller as its text.
			try (InputStream in = new ProcessBuilder(command).redirectErrorStream(true).start().getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				in.transferTo(out);
				return out.toString();
			} catch (IOException e) {
				// A tool that can't be started gives empty output, as when no command output
				// exists.
				return "";
			}
		}
	}
}
