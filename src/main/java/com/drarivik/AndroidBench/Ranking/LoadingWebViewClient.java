/*
 * Shows a spinner dialog with the loading string while a WebView page loads, and dismisses it when
 * the page finishes.
 */
package com.drarivik.AndroidBench.Ranking;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drarivik.AndroidBench.R;

public class LoadingWebViewClient extends WebViewClient {
	

	private ProgressDialog progressDialog;
	private Context context  = null;

	public LoadingWebViewClient(Context context) {
		this.context = context;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		try {
			// A finish with no preceding start leaves progressDialog null; the catch absorbs the
			// resulting exception.
			progressDialog.cancel();
			progressDialog = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// A dialog left from an unfinished load is reused; onPageFinished nulls it, so the next
		// start builds a new one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(context);
		}
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		
		progressDialog.setMessage( this.context.getResources().getString(
				R.string.str_rank_loading ));
		progressDialog.show();
	}

}
