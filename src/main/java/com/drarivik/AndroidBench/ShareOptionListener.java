/*
 * Shares the app itself rather than a score. Option 0 builds an email, and options 1 and 2 send
 * the same text to one of two microblog apps or to their web share pages. Any other index does
 * nothing. The text is share_me followed by share_me_mail, wrapped in underline tags and passed
 * through Html.fromHtml.
 */
package com.drarivik.AndroidBench;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.widget.Toast;

import java.net.URLEncoder;

final class ShareOptionListener implements DialogInterface.OnClickListener {
	private MainActivity activity = null;

	ShareOptionListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		if (which == 0) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("message/rfc822");
			// No recipient is set here, unlike ShareDialogListener, so the address is left for the
			// user to fill in.
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,
					activity.getString(R.string.share_thanks));
			// The string concatenation calls toString on the Spanned that Html.fromHtml returns.
			// The tags are parsed out, and the underline styling does not reach the plain text.
			sendIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_me)
					+ Html.fromHtml("<u>" + activity.getString(R.string.share_me_mail) + "</u>"));
			
			try {
				activity.startActivity(sendIntent);
			} catch (ActivityNotFoundException ex) {
				Toast.makeText(activity, activity.getString(R.string.no_email),
						Toast.LENGTH_SHORT).show();
			}
		} else if (which == 1) {			
			PackageManager pm = activity.getPackageManager();
			// 通过应用程序的包名获得启动该应用程序的Intent转向对象
			Intent intent = pm.getLaunchIntentForPackage("com.sina.weibo");
			// The share_thanks subject and the email body, joined by a newline.
			String Content = activity.getString(R.string.share_thanks)+ "\n" 
					+ activity.getString(R.string.share_me) + 
					Html.fromHtml("<u>" + activity.getString(R.string.share_me_mail) + 
					"</u>");
			// A null launch intent means the package is not installed. In that case the web share
			// page receives the text URL-encoded as its title.
			if (intent == null) {
				Uri uri = Uri
					.parse("http://v.t.sina.com.cn/share/share.php?title="
					+ URLEncoder.encode(Content));
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);
			} else {
				// The try here also covers building the intent, unlike option 2, but only the
				// startActivity call is caught for a missing activity.
				try {
					ComponentName comp = new ComponentName("com.sina.weibo",
							"com.sina.weibo.EditActivity");
					intent.setAction("android.intent.action.SEND");
					intent.setComponent(comp);						
					intent.putExtra(Intent.EXTRA_TEXT, Content);						
					activity.startActivity(intent);
					
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
				}
			}
		} else if (which == 2) {
			PackageManager pm = activity.getPackageManager();
			// 通过应用程序的包名获得启动该应用程序的Intent转向对象
			Intent intent = pm.getLaunchIntentForPackage("com.tencent.WBlog");
			// The same text as option 1, rebuilt for the second app.
			String Content = activity.getString(R.string.share_thanks)+ "\n" 
					+ activity.getString(R.string.share_me) + 
					Html.fromHtml("<u>" + activity.getString(R.string.share_me_mail) + 
					"</u>");
			if (intent == null) {
				Uri uri = Uri
					.parse("http://v.t.qq.com/share/share.php?title="
					+ URLEncoder.encode(Content));
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);
			} else {
				ComponentName comp = new ComponentName("com.tencent.WBlog",
						"com.tencent.WBlog.activity.MicroblogInput");
				// The launch intent is turned into a SEND action aimed at a named input activity
				// of the installed app. A missing activity is only printed.
				intent.setAction("android.intent.action.SEND");
				intent.setComponent(comp);						
				intent.putExtra(Intent.EXTRA_TEXT, Content);						
				try {
					activity.startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
				}
			}
		} 
	}
}
