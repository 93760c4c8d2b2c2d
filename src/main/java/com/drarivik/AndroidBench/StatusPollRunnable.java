/*
 * Checks for an update only while a network is connected, stores the result code in
 * lastMessageWhat, and shows the update prompt when that field holds 5.
 */
package com.drarivik.AndroidBench;

import com.drarivik.AndroidBench.update.NetworkUtils;

final class StatusPollRunnable implements Runnable{

	private StartupHandler task;

	StatusPollRunnable(StartupHandler startuphandler){
		task = startuphandler;
	}

	public final void run()
	{
		if(NetworkUtils.isNetworkConnected(task.activity))
			task.activity.lastMessageWhat = task.activity.updateChecker.checkUpdate();
		if(task.activity.lastMessageWhat == 5)
			task.activity.showUpdatePrompt();
	}
}
