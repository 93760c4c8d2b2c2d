/*
 * Static one-shot latch that hands a score between threads. The broadcast receiver calls setScore
 * and then notifyReady, while a waiter blocks in awaitReady. reset clears the flag before the next
 * round.
 */
package com.drarivik.AndroidBench.BenchMgr;

public final class ScoreSync
{
	private static boolean ready = false;
	private static Object lock = new Object();
	private static int score = 0;
	
	public static int getScore()
	{
		return score;
	}
	
	public static void setScore(int value)
	{
		score = value;
	}
	
	public static void reset()
	{
		ready = false;
	}
	
	public static void notifyReady()
	{
	  synchronized (lock)
	  {
		  ready = true;
		  lock.notify();
	  }
	}
	
	public static void awaitReady()
	{
	  synchronized (lock)
	  {
		  // Interruption is caught and the loop keeps waiting, so only notifyReady ends the wait.
		  while (!ready)
		  {
			  try
			  {
				  lock.wait();
			  }
			  catch (InterruptedException e)
			  {
				  e.printStackTrace();
			  }
		  }
	  }
	}
}
