/*
 * Loads the ranking through the InforManager instance for the activity held by the given
 * StartupHandler.
 */
package com.drarivik.AndroidBench;

import com.drarivik.AndroidBench.BenchInfor.InforManager;

final class RankingLoadRunnable implements Runnable{

	private StartupHandler task;
	
	RankingLoadRunnable(StartupHandler startuphandler){
		task = startuphandler;
	}

	public final void run()
	{
		InforManager.getInstance(task.activity).loadRanking();
	}
}
