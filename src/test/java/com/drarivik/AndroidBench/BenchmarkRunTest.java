/*
 * Drives whole benchmark runs through MainActivity under Robolectric and stands in for the parts a
 * device would supply: a GL thread for the 3D screen and a real surface for the 2D screen. Each
 * run test picks its tests through Settings before launch, clicks the start button, answers the
 * dialogs, then waits in real time for the finished view. It then checks each row's points against
 * the total stored by ResultManager. Singletons are cleared before and after each test, and
 * external storage starts removed. Other tests run bench tasks on their own, checking that an
 * interrupt or a missing card scores zero and that the 3D screen frees its wake lock.
 */
package com.drarivik.AndroidBench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarivik.AndroidBench.BenchMgr.BenchTask;
import com.drarivik.AndroidBench.G2DBench.CCanvasSurfaceActivity;
import com.drarivik.AndroidBench.G3DBench.IrrlichtTest;
import com.drarivik.AndroidBench.IO.CDatabaseTest;
import com.drarivik.AndroidBench.IO.CFileSystemTest;
import com.drarivik.AndroidBench.SDCardBench.CSDCardRead;
import com.drarivik.AndroidBench.SDCardBench.CSDCardWrite;
import com.drarivik.AndroidBench.results.ResultManager;
import com.drarivik.AndroidBench.util.Settings;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;

/** Issue 3: a run from the start button, its cancel, and what the next start shows. */
@RunWith(RobolectricTestRunner.class)
public class BenchmarkRunTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/** A new process has no Settings yet; Robolectric keeps statics between tests. */
	@Before
	@After
	public void freshSettings() {
		AppHost.newProcess();
		// Reporting storage as removed makes each start raise the card warning. The test that
		// needs a card mounts one itself.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
	}

	/**
	 * All six choices are written, so a run covers exactly the flagged tests and nothing left from
	 * before.
	 */
	static void select(Settings settings, boolean cpu, boolean ram, boolean io, boolean sd, boolean d2, boolean d3) {
		settings.setTestCpu(cpu);
		settings.setTestRam(ram);
		settings.setTestIo(io);
		settings.setTestSdcard(sd);
		settings.setTest2d(d2);
		settings.setTest3d(d3);
	}

	static void click(View view) {
		view.performClick();
		// Idling the main looper runs whatever the click posted, such as showing a dialog, before
		// the caller looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The number in a row's "N分", or -1 when the row shows none. */
	static int points(MainActivity activity, int id) {
		TextView row = activity.findViewById(id);
		Matcher m = Pattern.compile("(\\d+)分").matcher(row.getText());
		// matches needs the whole text to be digits followed by 分. For example, 1234分 gives 1234,
		// while a hidden row or other text gives -1.
		return row.getVisibility() == View.VISIBLE && m.matches() ? Integer.parseInt(m.group(1)) : -1;
	}

	static boolean finished(MainActivity activity) {
		// A run counts as finished when the total score view is shown and the title reads
		// entry_perference.
		return activity.findViewById(R.id.First_score).getVisibility() == View.VISIBLE
				&& activity.getString(R.string.entry_perference).equals(activity.titleText.getText().toString());
	}

	@Test
	public void runFromStartButtonScoresEachRowStoresTheSumAndTheNextStartShowsIt() {
		Settings settings = Settings.getInstance(app);
		// CPU, RAM and IO are chosen, which fills the five rows checked below: two CPU rows,
		// memory, file and database.
		select(settings, true, true, true, false, false, false);
		MainActivity activity = AppHost.launch().get();

		click(activity.findViewById(R.id.Button010));
		// A first start shows the first-test notice, and its box is ticked by default.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.cancel_warn_info), shadowOf(notice).getMessage().toString());
		assertTrue(((CheckBox) notice.findViewById(R.id.cancel_dlg_checkbox)).isChecked());
		click(notice.getButton(AlertDialog.BUTTON_POSITIVE));
		// Confirming with the box ticked stores that the notice is done, and the card check
		// follows.
		assertFalse(settings.isFirstTest());
		AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
		assertNotSame(notice, card);
		assertEquals(activity.getString(R.string.sdcard_not_mounted), shadowOf(card).getMessage().toString());
		// The card warning is a separate dialog, and its neutral button lets the run go on.
		click(card.getButton(AlertDialog.BUTTON_NEUTRAL));

		// Allows up to two minutes of real time for the run's threads.
		assertTrue(AppHost.waitFor(() -> finished(activity), 120000));
		int sum = 0;
		for (int id : new int[] {R.id.cpu_float_score, R.id.cpu_int_score, R.id.mem_test_score, R.id.file_rw_score,
				R.id.db_rw_score}) {
			int n = points(activity, id);
			assertTrue(activity.getResources().getResourceEntryName(id) + " " + n, n > 0);
			sum += n;
		}
		// Rows for unselected tests stay hidden.
		for (int id : new int[] {R.id.sdcard_block, R.id.gpurow, R.id.row3dcell})
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		assertEquals(sum, new ResultManager(app).refreshTotal());
		assertEquals(sum + "分", activity.scoreText.getText().toString());
		int[] badges = {R.drawable.b01, R.drawable.b02, R.drawable.b03, R.drawable.b04, R.drawable.b05,
				R.drawable.b06, R.drawable.b07, R.drawable.b08};
		ImageView badge = activity.findViewById(R.id.Imageview02);
		// One of eight badges is chosen per 800 points, capped at the last. A sum of 1600 gives
		// 1599/800 = 1, so b02. A sum of 7000 gives 6999/800 = 8, capped to 7, so b08.
		assertEquals(badges[Math.min((sum - 1) / 800, 7)], shadowOf(badge.getDrawable()).getCreatedFromResId());
		// The time line is the test_time text, then any text, then whole seconds in brackets.
		assertTrue(activity.timeText.getText().toString()
				.matches(activity.getString(R.string.test_time) + ".+\\(\\d+s\\)"));

		// Back to the score view, and a new run starts with the last run's scores hidden.
		click(activity.findViewById(R.id.btn_goback));
		assertEquals(View.VISIBLE, activity.timeText.getVisibility());
		click(activity.findViewById(R.id.Button010));
		// The notice is already done, so the second start's latest dialog is the card warning.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL));
		// Right after the new start, the file and database rows from the last run show no points.
		for (int id : new int[] {R.id.file_rw_score, R.id.db_rw_score})
			assertEquals(-1, points(activity, id));
		assertTrue(AppHost.waitFor(() -> finished(activity), 120000));
		String time = activity.timeText.getText().toString();

		// A new launch reads the stored total and the last test time, so it must show what the
		// finished run left.
		MainActivity next = AppHost.launch().get();
		assertEquals(new ResultManager(app).refreshTotal() + "分",
				((TextView) next.findViewById(R.id.First_score)).getText().toString());
		TextView nextTime = next.findViewById(R.id.Testtime);
		assertEquals(View.VISIBLE, nextTime.getVisibility());
		assertEquals(time, nextTime.getText().toString());
	}

	@Test
	public void cardDeclineKeepsTheChoiceCancelStopsTheRunAndGoBackLetsANewOneFinish() {
		Settings settings = Settings.getInstance(app);
		// Only 3D is chosen, and clearing the first-test flag skips the notice.
		select(settings, false, false, false, false, false, true);
		settings.clearFirstTest();
		MainActivity activity = AppHost.launch().get();

		click(activity.findViewById(R.id.Button010));
		AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
		click(card.findViewById(R.id.cancel_dlg_checkbox));
		// Ticking the warning's box and pressing positive stores the choice and starts no run.
		click(card.getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(settings.isAlertSdcard());
		assertFalse(MainActivity.testService.isRunning());

		click(activity.findViewById(R.id.Button010));
		// With the choice stored, no new warning appears, so the latest dialog is still the old
		// one and the run begins.
		assertEquals(card, ShadowAlertDialog.getLatestAlertDialog());
		Intent screen = awaitScreen(IrrlichtTest.class);
		// Cancel is pressed while the 3D screen is waiting. The title becomes test_canceled at
		// once and the go-back button shows.
		click(activity.findViewById(R.id.Button01));
		assertEquals(activity.getString(R.string.test_canceled), activity.titleText.getText().toString());
		assertTrue(activity.findViewById(R.id.btn_goback).isShown());
		// The screen still runs its 15 seconds without drawing. The service then stops, the
		// cancelled title stays and no score is stored.
		run3dScreen(screen, false);
		assertTrue(AppHost.waitFor(() -> !MainActivity.testService.isRunning(), 10000));
		assertEquals(activity.getString(R.string.test_canceled), activity.titleText.getText().toString());
		assertEquals(0, new ResultManager(app).refreshTotal());

		click(activity.findViewById(R.id.btn_goback));
		assertTrue(activity.findViewById(R.id.Button010).isShown());
		// Go back restores the start button and hides cancel.
		assertFalse(activity.findViewById(R.id.Button01).isShown());
		click(activity.findViewById(R.id.Button010));
		// Frames are drawn this time, so the 3D row scores and makes up the whole total.
		run3dScreen(awaitScreen(IrrlichtTest.class), true);
		assertTrue(AppHost.waitFor(() -> finished(activity), 10000));
		int n = points(activity, R.id.threed_score);
		assertTrue("3D " + n, n > 0);
		assertEquals(n, new ResultManager(app).refreshTotal());
	}

	@Test
	public void twoDRunScoresItsRowFromTheFramesDrawnOnItsSurface() {
		Settings settings = Settings.getInstance(app);
		// Only 2D is chosen, and the notice is skipped.
		select(settings, false, false, false, false, true, false);
		settings.clearFirstTest();
		MainActivity activity = AppHost.launch().get();

		click(activity.findViewById(R.id.Button010));
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL));
		run2dScreen(awaitScreen(CCanvasSurfaceActivity.class));
		// Allows up to a minute of real time for the frames and scoring.
		assertTrue(AppHost.waitFor(() -> finished(activity), 60000));
		int n = points(activity, R.id.twod_score);
		assertTrue("2D " + n, n > 0);
		assertEquals(n, new ResultManager(app).refreshTotal());
	}

	@Test
	public void interruptedFileAndDatabaseTestsScoreNothing() {
		CFileSystemTest files = new CFileSystemTest();
		files.SetContext(app);
		// The interrupt flag is set before each run. RunTest still returns true, but the fraction
		// is 0.
		Thread.currentThread().interrupt();
		assertTrue(files.RunTest());
		assertEquals(0, files.GetFractionInt());
		CDatabaseTest database = new CDatabaseTest();
		database.SetContext(app);
		Thread.currentThread().interrupt();
		assertTrue(database.RunTest());
		database.CalcGoal();
		assertEquals(0, database.GetFractionInt());
	}

	@Test
	public void cardTestsScoreNothingWithoutACardAfterARunWithOne() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The card path is registered with 100000 blocks of total, free and available space, so
		// the write and read tests have room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		BenchTask[] withCard = {new CSDCardWrite(), new CSDCardRead()};
		for (BenchTask task : withCard) {
			task.RunTest();
			task.CalcGoal();
			assertTrue(task.GetFractionInt() > 0);
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// New task objects keep the scores from the run with a card out of this check.
		BenchTask[] withoutCard = {new CSDCardWrite(), new CSDCardRead()};
		for (BenchTask task : withoutCard) {
			task.RunTest();
			task.CalcGoal();
			assertEquals(0, task.GetFractionInt());
		}
	}

	@Test
	public void threeDScreenDestroyedWithoutItsStopFreesTheScreen() {
		ActivityController<IrrlichtTest> screen = Robolectric.buildActivity(IrrlichtTest.class).setup();
		// Setting up the 3D screen takes a wake lock. Destroying it without the run's own stop
		// must still release that lock.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		screen.pause().stop().destroy();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	/** The screen the service started, once the run's worker waits for its score. */
	private Intent awaitScreen(Class<?> screen) {
		// Polls every thread's stack for a frame named awaitReady, which marks the run's worker
		// waiting for the screen's score.
		assertTrue(AppHost.waitFor(() -> Thread.getAllStackTraces().values().stream().anyMatch(
				stack -> Arrays.stream(stack).anyMatch(f -> f.getMethodName().equals("awaitReady"))), 10000));
		// The next activity started on the application is the screen the service launched.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/**
	 * The host's part of the 3D screen: start it, let a GL thread call its renderer (when draw),
	 * and let its 15 s pass.
	 */
	private static void run3dScreen(Intent intent, boolean draw) {
		IrrlichtTest screen = Robolectric.buildActivity(IrrlichtTest.class, intent).setup().get();
		if (draw) {
			GLSurfaceView view = (GLSurfaceView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
			GLSurfaceView.Renderer renderer;
			try {
				// GLSurfaceView keeps its renderer in the private mRenderer field. Reading that
				// field lets the test call the renderer itself in place of a GL thread.
				Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
				field.setAccessible(true);
				renderer = (GLSurfaceView.Renderer) field.get(view);
			} catch (ReflectiveOperationException e) {
				throw new AssertionError(e);
			}
			// The proxy GL10 returns null from every call, so no real GL context is needed.
			GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
					(proxy, method, args) -> null);
			renderer.onSurfaceCreated(gl, null);
			renderer.onSurfaceChanged(gl, 480, 800);
			// Frames are drawn for 200 ms of real time.
			for (long end = System.currentTimeMillis() + 200; System.currentTimeMillis() < end;)
				renderer.onDrawFrame(gl);
		}
		// Advancing the main looper's clock by 15 seconds lets the screen's timed end fire.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
	}

	/**
	 * The host's part of the 2D screen: start it and give its surface what a compositor would,
	 * which Robolectric's holder does not: each lock a canvas on a new screen-sized buffer, one
	 * that clips away a bitmap wholly left of it (Robolectric's legacy canvas throws there).
	 */
	private static void run2dScreen(Intent intent) {
		CCanvasSurfaceActivity screen = Robolectric.buildActivity(CCanvasSurfaceActivity.class, intent).setup().get();
		SurfaceView view = (SurfaceView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		DisplayMetrics dm = screen.getResources().getDisplayMetrics();
		SurfaceHolder surface = new ShadowSurfaceView.FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas() {
				// Each lock returns a canvas on a new bitmap at screen size, so frames share no
				// pixels.
				return new Canvas(Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)) {
					@Override
					public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
						// A bitmap whose right edge is at or left of 0 is skipped. For example, a
						// width of 64 at left -64 sums to 0, so nothing is drawn.
						if (left + bitmap.getWidth() > 0)
							super.drawBitmap(bitmap, left, top, paint);
					}
				};
			}
		};
		try {
			// The field named holder on the view's own class is replaced, so the view locks its
			// canvases through this surface.
			Field field = view.getClass().getDeclaredField("holder");
			field.setAccessible(true);
			field.set(view, surface);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		// Callbacks registered on Robolectric's holder receive the new surface at screen size, as
		// they would when a real surface is created.
		for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(surface);
			callback.surfaceChanged(surface, PixelFormat.RGBA_8888, dm.widthPixels, dm.heightPixels);
		}
	}
}
