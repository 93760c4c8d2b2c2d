/*
 * Intercepts every link followed in the web view. URLs that UrlChecker accepts are loaded in the
 * same view, and others show an invalid-URL toast. Returning true in both cases stops the WebView
 * from loading the URL on its own.
 */
package com.drarivik.AndroidBench;

import android.content.Context;
import android.webkit.WebView;
import android.widget.Toast;

import com.drarivik.AndroidBench.Ranking.LoadingWebViewClient;
import com.drarivik.AndroidBench.net.UrlChecker;

final class SafeWebViewClient extends LoadingWebViewClient {
	private WorldCompTabListener holder;

	SafeWebViewClient(WorldCompTabListener listenerHolder, Context context) {
		super(context);
		holder = listenerHolder;
	}

	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {

		if (UrlChecker.isReachable(url)) {
			webview.loadUrl(url);
			return true;
		}
		Toast.makeText(holder.activity,
				holder.activity.getResources().getString(R.string.invalidURL),
				0).show();
		return true;
	}
}
