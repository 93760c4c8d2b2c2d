package com.drarivik.AndroidBench;

import android.widget.RadioGroup;

import com.drarivik.AndroidBench.stats.StatsReporter;

final class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	private MainActivity activity = null;

	TabCheckedListener(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * Reports the click, then syncs the tab through tabSelector. The main tab report is skipped
	 * while firstRun is set, and unknown ids are ignored.
	 */
	@Override
	public final void onCheckedChanged( RadioGroup group, int checkedId ) {
		switch ( checkedId ) {
		    case R.id.radio_button0:
		    	if (!activity.firstRun) {
					StatsReporter.reportClick("click_main", activity);
		    	}
		    	activity.firstRun = false;
		    	activity.workspaceView.selectTab(0);
				break;
		    case R.id.radio_button1:
		    	StatsReporter.reportClick("click_rank", activity);
		    	activity.workspaceView.selectTab(1);
	        	MainActivity.showNoRankingToast(activity);
		    	break;
		    case R.id.radio_button2:
		    	StatsReporter.reportClick("click_wxwk", activity);
		    	activity.workspaceView.selectTab(2);
		    	break;
		    case R.id.radio_button3:
		    	StatsReporter.reportClick("click_info", activity);
		    	activity.workspaceView.selectTab(3);
		    	break;
		}
	}

}
