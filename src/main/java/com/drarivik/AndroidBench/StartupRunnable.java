package com.drarivik.AndroidBench;

final class StartupRunnable implements Runnable{

	private MainActivity activity;

	StartupRunnable(MainActivity mainactivity){
		activity = mainactivity;
	}

	/**
	 * The init steps run in this order. Message 21 is sent after a 1.5 s pause, even if the sleep
	 * is interrupted.
	 */
	public final void run()
	{
		activity.initConfig();
		activity.initDeviceInfo();
		activity.initLog();
		activity.initMarketSource();
		activity.loadModel();
		try
		{
			Thread.sleep(1500L);
		}
		catch(InterruptedException interruptedexception)
		{
			interruptedexception.printStackTrace();
		}
		MainActivity.postMessage(activity.uiHandler, 21);
	}
}
