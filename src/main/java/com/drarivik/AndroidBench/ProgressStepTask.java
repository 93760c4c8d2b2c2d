/*
 * Timer task that, on each run, posts message 18 to the activity's timerHandler through sendWhat.
 */
package com.drarivik.AndroidBench;

import java.util.TimerTask;

 final class ProgressStepTask extends TimerTask{

	private MainActivity activity;

	ProgressStepTask(MainActivity mainactivity){
		activity = mainactivity;
	}

	public final void run()
	{
		MainActivity.sendWhat(activity.timerHandler, 18);
	}
}
