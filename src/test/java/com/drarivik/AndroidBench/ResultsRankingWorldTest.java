/*
 * Exercises three features of the main screen against scores written straight into ResultManager:
 * the link to the detailed results list, the ranking chart on the second page, and the online
 * comparison that uploads a report and shows the server's page. Each test stores a run with
 * storeScores before launching MainActivity through AppHost, except the refusal test, which stores
 * later to check each refusal in turn. openRankingPage switches pages and waits for the comparison
 * button, since the chart and button are read on that page. Robolectric only records started
 * activities, so startedResultScreen builds OneResultActivity from the recorded intent.
 */
package com.drarivik.AndroidBench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivik.AndroidBench.BenchMgr.BenchCatalog;
import com.drarivik.AndroidBench.Ranking.CRankSurfaceView;
import com.drarivik.AndroidBench.Ranking.RankItem;
import com.drarivik.AndroidBench.Ranking.RankingManager;
import com.drarivik.AndroidBench.results.ResultManager;
import com.drarivik.AndroidBench.util.ReportBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Detailed results, the ranking chart, and the world comparison (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class ResultsRankingWorldTest {
	// CPU int, CPU float, RAM, file, DB, SD read, SD write, 2D, 3D: all under the ceilings
	private static final int[] IDS = { 4097, 4098, 12289, 16385, 16386, 20481, 20482, 24577, 28673 };
	/**
	 * Parallel to IDS: SCORES[i] is stored for IDS[i], except index 0, which storeScores takes
	 * from its argument.
	 */
	private static final int[] SCORES = { 1000, 900, 800, 300, 200, 150, 60, 400, 500 };
	/**
	 * The sum of SCORES: 1000+900+800+300+200+150+60+400+500 = 4310; the total row and the chart's
	 * current entry must show it when SCORES[0] is stored.
	 */
	private static final int TOTAL = 4310;

	private Application app;

	@Before
	public void grantPhoneState() {
		app = RuntimeEnvironment.getApplication();
		// the IMEI that the report carries is the host's; a device grants the manifest's permission
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/** Stores a finished run's scores through the app's ResultManager: items, groups, total, time. */
	private void storeScores(int cpuInt) {
		// Item scores are set only after loadGroups has the catalog's groups; save, commitTotal
		// and saveTotal all follow the nine setItemScore calls.
		ResultManager store = new ResultManager(app);
		store.loadGroups(new BenchCatalog(app).buildGroups());
		for (int i = 0; i < IDS.length; i++)
			store.setItemScore(IDS[i], i == 0 ? cpuInt : SCORES[i]);
		store.save();
		store.commitTotal();
		store.saveTotal(83);
	}

	private static OneResultActivity startedResultScreen() {
		// Consumes the next recorded start; the class-name check fails the test if the click
		// started some other screen.
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(started);
		assertEquals(OneResultActivity.class.getName(), started.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, so the list has its adapter
		// before rows are read.
		return Robolectric.buildActivity(OneResultActivity.class, started).setup().get();
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static MainActivity openRankingPage(MainActivity activity) {
		activity.findViewById(R.id.radio_button1).performClick();
		// The result of waitFor is not checked here; if the button never shows, a later assertion
		// fails instead.
		AppHost.waitFor(() -> activity.findViewById(R.id.BtnWorldRanking).isShown(), 5000);
		return activity;
	}

	@Test
	public void rankLinkOpensStoredScoresByRow() {
		storeScores(SCORES[0]);
		MainActivity activity = AppHost.launch().get();
		View link = activity.findViewById(R.id.Textlink);
		assertTrue(link.isShown());
		link.performClick();

		OneResultActivity results = startedResultScreen();
		ListView list = (ListView) results.findViewById(R.id.resultList);
		ListAdapter rows = list.getAdapter();
		assertEquals("详细成绩", ((TextView) results.findViewById(R.id.title_txt)).getText().toString());
		// total row (menu_9 layout), section header (menu_1 layout), item rows (three-line layout)
		View total = rows.getView(0, null, list);
		assertEquals("总分", text(total, R.id.tv_MapTitle));
		assertEquals(TOTAL + "分", text(total, R.id.tv_MapDesc));
		assertEquals("CPU性能", text(rows.getView(1, null, list), R.id.title));
		View cpuInt = rows.getView(2, null, list);
		// trim() drops surrounding whitespace from the title before comparing.
		assertEquals("整数运算", text(cpuInt, R.id.tv_Title).trim());
		assertEquals("1000分", text(cpuInt, R.id.tv_Desc));
		View sdRead = rows.getView(10, null, list);
		assertEquals("存储卡读取", text(sdRead, R.id.tv_Title).trim());
		assertEquals("150分", text(sdRead, R.id.tv_Desc));
		assertEquals("15.0 MB/s", text(sdRead, R.id.tv_SubTitle));
		assertEquals("50.0 FPS", text(rows.getView(rows.getCount() - 1, null, list), R.id.tv_SubTitle));
	}

	@Test
	public void chartHoldsCurrentDeviceOnceByTotalOverResumes() throws Exception {
		storeScores(SCORES[0]);
		ActivityController<MainActivity> controller = AppHost.launch();
		MainActivity activity = openRankingPage(controller.get());
		CRankSurfaceView chart = (CRankSurfaceView) activity.findViewById(R.id.RankView);
		assertTrue(chart.isShown());
		// Two pause/resume cycles; exactly one current-device item must remain afterwards.
		controller.pause().resume();
		controller.pause().resume();

		Vector items = RankingManager.getInstance().getRankItems();
		String xml;
		try (InputStream in = app.getAssets().open("ranking/benchranking.xml")) {
			xml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		// Counts "<rankitem>" tags in the bundled asset: text with three tags and something after
		// the last splits into four pieces, giving 3.
		assertEquals(xml.split("<rankitem>").length - 1, items.size());
		int current = 0;
		// Checks descending totalScore (ties allowed), one current item with the fixed label and
		// TOTAL, and no item named after Build.MODEL.
		for (int i = 0; i < items.size(); i++) {
			RankItem item = (RankItem) items.get(i);
			if (i > 0)
				assertTrue(((RankItem) items.get(i - 1)).totalScore >= item.totalScore);
			if (item.current) {
				current++;
				assertEquals("当前设备", item.devName);
				assertEquals(TOTAL, item.totalScore);
			}
			assertFalse(item.devName.equals(android.os.Build.MODEL));
		}
		assertEquals(1, current);

		// one touch (down, then up) on this device's row label, through the window, opens the detailed results once
		chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth() > 0 ? chart.getWidth() : 480, 700, Bitmap.Config.ARGB_8888)));
		// Read by reflection, so renaming these private fields in CRankSurfaceView breaks the
		// test.
		int barX = field(chart, "currentRowX"), barY = field(chart, "currentRowY");
		assertTrue(barX > 0 && barY > 0);
		int[] at = new int[2];
		chart.getLocationInWindow(at);
		// Chart coordinates are shifted by the view's location in the window, plus 5 to the right:
		// chart at (0, 120) and row at (30, 200) give (35, 320).
		int x = at[0] + barX + 5, y = at[1] + barY;
		long now = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// Down and up share position and downTime, the up 80 later; one results intent is
		// consumed, and the null check shows no second was queued.
		activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, x, y, 0));
		startedResultScreen();
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	/**
	 * getDeclaredField searches only the runtime class itself, not superclasses, and throws
	 * NoSuchFieldException when the name is absent.
	 */
	private static int field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(o);
	}

	@Test
	public void worldComparisonUploadsReportAndLoadsAnsweredPage() throws Exception {
		storeScores(SCORES[0]);
		MainActivity activity = openRankingPage(AppHost.launch().get());
		activity.findViewById(R.id.BtnWorldRanking).performClick();

		WebView web = (WebView) activity.findViewById(R.id.webview);
		// The latest URL given to this WebView's loadUrl; the pattern requires a numeric id
		// parameter.
		String url = shadowOf(web).getLastLoadedUrl();
		assertNotNull(url);
		assertTrue(url, url.matches("http://scores\\.example/rank\\?id=\\d+"));
		assertTrue(web.isShown());
		assertFalse(activity.findViewById(R.id.RankView).isShown());
		// the server took this report: its page shows the uploaded total
		HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
		String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		assertTrue(html, html.contains("总分 " + TOTAL));

		// a link on the page is followed only when it answers
		WebViewClient client = shadowOf(web).getWebViewClient();
		// true means the client handled the link itself; for a link that does not answer, the
		// loaded URL stays as it was and the invalid-URL toast shows.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://scores.example/none"));
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		assertEquals(app.getString(R.string.invalidURL), ShadowToast.getTextOfLatestToast());
		// For a link that answers, the client loads it, so the last loaded URL changes.
		assertTrue(client.shouldOverrideUrlLoading(web, "http://scores.example/rank?id=1"));
		assertEquals("http://scores.example/rank?id=1", shadowOf(web).getLastLoadedUrl());

		// the report names the file-system and the database score each under its own key
		StringBuilder report = new StringBuilder();
		// Port 0 lets the OS pick a free port, read back through getAddress; the handler records
		// the request body and replies 200 with -1, meaning no response body.
		HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		recorder.createContext("/", exchange -> {
			report.append(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		recorder.start();
		try {
			// The report goes to the local recorder so its body can be read; stop(0) in finally
			// releases the port even if buildReport throws.
			ReportBuilder.buildReport(app, new ResultManager(app), "http://127.0.0.1:" + recorder.getAddress().getPort() + "/");
		} finally {
			recorder.stop(0);
		}
		// The '&' on both sides require fsys and dbrw as whole adjacent keys, carrying SCORES[3]
		// (300) and SCORES[4] (200).
		assertTrue(report.toString(), report.toString().contains("&fsys=" + SCORES[3] + "&dbrw=" + SCORES[4] + "&"));
	}

	@Test
	public void worldComparisonRefusesWithoutScoreSelectionNetworkOrConsistency() {
		MainActivity activity = openRankingPage(AppHost.launch().get());
		View button = activity.findViewById(R.id.BtnWorldRanking);
		WebView web = (WebView) activity.findViewById(R.id.webview);
		TextView status = (TextView) activity.findViewById(R.id.textnonet);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		// no stored total
		click(button, status);
		assertRefused(activity, "请先完成测试后再比较", "请先完成测试后再比较");

		// scores stored, but no test selected
		storeScores(SCORES[0]);
		// Clears all six test flags; the finally sets all six back to true, even if an assertion
		// fails.
		BenchmarkRunTest.select(activity.settings, false, false, false, false, false, false);
		try {
			click(button, status);
			assertRefused(activity, "请先完成测试后再比较", "请先完成测试后再比较");
		} finally {
			BenchmarkRunTest.select(activity.settings, true, true, true, true, true, true);
		}

		// no network
		shadowOf(cm).setActiveNetworkInfo(null);
		click(button, status);
		assertRefused(activity, "当前没有可用网络，请检查后再试！", "无网络，无法提交成绩");
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

		// a score above its ceiling
		storeScores(3000);
		click(button, status);
		assertRefused(activity, "成绩异常，无法提交", "成绩异常，无法提交");
		// None of the refusals loaded anything into the WebView.
		assertNull(shadowOf(web).getLastLoadedUrl());

		// with all in order the page replaces the refusal panel
		storeScores(SCORES[0]);
		button.performClick();
		assertNotNull(shadowOf(web).getLastLoadedUrl());
		assertTrue(web.isShown());
		assertFalse(status.isShown());
	}

	private static void click(View button, TextView status) {
		// Clearing the toast record and status text first means assertRefused sees only what this
		// click produced.
		ShadowToast.reset();
		status.setText("");
		button.performClick();
	}

	private static void assertRefused(MainActivity activity, String toast, String message) {
		// Each refusal must toast, write the status view, show that view and keep the WebView
		// hidden.
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		TextView status = (TextView) activity.findViewById(R.id.textnonet);
		assertEquals(message, status.getText().toString());
		assertTrue(status.isShown());
		assertFalse(activity.findViewById(R.id.webview).isShown());
	}
}
