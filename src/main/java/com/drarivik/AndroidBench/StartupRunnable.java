package com.drarivik.AndroidBench;

final class StartupRunnable implements Runnable{

	private MainActivity activity;

	StartupRunnable(MainActivity mainactivity){
		activity = mainactivity;
	}

	/**
	 * Message 21 is sent after a 1.5 s pause, even if the sleep is interrupted.
	 */
	public final void run()
	{
		try
		{
			Thread.sleep(1500L);
		}
		catch(InterruptedException interruptedexception)
		{
			interruptedexception.printStackTrace();
		}
		MainActivity.sendWhat(activity.updateHandler, 21);
	}
}
