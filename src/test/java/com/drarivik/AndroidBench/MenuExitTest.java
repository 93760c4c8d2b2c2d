/*
 * Drives the main activity's options menu under Robolectric and checks what each entry leads to:
 * the share and feedback list dialogs and the intents their entries start, the about dialog's
 * version line, and the exit confirmation. Each test launches a fresh MainActivity through
 * AppHost, clicks a menu item on its shadow, then reads the latest AlertDialog that
 * ShadowAlertDialog recorded. Because choose acts on whatever dialog was shown last, entries (or a
 * menu click) must come before each choose. Packages the menu should detect are registered with
 * install before the menu is opened.
 */
package com.drarivik.AndroidBench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.Adapter;
import android.widget.TextView;

import com.drarivik.AndroidBench.Service.DownService;

import java.net.URLEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MenuExitTest {
	/**
	 * The started-activity queue that choose reads belongs to this application, so each chosen
	 * entry's intent is taken from it in start order.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Opens a menu item's dialog and gives its list entries' texts, one a line. */
	private static String entries(MainActivity activity, int menuId) {
		// clickMenuItem returns false when no item has that id, so the test fails here rather than
		// reading an older dialog; each row is rendered with getView(i, null, null) into a fresh
		// view and cast to TextView.
		assertTrue(shadowOf(activity).clickMenuItem(menuId));
		Adapter adapter = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getAdapter();
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++)
			text.append(((TextView) adapter.getView(i, null, null)).getText()).append('\n');
		return text.toString();
	}

	/** Chooses an entry of the latest list dialog and gives the intent it started. */
	private Intent choose(int which) {
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
		// getNextStartedActivity removes the intent it returns and gives null if nothing was
		// started, so each call consumes one start.
		return shadowOf(app).getNextStartedActivity();
	}

	/** Makes an app with a launcher activity installed, as the host's package manager would know it. */
	private void install(String pkg) {
		// An activity plus a MAIN/LAUNCHER filter makes package-manager queries for pkg find an
		// installed app; the component's class name is just pkg with a suffix.
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
	}

	@Test
	public void shareSendsTheAppByMailOrWeiboAppOrWeiboWebPage() throws Exception {
		MainActivity activity = AppHost.launch().get();
		// Only the third entry's package is installed, so one run covers both branches: the second
		// entry falls back to a web page, the third targets a compose activity.
		install("com.tencent.WBlog");
		assertEquals("电子邮件\n新浪微博\n腾讯微博\n", entries(activity, R.id.menu_item_shared));
		String text = activity.getString(R.string.share_me) + activity.getString(R.string.share_me_mail);

		Intent mail = choose(0);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertEquals(activity.getString(R.string.share_thanks), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));

		// Sina Weibo is not installed: its web share page
		entries(activity, R.id.menu_item_shared);
		Intent web = choose(1);
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		// The expected data uses the one-argument URLEncoder.encode, which encodes with the
		// platform default charset; subject and body are joined by a newline before encoding.
		assertEquals("http://v.t.sina.com.cn/share/share.php?title="
				+ URLEncoder.encode(activity.getString(R.string.share_thanks) + "\n" + text), web.getDataString());

		// Tencent Weibo is installed: its compose activity
		entries(activity, R.id.menu_item_shared);
		Intent weibo = choose(2);
		assertEquals(Intent.ACTION_SEND, weibo.getAction());
		assertEquals(new ComponentName("com.tencent.WBlog", "com.tencent.WBlog.activity.MicroblogInput"), weibo.getComponent());
		assertEquals(activity.getString(R.string.share_thanks) + "\n" + text, weibo.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void feedbackMailsTheFeedbackAddressOrOpensTheForum() {
		MainActivity activity = AppHost.launch().get();
		assertEquals("电子邮件\n新浪微博\n腾讯微博\n炫机精灵论坛\n", entries(activity, R.id.menu_item_feedback));
		Intent mail = choose(0);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertEquals("1.0" + activity.getString(R.string.share_content_mark), mail.getStringExtra(Intent.EXTRA_SUBJECT));

		entries(activity, R.id.menu_item_feedback);
		// Index 3 is the fourth entry; only its intent's data string is checked.
		assertEquals("http://forum.example/forum.php?mod=forumdisplay&fid=6465&mobile=yes", choose(3).getDataString());

		// Sina Weibo installed without its compose activity: nothing opens, and the app goes on
		install("com.sina.weibo");
		// With checkActivities(true), Robolectric throws ActivityNotFoundException when a started
		// intent resolves to no activity; the package is present but has no compose activity, and
		// isFinishing shows the activity survives that click.
		shadowOf(app).checkActivities(true);
		entries(activity, R.id.menu_item_feedback);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aboutShowsTheVersionName() {
		MainActivity activity = AppHost.launch().get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_item_about));
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(about.isShowing());
		assertEquals("版本：1.0\n", ((TextView) about.findViewById(R.id.version_name)).getText().toString());
	}

	@Test
	public void exitConfirmationFromMenuCancelsAndFromBackKeyEndsTheApp() {
		MainActivity activity = AppHost.launch().get();
		assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_item_exit_app));
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.is_to_exit), shadowOf(confirm).getMessage().toString());
		// The negative click posts the dismissal; idling the main looper runs it before isShowing
		// is read.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(confirm.isShowing());
		assertFalse(activity.isFinishing());

		// dispatchKeyEvent returns true only if the back key press was consumed; the dialog read
		// next must have the exit string on its positive button.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.exit), confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// getNextStoppedService gives the earliest stopped service, so another service stopped
		// first would fail this line; finishing and the process kill are checked after it.
		assertEquals(DownService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
