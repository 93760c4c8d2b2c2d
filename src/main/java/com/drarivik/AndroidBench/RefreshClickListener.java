package com.drarivik.AndroidBench;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private MainActivity activity = null;

	RefreshClickListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Leaves the failure panel, reloads the page, then shows the result panel. Keep this order.
	 */
	@Override
	public final void onClick(View arg0) {
		activity.secondRelative.setVisibility(View.GONE);
		activity.webView.reload();
		activity.firstRelative.setVisibility(View.VISIBLE);
	}

}
