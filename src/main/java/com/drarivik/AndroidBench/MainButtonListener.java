/*
 * Routes clicks from the back button and the left button. The left button either cancels a running
 * test or closes the app, depending on its current label.
 */
package com.drarivik.AndroidBench;

import android.os.Message;
import android.view.View;

import com.drarivik.AndroidBench.stats.StatsReporter;

final class MainButtonListener implements android.view.View.OnClickListener
{
	private MainActivity activity;

	MainButtonListener(MainActivity mainactivity)
	{
		activity = mainactivity;
	}

	public final void onClick(View view)
	{
		switch(view.getId())
		{
		default:
			break;
		case R.id.btn_goback: 
			MainActivity.goBack(activity);
			break;
		case R.id.Button01: 
			// The label sets the mode. Unless it reads the close string, the click counts as a
			// cancel: it is reported, message 23 is posted, then cancelTest runs. Otherwise
			// message 22 is posted and the poll timer stopped before the exit.
			if(!activity.leftButton.getText().equals(activity.getResources().getString(R.string.close)))
			{
				StatsReporter.reportClick("click_cancltest", activity);
				Message cancelMessage = new Message();
				cancelMessage.what = 23;
				activity.updateHandler.sendMessage(cancelMessage);
				MainActivity.cancelTest(activity);
				break;
			}
			Message message = new Message();
			message.what = 22;
			activity.updateHandler.sendMessage(message);
			activity.cancelPollTimer();
			MainActivity.exitApp(activity);
			break;
		}

	}
}
