/*
 * Tests the update check: the prompt after an automatic or menu-started check, the APK download
 * through DownService, and the installer intent for the saved file. setUp mounts external storage,
 * creates the download folder and deletes any earlier APK before launching MainActivity. It then
 * clears recorded services and activities, so each test sees only what its own steps start.
 * Dialogs, services and activities are awaited through AppHost.waitFor because the check answers
 * asynchronously; awaitDialog matches a dialog by how its message starts.
 */
package com.drarivik.AndroidBench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.drarivik.AndroidBench.Service.DownService;
import com.drarivik.AndroidBench.core.DownloadPaths;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the update check, its prompt, the APK download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Deleted in setUp, so the length check in confirmAndDownload measures a fresh download.
	 */
	private final File apk = new File(DownloadPaths.downloadDir + "kAndroidBench.apk");
	private MainActivity activity;

	@Before
	public void setUp() {
		// The host's part: a mounted, writable SD card holding the bench's download folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(DownloadPaths.downloadDir).mkdirs();
		apk.delete();
		activity = AppHost.launch().get();
		// Launching may already record services or activities; clearing them leaves later getNext
		// calls only this test's starts.
		shadowOf(app).clearStartedServices();
		shadowOf(app).clearNextStartedActivities();
	}

	@Test
	public void automaticCheckShowsPromptWithServedVersion() {
		// Advances the main looper's clock by two seconds, running main-thread work posted with
		// delays up to then, before the prompt is awaited.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		AlertDialog prompt = awaitDialog("发现新版本");
		String text = shadowOf(prompt).getMessage().toString();
		// Only the opening version and size text is checked; the rest of the message may vary.
		assertTrue(text, text.startsWith("发现新版本：1.1\n文件大小:1KB"));
		assertTrue(prompt.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
	}

	@Test
	public void confirmDownloadsApkAndOpensInstaller() {
		confirmAndDownload();
	}

	@Test
	public void secondConfirmOpensInstallerOnApkAlreadyThere() {
		confirmAndDownload();
		// The second check from the menu, with the APK already on disk, goes to the installer; the
		// null check shows DownService is not started again.
		shadowOf(activity).clickMenuItem(R.id.menu_item_check_update);
		confirm(awaitDialog("发现新版本"));
		assertInstaller(awaitActivity());
		// getUpdateState opens the installer first, then posts 52 for the toast.
		assertTrue(AppHost.waitFor(() -> "更新已下载，正在打开安装程序…".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void confirmWithoutSdCardShowsToastAndDownloadsNothing() {
		shadowOf(activity).clickMenuItem(R.id.menu_item_check_update);
		AlertDialog prompt = awaitDialog("发现新版本");
		// Storage is removed after the prompt shows but before confirming, so only the confirm
		// path sees it missing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		confirm(prompt);
		assertTrue(AppHost.waitFor(() -> "存储卡未挂载，无法下载更新。".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void menuCheckWithoutNetworkShowsToast() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the menu check toasts at once, and no dialog is recorded.
		shadowOf(cm).setActiveNetworkInfo(null);
		shadowOf(activity).clickMenuItem(R.id.menu_item_check_update);
		assertEquals("当前没有可用网络，请检查后再试！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void servedVersionEqualToAppsShowsNoPrompt() {
		// The installed app is the version the server offers.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(AppHost.PACKAGE).versionName = "1.1";
		shadowOf(activity).clickMenuItem(R.id.menu_item_check_update);
		// The check's answer comes as the "latest version" dialog, in place of the prompt.
		awaitDialog("当前版本已是最新版本");
	}

	/** The automatic check's prompt, confirmed: the download service fetches the APK, then the installer opens. */
	private void confirmAndDownload() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		confirm(awaitDialog("发现新版本"));
		// A single-element array lets the lambda keep the intent it polled, since a lambda cannot
		// assign a captured local.
		Intent[] service = new Intent[1];
		assertTrue(AppHost.waitFor(() -> (service[0] = shadowOf(app).getNextStartedService()) != null, 10000));
		assertEquals(DownService.class.getName(), service[0].getComponent().getClassName());
		// Started services are only recorded; building DownService from the recorded intent and
		// calling startCommand(0, 1) (flags 0, startId 1) runs the download here.
		Robolectric.buildService(DownService.class, service[0]).create().startCommand(0, 1);
		assertInstaller(awaitActivity());
		// The saved APK must match the length of the file under the stubs directory.
		assertEquals(new File("stubs/www/update.example/kandroidbench/kAndroidBench.apk").length(), apk.length());
	}

	private void assertInstaller(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The data must be a file URI for the APK, and the type the package-archive MIME type.
		assertEquals(Uri.fromFile(apk), intent.getData());
		assertEquals("application/vnd.android.package-archive", intent.getType());
	}

	private static void confirm(AlertDialog prompt) {
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling runs whatever the button click posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static AlertDialog awaitDialog(String messageStart) {
		// Requires a showing dialog with a non-null message, since the latest dialog may be
		// dismissed or carry no message.
		assertTrue("no dialog " + messageStart, AppHost.waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && shadowOf(d).getMessage() != null
					&& shadowOf(d).getMessage().toString().startsWith(messageStart);
		}, 10000));
		// Read again after waiting; this is the matched dialog unless another appeared in between.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private Intent awaitActivity() {
		Intent[] started = new Intent[1];
		// Returns the first activity started since the queue was last cleared or read.
		assertTrue(AppHost.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 10000));
		return started[0];
	}
}
