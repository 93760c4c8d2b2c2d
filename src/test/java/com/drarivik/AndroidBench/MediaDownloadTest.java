/*
 * Robolectric tests of the media lists that hardware-tab entries open, and of downloads run by
 * DownService. setUp gives every test a mounted card with room, Wi-Fi up and an empty download
 * folder. openList walks in from the main screen and waits for rows. Robolectric records service
 * starts without running them, so each test starts DownService by hand from the intent the app
 * asked for. Network behaviour comes from swapping the JVM's default ProxySelector, which sends
 * chosen requests to a local server, a closed port or a held call. Each such test restores the
 * previous selector in a finally block.
 */
package com.drarivik.AndroidBench;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;

import com.drarivik.AndroidBench.BenchInfor.CInforItem;
import com.drarivik.AndroidBench.Service.DownService;
import com.drarivik.AndroidBench.core.DownloadPaths;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaDownloadTest {
	/**
	 * The application whose recorded starts, system services and package manager the tests read.
	 */
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// the host's part: a mounted card with room, Wi-Fi up
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// 100000 blocks in total, free and available: enough room for any item in the lists.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		wifi(true);
		// the card's download folder as a fresh device has it (the folder is fixed once per process)
		File[] left = new File(DownloadPaths.downloadDir).listFiles();
		for (int i = 0; left != null && i < left.length; i++)
			left[i].delete();
	}

	private void wifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Detailed state and state both follow the one flag, so the app sees Wi-Fi as fully up or
		// fully down.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	/** Opens a media entry of the hardware tab as a person would and shows the list it starts. */
	private ThreePerformanceTestActivity openList(int entryId) {
		MainActivity main = AppHost.launch().get();
		((RadioButton) main.findViewById(R.id.radio_button2)).performClick();
		// The entry starts the list activity rather than showing it in the tab, so the intent is
		// taken from the recorded starts.
		main.findViewById(entryId).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		ThreePerformanceTestActivity list = Robolectric.buildActivity(ThreePerformanceTestActivity.class, intent).setup().get();
		ListView view = list.getListView();
		// Rows are laid out after the list fills, so the list is polled until it shows at least
		// one child.
		assertTrue(AppHost.waitFor(() -> view.isShown() && view.getChildCount() > 0, 10000));
		return list;
	}

	private static Button button(ThreePerformanceTestActivity list, int row) {
		// The list is never scrolled in these tests, so child index equals item position.
		return (Button) list.getListView().getChildAt(row).findViewById(R.id.downBtn);
	}

	/** The next start of DownService that the app asked for (the bench service's start passed over). */
	private Intent nextDownServiceStart() {
		Intent intent;
		// Each call consumes starts from the queue, skipping other services and intents with no
		// component; null means no DownService start is left.
		do
			intent = shadowOf(app).getNextStartedService();
		while (intent != null && (intent.getComponent() == null
				|| !DownService.class.getName().equals(intent.getComponent().getClassName())));
		return intent;
	}

	private static ShadowNotificationManager notifications(DownService service) {
		return shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** The host's network, routing each request of the app as the test says. */
	private static ProxySelector route(Function<URI, Proxy> how) {
		// The returned selector is the caller's to put back; leaving the replacement in place
		// would steer later tests' requests.
		ProxySelector system = ProxySelector.getDefault();
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// One proxy per request: Proxy.NO_PROXY connects directly, any other value sends
				// the request through that proxy.
				return List.of(how.apply(uri));
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
		return system;
	}

	@Test
	public void mediaEntryOpensTheListOfItsType() {
		ThreePerformanceTestActivity list = openList(R.id.pictures);
		// The window's text begins with the list's title, then the rows in order.
		String shown = AppHost.screenText(list.getWindow().getDecorView());
		assertTrue(shown, shown.startsWith("图片\n"));
		assertTrue(shown, shown.contains("山间晨雾\n") && shown.contains("分形海湾\n"));
		// a picture's row names its size after the label
		assertTrue(shown, shown.contains("图片尺寸：\n320x240\n") && shown.contains("图片尺寸：\n96x72\n"));
		// Two pictures give two laid-out rows.
		assertEquals(2, list.getListView().getChildCount());
		assertEquals("下载", button(list, 0).getText().toString());
	}

	@Test
	public void videoRowReusedForAVideoWithoutSizeShowsNoSize() {
		ThreePerformanceTestActivity list = openList(R.id.video);
		View row = list.getListView().getChildAt(0);
		assertEquals(View.VISIBLE, row.findViewById(R.id.detail_size).getVisibility());
		// the second video's size is not given
		((CInforItem) ThreePerformanceTestActivity.cachedResults.get(1)).ratio = "";
		View reused = list.getListView().getAdapter().getView(1, row, list.getListView());
		assertEquals(View.GONE, reused.findViewById(R.id.detail_size).getVisibility());
		assertEquals(View.GONE, reused.findViewById(R.id.detail_ranking).getVisibility());
	}

	@Test
	public void downloadRunsToTheFileAndTheButtonPlaysIt() throws IOException {
		ThreePerformanceTestActivity list = openList(R.id.music);
		Button button = button(list, 0);
		assertEquals("下载", button.getText().toString());
		button.performClick();
		// The click swaps the button to cancel at once, before the service has started.
		assertEquals("取消", button.getText().toString());

		Intent start = nextDownServiceStart();
		assertNotNull(start);
		// Flags 0 and start id 1; creating and starting the service is what launches the download.
		DownService service = Robolectric.buildService(DownService.class, start).create().startCommand(0, 1).get();
		// Notification 101 is the progress bar, built from the download_bar layout.
		assertEquals(R.layout.download_bar, notifications(service).getNotification(101).contentView.getLayoutId());
		// On success the button turns to play and every notification is cleared; the two are
		// polled together.
		assertTrue(AppHost.waitFor(() -> "播放".equals(button(list, 0).getText().toString())
				&& notifications(service).size() == 0, 10000));
		File file = new File(DownloadPaths.downloadDir + "钢琴小品.mp3");
		// The saved file takes the item's name, and its bytes match the stub the request was
		// served from.
		assertArrayEquals(Files.readAllBytes(Paths.get("stubs/www/media.example/music/piano.mp3")), Files.readAllBytes(file.toPath()));
		// No .tmp file for the item is left once the download ends.
		assertFalse(new File(DownloadPaths.downloadDir + "钢琴小品.tmp").exists());

		// With the file on the card, the same button opens it with ACTION_VIEW, the file's URI and
		// the audio type.
		button(list, 0).performClick();
		Intent play = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals(Uri.fromFile(file), play.getData());
		assertEquals("audio/*", play.getType());
	}

	@Test
	public void downloadWithoutContentLengthIsSavedWhole() throws IOException {
		ThreePerformanceTestActivity list = openList(R.id.music);
		byte[] song = Files.readAllBytes(Paths.get("stubs/www/media.example/music/drums.mp3"));
		// a server that sends the file chunked, with no Content-Length
		HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		chunked.createContext("/", exchange -> {
			// A length of 0 makes the JDK server send a chunked body of any length, so no
			// Content-Length header goes out.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(song);
			exchange.close();
		});
		chunked.start();
		// Through an HTTP proxy the request reaches this server whatever its host; the "/" context
		// answers every path.
		Proxy proxy = new Proxy(Proxy.Type.HTTP, chunked.getAddress());
		ProxySelector system = route(uri -> uri.getPath().endsWith("/drums.mp3") ? proxy : Proxy.NO_PROXY);
		try {
			button(list, 1).performClick();
			Robolectric.buildService(DownService.class, nextDownServiceStart()).create().startCommand(0, 1);
			assertTrue(AppHost.waitFor(() -> "播放".equals(button(list, 1).getText().toString()), 10000));
			// The whole body is saved even though the size was never announced.
			assertArrayEquals(song, Files.readAllBytes(Paths.get(DownloadPaths.downloadDir + "鼓点节奏.mp3")));
		} finally {
			ProxySelector.setDefault(system);
			chunked.stop(0);
		}
	}

	@Test
	public void openOfAnInstalledGameWithoutLauncherStartsNothing() {
		// A new process, so the list is built after the package below is installed.
		AppHost.newProcess();
		// an installed app labelled as the game, with no launcher activity
		PackageInfo game = new PackageInfo();
		game.packageName = "example.sudoku";
		game.applicationInfo = new ApplicationInfo();
		game.applicationInfo.packageName = game.packageName;
		// The label matches the game's name in the list, which is what turns its button into open.
		game.applicationInfo.nonLocalizedLabel = "数独";
		shadowOf(app.getPackageManager()).installPackage(game);
		ThreePerformanceTestActivity list = openList(R.id.game);
		assertEquals("打开", button(list, 1).getText().toString());
		button(list, 1).performClick();
		// The package has no launcher activity, so the open click starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void cancelStopsTheRunningDownload() throws InterruptedException {
		ThreePerformanceTestActivity list = openList(R.id.video);
		// the host's network holds the download's first request until the test lets it go
		CountDownLatch network = new CountDownLatch(1);
		List<Thread> worker = new CopyOnWriteArrayList<>();
		// Selecting the proxy happens on the download's own thread; recording that thread and
		// waiting on the latch holds the request there.
		ProxySelector system = route(uri -> {
			if (uri.getPath().endsWith("/city.mp4")) {
				worker.add(Thread.currentThread());
				try {
					network.await();
				} catch (InterruptedException e) {
					// The interrupt flag is set again so the worker still sees it after the wait.
					Thread.currentThread().interrupt();
				}
			}
			return Proxy.NO_PROXY;
		});
		try {
			Button button = button(list, 0);
			button.performClick();
			ServiceController<DownService> service = Robolectric.buildService(DownService.class, nextDownServiceStart()).create().startCommand(0, 1);
			// Once the worker has been recorded, the download is known to be in progress.
			assertTrue(AppHost.waitFor(() -> !worker.isEmpty(), 10000));
			assertEquals(1, notifications(service.get()).size());
			// While held, the task keyed 0x201 counts as running and one notification is shown.
			assertTrue(DownService.isTaskRunning("0x201"));

			assertEquals("取消", button.getText().toString());
			button.performClick();
			// The cancel reaches the service as a second start with start id 2.
			service.withIntent(nextDownServiceStart()).startCommand(0, 2);
			shadowOf(Looper.getMainLooper()).idle();
			// The button is back to download and the task is gone before the held request moves
			// on.
			assertEquals("下载", button(list, 0).getText().toString());
			assertEquals(0, notifications(service.get()).size());
			assertFalse(DownService.isTaskRunning("0x201"));
		} finally {
			// Releasing the latch in finally keeps the worker from waiting forever if an assertion
			// above fails.
			network.countDown();
			ProxySelector.setDefault(system);
		}
		// the worker, let go, stops at its stop flag instead of finishing the file
		worker.get(0).join(10000);
		assertFalse(worker.get(0).isAlive());
		shadowOf(Looper.getMainLooper()).idle();
		// No video file is saved after the cancel.
		assertFalse(new File(DownloadPaths.downloadDir + "城市夜景.mp4").exists());
		assertEquals("下载", button(list, 0).getText().toString());
	}

	@Test
	public void failedDownloadResetsTheItem() throws IOException {
		ThreePerformanceTestActivity list = openList(R.id.video);
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			// Binding port 0 picks a free port; closing the socket leaves nothing listening there.
			closed = socket.getLocalPort();
		}
		// the server can't be reached
		Proxy nowhere = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed));
		// Only the sunset video goes to the closed port, so its connection is refused.
		ProxySelector system = route(uri -> uri.getPath().endsWith("/sunset.3gp") ? nowhere : Proxy.NO_PROXY);
		try {
			button(list, 1).performClick();
			DownService service = Robolectric.buildService(DownService.class, nextDownServiceStart()).create().startCommand(0, 1).get();
			// After the failure the button returns to download and the running task and its
			// notification are removed.
			assertTrue(AppHost.waitFor(() -> "下载".equals(button(list, 1).getText().toString()), 10000));
			assertEquals(0, notifications(service).size());
			assertFalse(DownService.isTaskRunning("0x202"));
		} finally {
			ProxySelector.setDefault(system);
		}
	}

	@Test
	public void downloadRefusedWithoutWifiCardOrRoom() {
		ThreePerformanceTestActivity list = openList(R.id.pictures);
		// the second picture is 5KB; the card has one 4KB block free
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 1, 1);
		// Wi-Fi is checked first: with it down, the card's lack of room is never reported.
		wifi(false);
		button(list, 1).performClick();
		assertEquals("请在WiFi环境下下载", ShadowToast.getTextOfLatestToast());
		wifi(true);
		// With Wi-Fi back, an unmounted card is the next refusal.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		button(list, 1).performClick();
		assertEquals("存储卡不可用", ShadowToast.getTextOfLatestToast());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		button(list, 1).performClick();
		// Only with Wi-Fi and a mounted card does the room check speak, naming the size it needs.
		assertEquals("存储卡空间不足，需要5KB！", ShadowToast.getTextOfLatestToast());
		assertEquals("下载", button(list, 1).getText().toString());
		// None of the three clicks asked for a DownService start.
		assertNull(nextDownServiceStart());
	}
}
