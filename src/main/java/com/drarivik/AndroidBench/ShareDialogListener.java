/*
 * Acts on the index picked in a share dialog for a score. Index 0 sends an email, 1 and 2 post to
 * one of two microblog apps or to their web share pages, and 3 opens a forum page. The title,
 * score and comment passed to the constructor are joined with string resources to build the
 * message. Any other index does nothing.
 */
package com.drarivik.AndroidBench;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import java.net.URLEncoder;

final class ShareDialogListener implements DialogInterface.OnClickListener {
	private MainActivity activity = null;
	private final String title;
	private final String score;
	private final String comment;

	ShareDialogListener(MainActivity activity, String title, String score,
			String comment) {
		this.activity = activity;
		this.title = title;
		this.score = score;
		this.comment = comment;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			// 通过邮件发送评论
			Intent i = new Intent(Intent.ACTION_SEND);
			// The message/rfc822 type asks for an email handler. If no app can take the intent,
			// ActivityNotFoundException is caught and a short toast is shown instead.
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL,
					new String[] { "feedback@mail.example" });
			i.putExtra(
					Intent.EXTRA_SUBJECT,
					title
							+ activity.getResources().getString(
									R.string.share_content_mark));
			// The body is share_content_pre, score, share_content, comment and share_content_end,
			// in that order. For example, score "120" and comment "fast" give pre + "120" +
			// content + "fast" + end.
			i.putExtra(Intent.EXTRA_TEXT,
					activity.getResources().getString(
							R.string.share_content_pre)
							+ score
							+ activity.getResources().getString(
									R.string.share_content)
							+ comment
							+ activity.getResources().getString(
									R.string.share_content_end));
			try {
				activity.startActivity(i);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(activity, activity.getString(R.string.no_email),
						Toast.LENGTH_SHORT).show();
			}
		} else if (which == 1) {
			// 通过微博发送评论
			PackageManager pm = activity.getPackageManager();
			// 通过应用程序的包名获得启动该应用程序的Intent转向对象
			Intent intent = pm.getLaunchIntentForPackage("com.sina.weibo");
			// Starts with an @ mention taken from R.string.weibo, then the title and share_result,
			// a full-width comma and a line break, and finally the same body text as the email.
			String Content = "@"
					+ activity.getString(R.string.weibo)
					+ " "
					+ title
					+ " "
					+ activity
							.getString(R.string.share_result)
					+ "，\n"
					+ activity
							.getResources()
							.getString(R.string.share_content_pre)
					+ score
					+ activity.getResources().getString(R.string.share_content)
					+ comment
					+ activity.getResources().getString(
							R.string.share_content_end);
						
			// getLaunchIntentForPackage returns null when the package is not installed. In that
			// case the web share page is opened, with Content URL-encoded into its title
			// parameter.
			if (intent == null) {
				Uri uri = Uri
					.parse("http://v.t.sina.com.cn/share/share.php?title="
					+ URLEncoder.encode(Content));
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(i);
			} else {
				// The app's launch intent is reused: it is turned into a SEND action, pointed at a
				// named compose activity inside that package, and given Content as its text.
				ComponentName comp = new ComponentName("com.sina.weibo",
						"com.sina.weibo.EditActivity");
				intent.setAction("android.intent.action.SEND");
				intent.setComponent(comp);
				intent.putExtra(Intent.EXTRA_TEXT, Content);						
				// A missing compose activity is only printed, as in ShareOptionListener.
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
				}
			}
		} else if (which == 2) {
			PackageManager pm = activity.getPackageManager();
			// 通过应用程序的包名获得启动该应用程序的Intent转向对象
			Intent intent = pm.getLaunchIntentForPackage("com.tencent.WBlog");
			// Built the same way as the text in branch 1, except that the leading mention comes
			// from R.string.tx_weibo.
			String Content = "@"
					+ activity.getString(R.string.tx_weibo)
					+ " "
					+ title
					+ " "
					+ activity
							.getString(R.string.share_result)
					+ "，\n"
					+ activity
							.getResources()
							.getString(R.string.share_content_pre)
					+ score
					+ activity.getResources().getString(R.string.share_content)
					+ comment
					+ activity.getResources().getString(
							R.string.share_content_end);
			// A null launch intent means this package is not installed, so the text goes
			// URL-encoded to the other web share page.
			if (intent == null) {
				Uri uri = Uri
					.parse("http://v.t.qq.com/share/share.php?title="
					+ URLEncoder.encode(Content));
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(i);
			} else {
				// As in branch 1, the launch intent is redirected to a named input activity of the
				// installed app, and the text is sent as EXTRA_TEXT.
				ComponentName comp = new ComponentName("com.tencent.WBlog",
						"com.tencent.WBlog.activity.MicroblogInput");
				intent.setAction("android.intent.action.SEND");
				intent.setComponent(comp);						
				intent.putExtra(Intent.EXTRA_TEXT, Content);						
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
				}
			}
		} else if (which == 3) {
			// Opens a fixed forum page with a view intent. The score and comment are not passed
			// along.
			Uri uri = Uri.parse("http://forum.example/forum.php?mod=forumdisplay&fid=6465&mobile=yes");
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(i);
		}
	}
}
