package com.drarivik.AndroidBench;

import android.view.MotionEvent;
import android.view.View;

import com.drarivik.AndroidBench.Ranking.CRankSurfaceView;

final class RankTouchListener implements View.OnTouchListener {
	private MainActivity activity = null;

	RankTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * A touch on the bar runs openResultActivity. Returning false in both cases leaves the event
	 * unconsumed, so the view still handles it. v must be a CRankSurfaceView.
	 */
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (((CRankSurfaceView) v).isTouchOnBar(event)) {
			activity.openResultActivity();
			return false;
		}
		return false;
	}
}
