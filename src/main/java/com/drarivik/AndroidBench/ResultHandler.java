/*
 * Shows the prepared result list when message 1 arrives. It picks the InforManager list that
 * matches the activity's testType, binds it through the static adapter to the static list view,
 * and swaps the progress layout for the list.
 */
package com.drarivik.AndroidBench;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ResultHandler extends Handler{

	private ThreePerformanceTestActivity activity;
	
	ResultHandler(ThreePerformanceTestActivity threeperformancetestactivity){
		activity = threeperformancetestactivity;
	}

	public final void handleMessage(Message message)
	{
		switch(message.what)
		{
	    case 1: 
	    	// There are four separate checks; a type that matches none leaves resultAdapter as it
	    	// was before this message.
	    	if("0x00000001".equals(activity.testType))
	    		ThreePerformanceTestActivity.resultAdapter = new ItemListAdapter(activity, activity.benchInfor.firstList);
			if("0x00000002".equals(activity.testType))
				ThreePerformanceTestActivity.resultAdapter = new ItemListAdapter(activity, activity.benchInfor.secondList);
			if("0x00000003".equals(activity.testType))
				ThreePerformanceTestActivity.resultAdapter = new ItemListAdapter(activity, activity.benchInfor.thirdList);
			if("0x00000004".equals(activity.testType))
				ThreePerformanceTestActivity.resultAdapter = new ItemListAdapter(activity, activity.benchInfor.installList);
			ThreePerformanceTestActivity.resultListView.setAdapter(ThreePerformanceTestActivity.resultAdapter);
			
			ThreePerformanceTestActivity.resultListView.setVisibility(View.VISIBLE);
			// INVISIBLE, unlike GONE, keeps the progress layout's space in the layout.
			activity.progressLayout.setVisibility(View.INVISIBLE);
	    	break;
		default:
			break;
		}

	}
}
