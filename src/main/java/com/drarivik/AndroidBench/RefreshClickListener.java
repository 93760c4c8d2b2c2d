package com.drarivik.AndroidBench;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
	private MainActivity activity = null;

	RefreshClickListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Calls access$3100 before reload and access$600 after it. Keep this order.
	 */
	@Override
	public final void onClick(View arg0) {
		MainActivity.access$3100(activity);
		activity.reload();
		MainActivity.access$600(activity);
	}

}
